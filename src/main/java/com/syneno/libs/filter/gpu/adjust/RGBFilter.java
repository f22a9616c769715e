/*
 * Multiplies red, green and blue by their own fixed factors and leaves alpha alone; a factor of 1
 * keeps a channel and 0 removes it.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class RGBFilter extends GPUImageFilter {
    private final float red, green, blue;

    public RGBFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        c[0] *= red;
        c[1] *= green;
        c[2] *= blue;
    }
}
