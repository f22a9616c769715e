/*
 * Replaces each colour channel with one minus itself and keeps alpha, so 0.2 becomes 0.8.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class ColorInvertFilter extends GPUImageFilter {
    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        for (int k = 0; k < 3; k++) {
            c[k] = 1f - c[k];
        }
    }
}
