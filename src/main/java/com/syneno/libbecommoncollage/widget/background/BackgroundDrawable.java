/*
 * Reads a background picture from BitmapStorage under a key that is set beforehand, and builds a
 * new bitmap on each load.
 */
package com.syneno.libbecommoncollage.widget.background;

import android.graphics.Bitmap;

import com.syneno.libs.resource.Resource;
import com.syneno.libs.storage.BitmapStorage;

/** A background whose picture is the bitmap stored (BitmapStorage) under a key, read when loaded. */
public class BackgroundDrawable extends Resource {

	private String bitmapKey;

	public void setBitmapKey(String bitmapKey) {
		this.bitmapKey = bitmapKey;
	}

	/** A new bitmap read from storage; null when nothing is stored under the key. */
	@Override
	public Bitmap loadBitmap() {
		// With no key set, the bar shows no picture, and storage is not read.
		return bitmapKey == null ? null : BitmapStorage.loadBitmap(bitmapKey);
	}
}
