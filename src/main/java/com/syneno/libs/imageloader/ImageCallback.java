package com.syneno.libs.imageloader;

import android.graphics.Bitmap;

/**
 * Define callback of the image loading
 *
 */
public interface ImageCallback {

	/**
	 * image may be null when loading yielded nothing. id is the request's image id, so results can
	 * be matched to items.
	 */
	public void onImageLoaded(Bitmap image, String id);

}
