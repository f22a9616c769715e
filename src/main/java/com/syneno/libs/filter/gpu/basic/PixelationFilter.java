/*
 * Splits the image into square blocks and fills each one, from a copy of the pixels, with the
 * pixel at the block's centre.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** Squares of 1/20 of the longer side, each of the colour at its centre. */
public class PixelationFilter extends GPUImageFilter {
    private static final float PIXEL = 0.05f;

    @Override
    protected void renderPixels(int[] px, int w, int h) {
        int size = Math.max(1, Math.round(PIXEL * Math.max(w, h)));
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // With a size of 10, x = 23 maps to 20 + 5 = 25; in a partial last block the min
                // keeps the centre inside the image.
                int cx = Math.min(w - 1, x / size * size + size / 2);
                int cy = Math.min(h - 1, y / size * size + size / 2);
                px[y * w + x] = src[cy * w + cx];
            }
        }
    }
}
