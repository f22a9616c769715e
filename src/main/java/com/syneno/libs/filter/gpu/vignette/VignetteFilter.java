/*
 * pixel() records the eased distance from the centre in weight before calling the inherited
 * pixel(), so blend() has the current pixel's weight when it mixes in the other colour.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.father.BitmapFilter;

/** The map image replaces the image between the start and end radii around the centre. */
public class VignetteFilter extends BitmapFilter {
    private final PointF center;
    private final float start, end;
    private float weight;

    public VignetteFilter(PointF center, float start, float end) {
        this.center = new PointF(center.x, center.y);
        this.start = start;
        this.end = end;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        // The weight is 0 up to the start radius and 1 past the end radius.
        weight = smoothstep(start, end, (float) Math.hypot(u - center.x, v - center.y));
        super.pixel(c, u, v, i);
    }

    @Override
    protected void blend(float[] c, float[] o) {
        for (int k = 0; k < 3; k++) {
            c[k] += (o[k] - c[k]) * weight;
        }
    }
}
