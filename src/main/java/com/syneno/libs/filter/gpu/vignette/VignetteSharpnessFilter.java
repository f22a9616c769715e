/*
 * Sharpens through PointVignetteFilter: renderPixels is routed to renderMixed, and renderAt
 * convolves the whole w-by-h pixel array with the SharpenFilter kernel built for the given value.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.adjust.SharpenFilter;
import com.syneno.libs.filter.gpu.basic.ConvolutionFilter;

public class VignetteSharpnessFilter extends PointVignetteFilter {
    public VignetteSharpnessFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end);
    }

    @Override
    protected void renderPixels(int[] px, int w, int h) {
        renderMixed(px, w, h);
    }

    @Override
    protected void renderAt(int[] px, int w, int h, float value) {
        ConvolutionFilter.convolve(px, w, h, SharpenFilter.kernel(value), 1);
    }
}
