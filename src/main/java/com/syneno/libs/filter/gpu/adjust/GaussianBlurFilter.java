/*
 * Blurs packed ARGB pixels in place with a horizontal pass and then a vertical one, both using the
 * nine weights; blur turns the stored size into a whole-pixel step. Each pass reads from a copy,
 * so pixels it has already written never feed back into the same pass, and alpha comes from the
 * source pixel.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** A 9-tap Gaussian blur; the size is the tap spacing as a fraction of the image's longer side. */
public class GaussianBlurFilter extends GPUImageFilter {
    /**
     * The weights sum to 1.0, so flat areas keep their colour and the rounded sums stay within
     * 0..255.
     */
    private static final float[] WEIGHTS = {0.05f, 0.09f, 0.12f, 0.15f, 0.18f, 0.15f, 0.12f, 0.09f, 0.05f};
    private final float blurSize;

    public GaussianBlurFilter() {
        this(1f / 256);
    }

    public GaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected void renderPixels(int[] px, int w, int h) {
        blur(px, w, h, blurSize);
    }

    public static void blur(int[] px, int w, int h, float blurSize) {
        // A 1024x768 image at the default 1/256 gets a step of 4; the max keeps very small sizes
        // at a step of 1.
        int step = Math.max(1, Math.round(blurSize * Math.max(w, h)));
        pass(px, w, h, step, 1, 0);
        pass(px, w, h, step, 0, 1);
    }

    private static void pass(int[] px, int w, int h, int step, int dx, int dy) {
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = 0f, g = 0f, b = 0f;
                for (int k = 0; k < 9; k++) {
                    int sx = Math.max(0, Math.min(w - 1, x + (k - 4) * step * dx));
                    int sy = Math.max(0, Math.min(h - 1, y + (k - 4) * step * dy));
                    int p = src[sy * w + sx];
                    r += WEIGHTS[k] * ((p >> 16) & 0xff);
                    g += WEIGHTS[k] * ((p >> 8) & 0xff);
                    b += WEIGHTS[k] * (p & 0xff);
                }
                px[y * w + x] = (src[y * w + x] & 0xff000000) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }
}
