/*
 * The second input picks the branch: below 0.5 it darkens, otherwise it lightens toward a cubic
 * below 0.25 and the square root above; 0.5 keeps the image.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;


public class SoftLightBlendFilter extends BitmapFilter {
    @Override
    protected void blend(float[] c, float[] o) {
        for (int k = 0; k < 3; k++) {
            c[k] = o[k] < 0.5f ? c[k] - (1f - 2f * o[k]) * c[k] * (1f - c[k]) : c[k] + (2f * o[k] - 1f) * ((c[k] < 0.25f ? ((16f * c[k] - 12f) * c[k] + 4f) * c[k] : (float) Math.sqrt(c[k])) - c[k]);
        }
    }
}
