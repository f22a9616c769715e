/*
 * Like overlay, but the second input picks the branch: multiply below 0.5, screen from 0.5 up.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;


public class HardLightBlendFilter extends BitmapFilter {
    @Override
    protected void blend(float[] c, float[] o) {
        for (int k = 0; k < 3; k++) {
            c[k] = o[k] < 0.5f ? 2f * c[k] * o[k] : 1f - 2f * (1f - c[k]) * (1f - o[k]);
        }
    }
}
