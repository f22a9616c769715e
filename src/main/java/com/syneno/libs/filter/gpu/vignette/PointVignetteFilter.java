/*
 * Subclasses give the effect either in apply(), or in renderAt() together with a renderPixels()
 * that calls renderMixed(). Both paths weight by percent(), the eased distance from the centre.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/**
 * Shared base of the vignette adjustments: the adjustment's value goes from inner at the centre to
 * outer beyond the end radius, eased between the start and end radii (distances in texture
 * coordinates, 0..1 across the image).
 */
public abstract class PointVignetteFilter extends GPUImageFilter {
    private final PointF center;
    private final float inner, outer, start, end;

    protected PointVignetteFilter(PointF center, float inner, float outer, float start, float end) {
        // Copied, so later changes to the caller's PointF do not move the vignette.
        this.center = new PointF(center.x, center.y);
        this.inner = inner;
        this.outer = outer;
        this.start = start;
        this.end = end;
    }

    protected float percent(float u, float v) {
        return smoothstep(start, end, (float) Math.hypot(u - center.x, v - center.y));
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        // With inner 0, outer 1, start 0.2 and end 0.6, a pixel 0.4 from the centre gets the value
        // 0.5.
        apply(c, inner + (outer - inner) * percent(u, v));
    }

    /** Applies the adjustment with the given value to one pixel. */
    protected void apply(float[] c, float value) {
    }

    /**
     * For adjustments that read neighbours: renders the whole image at the inner and at the outer
     * value and mixes the two by the distance.
     */
    protected void renderMixed(int[] px, int w, int h) {
        // The input is copied first so the inner and outer renders both start from the same
        // pixels; a percent of 0 keeps the inner result and 1 keeps the outer.
        int[] a = px.clone();
        renderAt(a, w, h, inner);
        renderAt(px, w, h, outer);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                px[i] = mix(a[i], px[i], percent((x + 0.5f) / w, (y + 0.5f) / h));
            }
        }
    }

    protected void renderAt(int[] px, int w, int h, float value) {
    }
}
