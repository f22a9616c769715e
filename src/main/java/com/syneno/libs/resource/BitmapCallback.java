/*
 * Receives a loaded bitmap, which may be null when nothing loaded.
 */
package com.syneno.libs.resource;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapReady(Bitmap b);
}
