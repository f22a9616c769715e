/*
 * Overlays the colour on each pixel's luminance, then mixes that result in by strength: 0 keeps
 * the pixel and 1 replaces it.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** The luminance coloured with the given colour (overlay), mixed in by the strength. */
public class MonochromeFilter extends GPUImageFilter {
    private final float strength;
    private final float[] color;

    public MonochromeFilter(float strength, float[] color) {
        this.strength = strength;
        // The array is copied, so later changes to the caller's array don't reach the filter; it
        // needs at least three entries.
        this.color = color.clone();
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        float l = luminance(c);
        for (int k = 0; k < 3; k++) {
            float m = l < 0.5f ? 2f * l * color[k] : 1f - 2f * (1f - l) * (1f - color[k]);
            c[k] += (m - c[k]) * strength;
        }
    }
}
