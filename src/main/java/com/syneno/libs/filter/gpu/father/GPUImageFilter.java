/*
 * render() filters an ARGB int array in place. By default renderPixels() unpacks each pixel to
 * four floats, lets pixel() change them and packs them back. render() then blends the result with
 * a saved copy of the input whenever intensity is not 1.
 */
package com.syneno.libs.filter.gpu.father;

/**
 * A filter of the chain. The GL shaders are replaced by a CPU pass over ARGB pixels: render() runs
 * the filter's own per-pixel effect (pixel()) or, for filters that read neighbours, its own
 * renderPixels(), then mixes the result with the input by the intensity. A filter that overrides
 * neither passes the image through.
 */
public class GPUImageFilter {
    protected float intensity = 1f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void destroy() {
    }

    /** Filters the ARGB pixels of a w x h image in place. */
    public void render(int[] px, int w, int h) {
        // The copy is skipped at intensity 1, where mixing would change nothing.
        int[] src = intensity == 1f ? null : px.clone();
        renderPixels(px, w, h);
        if (src != null) {
            for (int i = 0; i < px.length; i++) {
                px[i] = mix(src[i], px[i], intensity);
            }
        }
    }

    protected void renderPixels(int[] px, int w, int h) {
        float[] c = new float[4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                unpack(px[i], c);
                // u and v sit at pixel centres: with w = 4, x = 0 gives u = 0.125.
                pixel(c, (x + 0.5f) / w, (y + 0.5f) / h, i);
                px[i] = pack(c);
            }
        }
    }

    /** Changes one pixel (r, g, b, a in 0..1) at texture coordinates (u, v), index i. */
    protected void pixel(float[] c, float u, float v, int i) {
    }

    public static void unpack(int p, float[] c) {
        c[0] = ((p >> 16) & 0xff) / 255f;
        c[1] = ((p >> 8) & 0xff) / 255f;
        c[2] = (p & 0xff) / 255f;
        // The unsigned shift keeps an alpha of 0xff at 1 instead of turning it negative.
        c[3] = (p >>> 24) / 255f;
    }

    public static int pack(float[] c) {
        // Channels are clamped to 0..1 first, so pixel() may overshoot.
        return (to255(c[3]) << 24) | (to255(c[0]) << 16) | (to255(c[1]) << 8) | to255(c[2]);
    }

    private static int to255(float v) {
        return Math.round(clamp(v) * 255f);
    }

    public static int mix(int a, int b, float t) {
        int r = 0;
        for (int s = 0; s < 32; s += 8) {
            int ca = (a >>> s) & 0xff, cb = (b >>> s) & 0xff;
            // Alpha is mixed too; mixing 0 and 255 at t = 0.5 gives round(127.5) = 128.
            r |= Math.max(0, Math.min(255, Math.round(ca + (cb - ca) * t))) << s;
        }
        return r;
    }

    public static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    public static float smoothstep(float e0, float e1, float x) {
        float t = clamp((x - e0) / (e1 - e0));
        return t * t * (3f - 2f * t);
    }

    public static float luminance(float[] c) {
        // The weights sum to 1, so a grey keeps its value.
        return 0.2125f * c[0] + 0.7154f * c[1] + 0.0721f * c[2];
    }
}
