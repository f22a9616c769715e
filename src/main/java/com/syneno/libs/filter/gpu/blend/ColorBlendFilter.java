/*
 * Saves the image's lum before copying the second input's colour over c, then puts that lum back
 * with setLum.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;


public class ColorBlendFilter extends BitmapFilter {
    @Override
    protected void blend(float[] c, float[] o) {
        float l = lum(c);
        System.arraycopy(o, 0, c, 0, 3);
        setLum(c, l);
    }
}
