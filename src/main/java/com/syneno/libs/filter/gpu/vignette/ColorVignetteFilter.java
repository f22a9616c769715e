/*
 * apply() moves each channel towards the stored colour by the vignette value, which runs from 0 to
 * 1: at 0.25, a channel of 0.2 heading for 1.0 becomes 0.4.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

/** The image fades to the colour between the start and end radii. */
public class ColorVignetteFilter extends PointVignetteFilter {
    private final float[] color;

    public ColorVignetteFilter(float[] color, PointF center, float start, float end) {
        super(center, 0f, 1f, start, end);
        this.color = color.clone();
    }

    @Override
    protected void apply(float[] c, float value) {
        for (int k = 0; k < 3; k++) {
            c[k] += (color[k] - c[k]) * value;
        }
    }
}
