/*
 * Static helpers that read the display metrics of the context's resources to give the screen size
 * in pixels or dp, and to turn dp and sp into pixels.
 */
package com.syneno.libs.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and unit conversions.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, giving 5px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Truncates: 1080px at density 2.625 is 411.4, giving 411dp.
        return (int) (metrics.widthPixels / metrics.density);
    }

    /** The width left for content: the screen's width. */
    public static int getContentWidth(Context context) {
        return getScreenWidth(context);
    }
}
