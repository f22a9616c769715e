/*
 * Returns the sum minus twice the product, so 0.5 with 0.5 gives 0.5 and 1 with 1 gives 0.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;


public class ExclusionBlendFilter extends BitmapFilter {
    @Override
    protected void blend(float[] c, float[] o) {
        for (int k = 0; k < 3; k++) {
            c[k] = c[k] + o[k] - 2f * c[k] * o[k];
        }
    }
}
