/*
 * Nudges each pixel's Q in YIQ space by the tint, then mixes the pixel toward an overlay with a
 * fixed warm colour, weighted by the converted temperature.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** Colour temperature in kelvin (5000 neutral) and a green-magenta tint (0 neutral). */
public class WhiteBalanceFilter extends GPUImageFilter {
    private final float temperature;
    private final float tint;

    public WhiteBalanceFilter() {
        this(5000f, 0f);
    }

    public WhiteBalanceFilter(float temperature) {
        this(temperature, 0f);
    }

    public WhiteBalanceFilter(float temperature, float tint) {
        // Below 5000 the slope is steeper: 4000 K gives -0.4, 6000 K gives 0.06, and 5000 gives 0,
        // which means no warm mix.
        this.temperature = temperature < 5000 ? 0.0004f * (temperature - 5000) : 0.00006f * (temperature - 5000);
        this.tint = tint / 100f;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        float y = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
        float ii = 0.596f * c[0] - 0.274f * c[1] - 0.322f * c[2];
        float q = 0.212f * c[0] - 0.523f * c[1] + 0.311f * c[2];
        // A tint of 100 becomes 1 in the constructor and adds 0.05226 to Q, which is then held
        // within ±0.5226.
        q = Math.max(-0.5226f, Math.min(0.5226f, q + tint * 0.5226f * 0.1f));
        c[0] = y + 0.956f * ii + 0.621f * q;
        c[1] = y - 0.272f * ii - 0.647f * q;
        c[2] = y - 1.105f * ii + 1.702f * q;
        float[] warm = {0.93f, 0.54f, 0f};
        for (int k = 0; k < 3; k++) {
            float p = c[k] < 0.5f ? 2f * c[k] * warm[k] : 1f - 2f * (1f - c[k]) * (1f - warm[k]);
            c[k] += (p - c[k]) * temperature;
        }
    }
}
