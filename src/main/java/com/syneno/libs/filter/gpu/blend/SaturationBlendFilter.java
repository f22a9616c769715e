/*
 * Keeps the image's lum but takes the second input's saturation; lum is saved first because setSat
 * changes it.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;


public class SaturationBlendFilter extends BitmapFilter {
    @Override
    protected void blend(float[] c, float[] o) {
        float l = lum(c);
        setSat(c, sat(o));
        setLum(c, l);
    }
}
