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
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (Exception e) {
			return null;
		}
	}

	/** Decodes the file with the smallest power-of-two sample size that fits maxW x maxH; null if unreadable. */
	public static Bitmap loadBitmap(String path, int maxW, int maxH) {
		if (path == null)
			return null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			decodeFile(path, o);
			if (o.outWidth <= 0 || o.outHeight <= 0)
				return null;
			o.inSampleSize = sampleSize(o.outWidth, o.outHeight, maxW, maxH);
			o.inJustDecodeBounds = false;
			return decodeFile(path, o);
		} catch (Exception e) {
			return null;
		}
	}

	private static Bitmap decodeFile(String path, BitmapFactory.Options o) throws java.io.IOException {
		InputStream in = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(in, null, o);
		} finally {
			in.close();
		}
	}

	public static int sampleSize(int w, int h, int maxW, int maxH) {
		int s = 1;
		while (maxW > 0 && maxH > 0 && (w / (s * 2) >= maxW || h / (s * 2) >= maxH))
			s *= 2;
		return s;
	}
}
