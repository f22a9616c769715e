/*
 * Moves each channel relative to the pixel's largest channel, by an amount that depends on how far
 * that maximum sits above the channel average.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class VibranceFilter extends GPUImageFilter {
    private final float value;

    public VibranceFilter(float value) {
        this.value = value;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        adjust(c, value);
    }

    public static void adjust(float[] c, float value) {
        float avg = (c[0] + c[1] + c[2]) / 3f;
        float mx = Math.max(c[0], Math.max(c[1], c[2]));
        // Grey pixels, where mx equals avg, get an amt of 0 and stay unchanged.
        float amt = (mx - avg) * (-value * 3f);
        for (int k = 0; k < 3; k++) {
            c[k] += (mx - c[k]) * amt;
        }
    }
}
