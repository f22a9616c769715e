/*
 * apply() moves each channel towards its inverse by the vignette value.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

/** The inverted colours mixed in from inner at the centre to outer at the edge. */
public class VignetteColorInvertFilter extends PointVignetteFilter {
    public VignetteColorInvertFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end);
    }

    @Override
    protected void apply(float[] c, float value) {
        for (int k = 0; k < 3; k++) {
            // At value 1 a channel of 0.3 becomes 0.7; at 0.5 every channel becomes 0.5.
            c[k] += (1f - 2f * c[k]) * value;
        }
    }
}
