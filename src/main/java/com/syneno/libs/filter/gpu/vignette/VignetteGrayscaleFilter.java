/*
 * Each pixel goes through SaturationFilter.adjust with the value that PointVignetteFilter eases
 * between inner and outer by distance from the centre.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.adjust.SaturationFilter;

/** Saturation from inner at the centre to outer at the edge. */
public class VignetteGrayscaleFilter extends PointVignetteFilter {
    public VignetteGrayscaleFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end);
    }

    @Override
    protected void apply(float[] c, float value) {
        SaturationFilter.adjust(c, value);
    }
}
