/*
 * Each method maps a slider value linearly by dividing by 100: 50 gives 1.5 for contrast and
 * saturation and 0.5 for brightness.
 */
package com.syneno.libs.filter.gpu.value;

/** Turns the -100..100 slider values of the presets into filter parameters. */
public class ValueConverter {
    /** 0 keeps the image; -100 gives flat grey, 100 doubles the contrast. */
    public static float toContrast(int value) {
        return 1f + value / 100f;
    }

    /** 0 keeps the colours; -100 gives greys, 100 doubles the saturation. */
    public static float toSaturation(int value) {
        return 1f + value / 100f;
    }

    /** An offset in -1..1. */
    public static float toBrightness(int value) {
        return value / 100f;
    }
}
