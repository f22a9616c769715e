/*
 * For each pixel, pixel() turns the lightness into shadow, midtone and highlight weights and adds
 * the weighted shifts to each channel. When luminosity is kept, it then hands the value
 * BitmapFilter.lum gave before the shift to BitmapFilter.setLum.
 */
package com.syneno.libs.filter.gpu.tone;

import com.syneno.libs.filter.gpu.father.BitmapFilter;
import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/**
 * Shifts red, green and blue (-1..1 each) in the shadows, midtones and highlights, weighted by the
 * pixel's lightness; preserving luminosity (the default) keeps each pixel's luminosity. The arrays
 * are copied, so the caller may reuse its own.
 */
public class ColorBalanceFilter extends GPUImageFilter {
    /**
     * Each holds a red, green and blue shift; all are zero by default.
     */
    private float[] shadows = new float[3];
    private float[] midtones = new float[3];
    private float[] highlights = new float[3];
    private boolean preserveLuminosity = true;

    public ColorBalanceFilter() {
    }

    public ColorBalanceFilter(float[] shadows, float[] midtones, float[] highlights) {
        this(shadows, midtones, highlights, true);
    }

    public ColorBalanceFilter(float[] shadows, float[] midtones, float[] highlights, boolean preserveLuminosity) {
        this.shadows = shadows.clone();
        this.midtones = midtones.clone();
        this.highlights = highlights.clone();
        this.preserveLuminosity = preserveLuminosity;
    }

    public void setMidtones(float[] midtones) {
        this.midtones = midtones.clone();
    }

    public void setHighlights(float[] highlights) {
        this.highlights = highlights.clone();
    }

    public void setPreserveLuminosity(boolean preserveLuminosity) {
        this.preserveLuminosity = preserveLuminosity;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        // Lightness is the mean of the largest and smallest channel: (0.8, 0.4, 0.2) gives 0.5.
        float l = (Math.max(c[0], Math.max(c[1], c[2])) + Math.min(c[0], Math.min(c[1], c[2]))) / 2f;
        float a = 0.25f, b = 0.333f, scale = 0.7f;
        // At l = 0.5 the shadow and highlight weights clamp to 0 and the midtone weight reaches
        // 0.7; at l = 0 the shadow weight is 0.7.
        float ws = clamp((l - b) / -a + 0.5f) * scale;
        float wm = clamp((l - b) / a + 0.5f) * clamp((l + b - 1f) / -a + 0.5f) * scale;
        float wh = clamp((l + b - 1f) / a + 0.5f) * scale;
        float old = BitmapFilter.lum(c);
        for (int k = 0; k < 3; k++) {
            // Clamping keeps each channel in 0..1.
            c[k] = clamp(c[k] + ws * shadows[k] + wm * midtones[k] + wh * highlights[k]);
        }
        if (preserveLuminosity) {
            BitmapFilter.setLum(c, old);
        }
    }
}
