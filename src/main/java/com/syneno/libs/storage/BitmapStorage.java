package com.syneno.libs.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapStorage {

	/**
	 * This method is used to get the cache directory on external storage,
	 * creating it when missing
	 *
	 * @return absolute path of the cache directory
	 */
	public static String getCacheDirectory() {
		// Hidden ".tmpb" folder at the external storage root. mkdir creates only this one level
		// and its result is unchecked, so a failure appears later when writing.
		File cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + ".tmpb" + "/");
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		return cacheDir.getAbsolutePath();
	}

	/**
	 * Save bitmap as JPEG into the cache directory
	 *
	 * @param fileName
	 * @param bitmap
	 * @return path of the bitmap, or null when saving failed
	 */
	public static String saveBitmap(String fileName, Bitmap bitmap) {
		String tmpImg = null;
		try {
			// Saves of the same Bitmap object run one at a time. A null bitmap throws here, and
			// the method returns null.
			synchronized (bitmap) {
				FileOutputStream out = null;
				tmpImg = getCacheDirectory() + "/" + fileName;
				// An existing file with the same name is overwritten.
				out = new FileOutputStream(tmpImg);
				try {
					// 100 is the highest JPEG quality. JPEG keeps no alpha channel.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return tmpImg;
	}

	/**
	 * This method is used to load bitmap from the storage
	 *
	 * @param fileName
	 * @return
	 */
	public static Bitmap loadBitmap(String fileName) {
		String tmpImg = getCacheDirectory() + "/" + fileName;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Keeps the stored pixel size instead of scaling for screen density. Returns null when the
		// file is missing or cannot be decoded.
		options.inScaled = false;
		return BitmapFactory.decodeFile(tmpImg, options);
	}

	/**
	 * This method is used to delete the file from the storage
	 *
	 * @param fileName
	 */
	public static void deleteBitmap(String fileName) {
		String tmpImg = getCacheDirectory() + "/" + fileName;
		File file = new File(tmpImg);
		// A missing file is a no-op, and a failed delete is not reported.
		if (file.exists()) {
			file.delete();
		}
	}
}
