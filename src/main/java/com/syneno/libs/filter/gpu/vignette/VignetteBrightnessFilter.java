/*
 * Each pixel goes through BrightnessFilter.adjust with a value that PointVignetteFilter eases from
 * inner at the centre to outer beyond the end radius.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.adjust.BrightnessFilter;

public class VignetteBrightnessFilter extends PointVignetteFilter {
    public VignetteBrightnessFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end);
    }

    @Override
    protected void apply(float[] c, float value) {
        BrightnessFilter.adjust(c, value);
    }
}
