/*
 * Maps red, green and blue through a fixed matrix whose rows sum to 1.2, 1.0 and 0.8, so grey 0.5
 * becomes 0.6, 0.5, 0.4.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class SepiaFilter extends GPUImageFilter {
    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        float r = c[0], g = c[1], b = c[2];
        c[0] = 0.3588f * r + 0.7044f * g + 0.1368f * b;
        c[1] = 0.2990f * r + 0.5870f * g + 0.1140f * b;
        c[2] = 0.2392f * r + 0.4696f * g + 0.0912f * b;
    }
}
