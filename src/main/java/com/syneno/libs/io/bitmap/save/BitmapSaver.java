/*
 * Saves a bitmap as a new JPEG or PNG in a public Pictures subfolder off the UI thread, registers
 * it with the media scanner, and reports the file or the failure to an OnSaveListener on the main
 * thread.
 */
package com.syneno.libs.io.bitmap.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {

	/**
	 * Writes the bitmap on a background thread into Pictures/<folderName>/ under a new time-stamped
	 * name, hands the file to the media scanner, then calls the listener on the main thread.
	 */
	public static void saveBitmap(final Context context, final Bitmap bitmap, final SaveDirectory dir,
			final String folderName, final Bitmap.CompressFormat format, final OnSaveListener listener) {
		// Bound to the main looper, so the listener runs on the UI thread whichever thread called
		// saveBitmap.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = null;
				Exception error = null;
				try {
					File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
					if (!folder.isDirectory() && !folder.mkdirs())
						throw new java.io.IOException("cannot create " + folder);
					// Every format other than JPEG gets the .png name here and the image/png type
					// below.
					String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
					file = new File(folder, "collage_" + System.currentTimeMillis() + ext);
					// If collage_<millis>.jpg exists, collage_<millis>_1.jpg, then _2 and so on
					// are tried, each with a fresh clock reading.
					for (int i = 1; file.exists(); i++)
						file = new File(folder, "collage_" + System.currentTimeMillis() + "_" + i + ext);
					FileOutputStream out = new FileOutputStream(file);
					boolean ok = bitmap.compress(format, 100, out);
					out.close();
					if (!ok)
						throw new java.io.IOException("compress failed");
					MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() },
							new String[] { format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/png" }, null);
				} catch (Exception e) {
					// Any failure, including one before a file name was chosen, goes to
					// onSaveFail; onSaveDone runs only when nothing was caught.
					error = e;
				}
				final File saved = file;
				final Exception fail = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener == null)
							return;
						if (fail != null)
							listener.onSaveFail(fail);
						else
							listener.onSaveDone(saved.getAbsolutePath(), Uri.fromFile(saved));
					}
				});
			}
		}).start();
	}
}
