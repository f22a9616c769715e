/*
 * Each pixel goes through ContrastFilter.adjust with a value eased by distance, from inner at the
 * centre to outer beyond the end radius.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.adjust.ContrastFilter;

public class VignetteContrastFilter extends PointVignetteFilter {
    public VignetteContrastFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end);
    }

    @Override
    protected void apply(float[] c, float value) {
        ContrastFilter.adjust(c, value);
    }
}
