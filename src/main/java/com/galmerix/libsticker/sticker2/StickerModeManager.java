/*
 * Wraps the StickerMode enum; STICKERALL is its only value.
 */
package com.galmerix.libsticker.sticker2;

/** Which stickers a manager from StickerManagerFactory covers. */
public class StickerModeManager {

    public enum StickerMode {
        /** every sticker of every group, in the group strip's order */
        STICKERALL
    }
}
