/*
 * Copies the second input's colour into c and leaves the layering over the image to the alpha
 * weighting in BitmapFilter's pixel.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;

/** The second input over the image, by its alpha. */
public class SourceOverBlendFilter extends BitmapFilter {
    @Override
    protected void blend(float[] c, float[] o) {
        for (int k = 0; k < 3; k++) {
            c[k] = o[k];
        }
    }
}
