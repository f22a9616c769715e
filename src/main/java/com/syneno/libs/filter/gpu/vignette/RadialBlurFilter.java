/*
 * renderPixels() is overridden with an empty body, so no inherited pass runs and render() returns
 * the input unchanged.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.father.BitmapFilter;

/** No line of the code defines how the map drives the blur: the image passes through. */
public class RadialBlurFilter extends BitmapFilter {
    public RadialBlurFilter(PointF center, float radius, float ratio) {
    }

    @Override
    protected void renderPixels(int[] px, int w, int h) {
    }
}
