/*
 * Pairs a fixed output size with a renderer. getBitmap() has the renderer draw at that size and
 * copies the pixels into a new ARGB_8888 bitmap, so setRenderer() must come first.
 */
package com.syneno.libs.filter.gpu.util;

import android.graphics.Bitmap;

import com.syneno.libs.filter.gpu.renderer.GPURenderer;

/** Stand-in for the offscreen GL surface: a w x h target that a renderer draws into. */
public class FrameBuffer {
    private final int width;
    private final int height;
    private GPURenderer renderer;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GPURenderer renderer) {
        this.renderer = renderer;
    }

    /** Draws one frame and returns it as a new bitmap. */
    public Bitmap getBitmap() {
        int[] px = renderer.draw(width, height);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, width, 0, 0, width, height);
        return out;
    }

    public void destroy() {
        // Only drops the reference; releasing the renderer's image is left to the caller.
        renderer = null;
    }
}
