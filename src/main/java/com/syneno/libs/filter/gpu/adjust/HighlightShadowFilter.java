/*
 * Scales each pixel's colour by one factor taken from its luminance, so the ratios between
 * channels stay fixed while dark and light tones are remapped.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** Lifts the shadows (0 keeps them) and lowers the highlights (1 keeps them). */
public class HighlightShadowFilter extends GPUImageFilter {
    private final float shadows;
    private final float highlights;

    public HighlightShadowFilter(float shadows) {
        this(shadows, 1f);
    }

    public HighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        float l = luminance(c);
        // Black pixels are returned unchanged because the factor below divides by l.
        if (l <= 0f) {
            return;
        }
        float s = Math.max(0f, Math.min(1f, (float) (Math.pow(l, 1f / (shadows + 1f))
                - 0.76f * Math.pow(l, 2f / (shadows + 1f))) - l));
        float hl = Math.max(-1f, Math.min(0f, 1f - (float) (Math.pow(1f - l, 1f / (2f - highlights))
                - 0.8f * Math.pow(1f - l, 2f / (2f - highlights))) - l));
        // The new luminance is l + s + hl; since s stays within 0..1 and hl within -1..0, shadows
        // can only rise and highlights can only fall.
        float f = (l + s + hl) / l;
        for (int k = 0; k < 3; k++) {
            c[k] *= f;
        }
    }
}
