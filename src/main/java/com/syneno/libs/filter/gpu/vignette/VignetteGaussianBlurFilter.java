/*
 * renderPixels() uses renderMixed(), which blurs a copy at the inner value and the image at the
 * outer value, then mixes the two by distance.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.adjust.GaussianBlurFilter;

public class VignetteGaussianBlurFilter extends PointVignetteFilter {
    public VignetteGaussianBlurFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end);
    }

    @Override
    protected void renderPixels(int[] px, int w, int h) {
        renderMixed(px, w, h);
    }

    @Override
    protected void renderAt(int[] px, int w, int h, float value) {
        // Values of 0 or less leave that render sharp.
        if (value > 0f) {
            GaussianBlurFilter.blur(px, w, h, value);
        }
    }
}
