/*
 * Gives a copy of the second input the image's saturation first and its lum second, because setSat
 * changes luminosity, so the second input's hue is kept.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;


public class HueBlendFilter extends BitmapFilter {
    @Override
    protected void blend(float[] c, float[] o) {
        float l = lum(c), s = sat(c);
        float[] r = {o[0], o[1], o[2]};
        setSat(r, s);
        setLum(r, l);
        System.arraycopy(r, 0, c, 0, 3);
    }
}
