/*
 * Looks up each pixel's red, green and blue in the bitmap's first row, keeps alpha, and takes each
 * output channel from the same channel of the pixel it finds.
 */
package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.BitmapFilter;

/**
 * A tone curve given as an image: the top row, read left (level 0) to right (level 255), gives
 * each channel's output level.
 */
public class ToneCurveMapFilter extends BitmapFilter {
    @Override
    protected void renderPixels(int[] px, int w, int h) {
        if (getBitmap() == null || getBitmap().isRecycled()) {
            return;
        }
        int mw = getBitmap().getWidth();
        int[] row = new int[mw];
        getBitmap().getPixels(row, 0, mw, 0, 0, mw, 1);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            // Levels are scaled to the row width: with mw 64, level 200 reads index 200 × 63 / 255
            // = 49 by integer division.
            int r = row[((p >> 16) & 0xff) * (mw - 1) / 255];
            int g = row[((p >> 8) & 0xff) * (mw - 1) / 255];
            int b = row[(p & 0xff) * (mw - 1) / 255];
            px[i] = (p & 0xff000000) | (r & 0xff0000) | (g & 0xff00) | (b & 0xff);
        }
    }
}
