/*
 * Scales only the alpha channel c[3] by a fixed factor, so 0.5 halves opacity and the colours
 * stay.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class OpacityFilter extends GPUImageFilter {
    private final float opacity;

    public OpacityFilter(float opacity) {
        this.opacity = opacity;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        c[3] *= opacity;
    }
}
