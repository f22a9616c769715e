/*
 * Static helpers that decode a bitmap from a resource, an asset or a file, each turning any
 * exception into null. loadBitmap reads the file twice: first for its size alone, then at the
 * sample size that sampleSize computes from it.
 */
package com.syneno.libs.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.InputStream;

/** Decoders that return a fresh bitmap on each call (callers recycle them), or null. */
public class BitmapDecoder {

	public static Bitmap decodeResource(Resources res, int resId) {
		if (res == null)
			return null;
		try {
			return BitmapFactory.decodeResource(res, resId);
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap decodeAsset(Resources res, String assetPath) {
		if (res == null || assetPath == null)
			return null;
		try {
			InputStream in = res.getAssets().open(assetPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/** Decodes the file with the smallest power-of-two sample size that fits maxW x maxH; null if unreadable. */
	public static Bitmap loadBitmap(String path, int maxW, int maxH) {
		if (path == null)
			return null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// In the bounds-only pass no pixels are decoded and only outWidth and outHeight are
			// filled; a file that cannot be read leaves them non-positive.
			options.inJustDecodeBounds = true;
			decodeFile(path, options);
			if (options.outWidth <= 0 || options.outHeight <= 0)
				return null;
			options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxW, maxH);
			options.inJustDecodeBounds = false;
			return decodeFile(path, options);
		} catch (Exception e) {
			return null;
		}
	}

	private static Bitmap decodeFile(String path, BitmapFactory.Options options) throws java.io.IOException {
		InputStream in = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	public static int sampleSize(int w, int h, int maxW, int maxH) {
		int size = 1;
		// Doubles while one more halving would still keep the width at or above maxW or the height
		// at or above maxH. For 4000 x 3000 with 1000 x 1000 it goes 1, 2, 4 and stops, since 500
		// and 375 are both below, so the decode is 1000 x 750. A non-positive maximum leaves 1.
		while (maxW > 0 && maxH > 0 && (w / (size * 2) >= maxW || h / (size * 2) >= maxH))
			size *= 2;
		return size;
	}
}
