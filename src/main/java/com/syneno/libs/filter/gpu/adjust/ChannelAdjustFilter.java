/*
 * Maps each colour channel through its own levels curve: clip to the black and white points, bend
 * by a gamma exponent, then stretch into the output range. Each setter replaces a channel's five
 * values at once, and pixel reads them on every call, so a setter affects every render after it.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/**
 * Levels per channel: input black point, gamma (mid), input white point, then the output range
 * (0..1 unless given).
 */
public class ChannelAdjustFilter extends GPUImageFilter {
    // per channel: min, mid, max, minOut, maxOut
    private final float[][] levels = {{0f, 1f, 1f, 0f, 1f}, {0f, 1f, 1f, 0f, 1f}, {0f, 1f, 1f, 0f, 1f}};

    public void setRgbLevels(float min, float mid, float max) {
        setRgbLevels(min, mid, max, 0f, 1f);
    }

    public void setRgbLevels(float min, float mid, float max, float minOut, float maxOut) {
        for (int k = 0; k < 3; k++) {
            set(k, min, mid, max, minOut, maxOut);
        }
    }

    public void setRedLevels(float min, float mid, float max) {
        set(0, min, mid, max, 0f, 1f);
    }

    public void setRedLevels(float min, float mid, float max, float minOut, float maxOut) {
        set(0, min, mid, max, minOut, maxOut);
    }

    public void setGreenLevels(float min, float mid, float max) {
        set(1, min, mid, max, 0f, 1f);
    }

    public void setGreenLevels(float min, float mid, float max, float minOut, float maxOut) {
        set(1, min, mid, max, minOut, maxOut);
    }

    public void setBlueLevels(float min, float mid, float max) {
        set(2, min, mid, max, 0f, 1f);
    }

    public void setBlueLevels(float min, float mid, float max, float minOut, float maxOut) {
        set(2, min, mid, max, minOut, maxOut);
    }

    private void set(int k, float min, float mid, float max, float minOut, float maxOut) {
        // A new row replaces the old one, so the other channels keep their values.
        levels[k] = new float[]{min, mid, max, minOut, maxOut};
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        for (int k = 0; k < 3; k++) {
            float[] l = levels[k];
            // With min 0.2 and max 0.8, an input of 0.5 gives 0.3 / 0.6 = 0.5; inputs below 0.2
            // give 0 and inputs above 0.8 give 1.
            float x = Math.min(Math.max(c[k] - l[0], 0f) / (l[2] - l[0]), 1f);
            // mid is the inverse exponent: with mid 2, x = 0.25 becomes 0.5, so mid above 1
            // brightens midtones and mid 1 keeps them.
            x = (float) Math.pow(x, 1f / l[1]);
            c[k] = l[3] + (l[4] - l[3]) * x;
        }
    }
}
