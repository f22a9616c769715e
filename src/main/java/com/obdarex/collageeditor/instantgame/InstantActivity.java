/*
 * Reads the controller's data once in onCreate. When data exists, a bare ImageView becomes the
 * whole content view and Glide loads the gif_img URL into it.
 */
package com.obdarex.collageeditor.instantgame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The instant-game screen opened from the home tile: it shows the game's image from
 * InstantController's data, and closes at once when there is no data.
 */
public class InstantActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InstantGameData data = InstantController.getInstance().getInstantGameData();
        if (data == null) {
            finish();
            // Returning right after finish keeps the rest of onCreate from using the null data.
            return;
        }
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        Glide.with(this).load(data.getGif_img()).into(imageView);
    }
}
