/*
 * Multiplies the colour channels by two raised to the exposure value, so each step of one doubles
 * or halves brightness.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class ExposureFilter extends GPUImageFilter {
    private final float value;

    public ExposureFilter() {
        this(0f);
    }

    public ExposureFilter(float value) {
        this.value = value;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        adjust(c, value);
    }

    public static void adjust(float[] c, float value) {
        // The factor is computed once per call: value 1 gives 2, value -1 gives 0.5 and value 0
        // gives 1.
        float f = (float) Math.pow(2, value);
        for (int k = 0; k < 3; k++) {
            c[k] *= f;
        }
    }
}
