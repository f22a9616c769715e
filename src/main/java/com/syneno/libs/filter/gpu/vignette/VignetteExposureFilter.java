/*
 * Each pixel goes through ExposureFilter.adjust with a value eased by distance, from inner at the
 * centre to outer beyond the end radius.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.adjust.ExposureFilter;

public class VignetteExposureFilter extends PointVignetteFilter {
    public VignetteExposureFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end);
    }

    @Override
    protected void apply(float[] c, float value) {
        ExposureFilter.adjust(c, value);
    }
}
