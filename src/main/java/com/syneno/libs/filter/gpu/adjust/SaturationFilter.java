/*
 * Moves each colour channel toward or away from the pixel's luminance by a factor.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class SaturationFilter extends GPUImageFilter {
    private final float value;

    public SaturationFilter() {
        this(1f);
    }

    public SaturationFilter(float value) {
        this.value = value;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        adjust(c, value);
    }

    public static void adjust(float[] c, float value) {
        float l = luminance(c);
        for (int k = 0; k < 3; k++) {
            // Factor 0 gives grey at the luminance, the default 1 keeps the pixel, and 2 doubles
            // each channel's distance from it.
            c[k] = l + (c[k] - l) * value;
        }
    }
}
