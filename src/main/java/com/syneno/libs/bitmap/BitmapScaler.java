/*
 * Rescales a bitmap by drawing it onto a new ARGB_8888 canvas, ignoring its aspect ratio.
 */
package com.syneno.libs.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {

	/** A new, mutable w x h copy of src stretched to that size; null for a missing src. */
	public static Bitmap scale(Bitmap src, int w, int h) {
		if (src == null || src.isRecycled() || w <= 0 || h <= 0)
			return null;
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// A null source rect draws the whole of src, and the filter flag smooths the resampling.
		new Canvas(out).drawBitmap(src, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}
}
