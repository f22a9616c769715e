/*
 * Holds the on-screen size of the sticker area and the export size; draw only clips the canvas to
 * the on-screen bounds.
 */
package com.syneno.libs.sticker.e;

import android.graphics.Canvas;

/**
 * Bounds of the sticker canvas on screen (width, height) and the size of the exported picture
 * (output width, height). Drawing is clipped to the bounds.
 */
public class StickerContainer {
    private int width;
    private int height;
    private int outputWidth;
    private int outputHeight;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputSize(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public void draw(Canvas canvas) {
        // The clip stays on the canvas for everything drawn after it unless the caller saves and
        // restores around this call.
        canvas.clipRect(0, 0, width, height);
    }
}
