/*
 * pixel() measures each pixel's distance from the image centre, eases it past the radius with
 * smoothstep and scales the three colour channels down by the result; alpha is untouched.
 */
package com.syneno.libs.filter.gpu.vignette;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/**
 * Darkens towards the corners like a lens: from the radius (0 centre, 1 corner) outwards, by up to
 * half the strength at the corners.
 */
public class LensVignetteFilter extends GPUImageFilter {
    private final float strength;
    private final float radius;

    public LensVignetteFilter() {
        this(1f);
    }

    public LensVignetteFilter(float strength) {
        this(strength, 0.5f);
    }

    public LensVignetteFilter(float strength, float radius) {
        this.strength = strength;
        this.radius = radius;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        // At u = v = 0.75, d = 0.3536 / 0.7071 = 0.5, the default radius, so darkening starts
        // there.
        float d = (float) Math.hypot(u - 0.5f, v - 0.5f) / 0.70710677f;
        // With strength 1, a corner gets f = 1 - 0.5 = 0.5.
        float f = 1f - clamp(0.5f * strength * smoothstep(radius, 1f, d));
        for (int k = 0; k < 3; k++) {
            c[k] *= f;
        }
    }
}
