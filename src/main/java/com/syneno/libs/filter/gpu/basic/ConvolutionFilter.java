/*
 * Applies a 3x3 kernel to packed ARGB pixels in place, reading from a copy so results never feed
 * back into neighbours, and keeps each pixel's alpha. renderPixels passes the stored kernel, which
 * is the identity until set, to the static convolve with a step of one.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** A 3x3 convolution, kernel read row by row; edge pixels repeat. */
public class ConvolutionFilter extends GPUImageFilter {
    private float[] kernel = {0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f};

    public void setConvolutionKernel(float[] kernel) {
        this.kernel = kernel.clone();
    }

    @Override
    protected void renderPixels(int[] px, int w, int h) {
        convolve(px, w, h, kernel, 1);
    }

    /** Convolves px in place; step is the distance in pixels between the taps. */
    public static void convolve(int[] px, int w, int h, float[] kernel, int step) {
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = 0f, g = 0f, b = 0f;
                for (int k = 0; k < 9; k++) {
                    // k % 3 picks the column and k / 3 the row, each offset by -1..1 and
                    // multiplied by step; k = 0 is top-left and k = 8 is bottom-right.
                    int sx = Math.max(0, Math.min(w - 1, x + (k % 3 - 1) * step));
                    int sy = Math.max(0, Math.min(h - 1, y + (k / 3 - 1) * step));
                    int p = src[sy * w + sx];
                    r += kernel[k] * ((p >> 16) & 0xff);
                    g += kernel[k] * ((p >> 8) & 0xff);
                    b += kernel[k] * (p & 0xff);
                }
                px[y * w + x] = (src[y * w + x] & 0xff000000) | (c255(r) << 16) | (c255(g) << 8) | c255(b);
            }
        }
    }

    /**
     * Sums from sharpen or emboss kernels can leave 0..255, so each channel is clamped and rounded
     * here.
     */
    private static int c255(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
