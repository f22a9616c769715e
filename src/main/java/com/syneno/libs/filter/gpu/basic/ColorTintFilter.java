/*
 * Unpacks the colour int into tint once, then overlays tint on every pixel, darkening channels
 * below 0.5 and lightening the rest.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** Each channel overlaid with the tint colour (mid-grey keeps the image). */
public class ColorTintFilter extends GPUImageFilter {
    private final float[] tint = new float[4];

    public ColorTintFilter(int color) {
        unpack(color, tint);
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        for (int k = 0; k < 3; k++) {
            // A tint channel of 0.5 makes both branches return c unchanged.
            c[k] = c[k] < 0.5f ? 2f * c[k] * tint[k] : 1f - 2f * (1f - c[k]) * (1f - tint[k]);
        }
    }
}
