/*
 * Shifts the image's channels through setLum until their lum equals the second input's.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;


public class LuminosityBlendFilter extends BitmapFilter {
    @Override
    protected void blend(float[] c, float[] o) {
        setLum(c, lum(o));
    }
}
