/*
 * Has getters only, with no setters or constructor arguments, so a plain new instance returns null
 * from both.
 */
package com.obdarex.collageeditor.instantgame;

/**
 * The instant-game promotion shown on the home screen: a tile image and an animated GIF (URLs).
 */
public class InstantGameData {
    private String native_img;
    private String gif_img;

    public String getNative_img() {
        return native_img;
    }

    public String getGif_img() {
        return gif_img;
    }
}
