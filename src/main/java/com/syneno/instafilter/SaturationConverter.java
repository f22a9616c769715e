/*
 * A linear map, 1 + p/100: 50 gives 1.5, -100 gives 0, and no value is clamped.
 */
package com.syneno.instafilter;

/** Saturation factors from percentages of change: 0 keeps the colours, 100 doubles them. */
public class SaturationConverter {
    public static float fromPercent(int percent) {
        return 1f + percent / 100f;
    }
}
