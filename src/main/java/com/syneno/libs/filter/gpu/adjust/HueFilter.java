/*
 * Turns each pixel's hue by a fixed number of degrees: it converts the colour to YIQ, rotates the
 * I-Q vector while keeping luma and chroma, then converts back.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class HueFilter extends GPUImageFilter {
    private final float value;

    public HueFilter() {
        this(90f);
    }

    public HueFilter(float value) {
        this.value = value;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        adjust(c, value);
    }

    public static void adjust(float[] c, float value) {
        // rotates the chroma in YIQ space by value degrees
        float y = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
        float ii = 0.595716f * c[0] - 0.274453f * c[1] - 0.321263f * c[2];
        float q = 0.211456f * c[0] - 0.522591f * c[1] + 0.311135f * c[2];
        // atan2 gives the current angle of the vector, so a value of 90 moves it a quarter turn
        // and 360 brings it back.
        double hue = Math.atan2(q, ii) + Math.toRadians(value);
        double chroma = Math.sqrt(ii * ii + q * q);
        ii = (float) (chroma * Math.cos(hue));
        q = (float) (chroma * Math.sin(hue));
        c[0] = y + 0.9563f * ii + 0.6210f * q;
        c[1] = y - 0.2721f * ii - 0.6474f * q;
        c[2] = y - 1.1070f * ii + 1.7046f * q;
    }
}
