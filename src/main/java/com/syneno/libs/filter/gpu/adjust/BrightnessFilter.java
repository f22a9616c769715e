/*
 * Shifts the red, green and blue channels of each pixel by one fixed offset and leaves alpha
 * alone; the static adjust applies the same shift for other callers.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class BrightnessFilter extends GPUImageFilter {
    private final float value;

    public BrightnessFilter() {
        // An offset of 0 adds nothing to any channel.
        this(0f);
    }

    public BrightnessFilter(float value) {
        this.value = value;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        adjust(c, value);
    }

    public static void adjust(float[] c, float value) {
        for (int k = 0; k < 3; k++) {
            c[k] += value;
        }
    }
}
