/*
 * Rounds each colour channel to the nearest multiple of one tenth.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** Ten levels per channel. */
public class PosterizeFilter extends GPUImageFilter {
    private static final float LEVELS = 10f;

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        for (int k = 0; k < 3; k++) {
            // 0.34 gives floor(3.9) / 10 = 0.3 and 0.36 gives floor(4.1) / 10 = 0.4.
            c[k] = (float) Math.floor(c[k] * LEVELS + 0.5f) / LEVELS;
        }
    }
}
