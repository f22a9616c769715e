/*
 * Writes each pixel's Sobel gradient magnitude of luminance as a grey level and keeps alpha.
 * Luminance is gathered into its own array first, because px is overwritten in the second loop
 * while its neighbours still need the original values.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** Edges of the luminance, white on black. */
public class SobelEdgeDetectionFilter extends GPUImageFilter {
    @Override
    protected void renderPixels(int[] px, int w, int h) {
        float[] l = new float[px.length];
        float[] c = new float[4];
        for (int i = 0; i < px.length; i++) {
            unpack(px[i], c);
            l[i] = luminance(c);
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Neighbours past the edge are clamped to the border pixel.
                int x0 = Math.max(0, x - 1), x1 = Math.min(w - 1, x + 1);
                int y0 = Math.max(0, y - 1) * w, y1 = Math.min(h - 1, y + 1) * w, yc = y * w;
                float gx = -l[y0 + x0] - 2f * l[yc + x0] - l[y1 + x0] + l[y0 + x1] + 2f * l[yc + x1] + l[y1 + x1];
                float gy = -l[y0 + x0] - 2f * l[y0 + x] - l[y0 + x1] + l[y1 + x0] + 2f * l[y1 + x] + l[y1 + x1];
                // A flat area gives a gradient of 0, which is black.
                int e = Math.round(clamp((float) Math.sqrt(gx * gx + gy * gy)) * 255f);
                px[yc + x] = (px[yc + x] & 0xff000000) | (e << 16) | (e << 8) | e;
            }
        }
    }
}
