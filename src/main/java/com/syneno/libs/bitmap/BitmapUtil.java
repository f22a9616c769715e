/*
 * A thin static wrapper that forwards resizing to BitmapScaler.scale.
 */
package com.syneno.libs.bitmap;

import android.graphics.Bitmap;

public class BitmapUtil {

	/** A new bitmap of src at w x h (BitmapScaler.scale). */
	public static Bitmap resizeBitmap(Bitmap src, int w, int h) {
		return BitmapScaler.scale(src, w, h);
	}
}
