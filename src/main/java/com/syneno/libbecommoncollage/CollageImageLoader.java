/*
 * Decodes photos from Uris on a background thread and returns them to a callback on the main
 * thread. decodeUri does a bounds pass, a sampled decode, then one matrix pass that shrinks to fit
 * and applies the EXIF rotation. It also keeps the bottom bar's label colours and the lookup of an
 * Observer activity that shows or hides the bars.
 */
package com.syneno.libbecommoncollage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.syneno.libs.bitmap.BitmapDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/** Loads the editor's photos, and carries the small UI helpers the bottom bar shares. */
public class CollageImageLoader {

	public interface LoadCallback {
		void onBitmapsLoaded(List<Bitmap> bitmaps);

		void onCollageFailed();

		/**
		 * Not called by this class.
		 */
		void onCollageRetry();
	}

	/** How long the top bar takes to slide away or back (ms). */
	public static long animDuration = 300;

	private static final int SELECTED_TEXT_COLOR = 0xFFFF4081;
	private static final int NORMAL_TEXT_COLOR = 0xFF666666;

	/**
	 * Decodes each Uri (content:// or file://) off the main thread, fitted to size x size and turned
	 * upright, and hands the list to the callback on the main thread. A photo that cannot be read
	 * is left out; when none can be read the callback gets onCollageFailed.
	 */
	public static void loadImages(final Context context, final List<Uri> uris, final int size, final LoadCallback callback) {
		// The application context is kept so the thread holds no activity.
		final Context app = context.getApplicationContext();
		// Results are posted to the main looper so the callback can touch views.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
				for (Uri uri : uris) {
					Bitmap bitmap = decodeUri(app, uri, size, size);
					// Unreadable photos are dropped, so the list can be shorter than uris and its
					// indices can shift.
					if (bitmap != null)
						bitmaps.add(bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmaps.isEmpty())
							callback.onCollageFailed();
						else
							callback.onBitmapsLoaded(bitmaps);
					}
				});
			}
		}).start();
	}

	/** One Uri decoded to fit w x h, upright; null when it cannot be read. */
	public static Bitmap decodeUri(Context context, Uri uri, int w, int h) {
		if (uri == null)
			return null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the size; the stream is used up, so it is opened again for
			// the real decode.
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (options.outWidth <= 0 || options.outHeight <= 0)
				return null;
			// The sample size from BitmapDecoder shrinks the decode; the exact fit to w x h is
			// done by the matrix below.
			options.inSampleSize = BitmapDecoder.sampleSize(options.outWidth, options.outHeight, w, h);
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null)
				return null;
			int degrees = readRotation(context, uri);
			// Only shrinks, never enlarges: a 1000 x 750 decode with w = h = 960 gets scale 0.96,
			// giving 960 x 720.
			float scale = Math.min(1f, Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()));
			// Already fitting and upright: returned without a copy.
			if (degrees == 0 && scale >= 1f)
				return bitmap;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			matrix.postRotate(degrees);
			Bitmap fitted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// createBitmap can return the same bitmap, which must not be recycled.
			if (fitted != bitmap)
				bitmap.recycle();
			return fitted;
		} catch (Exception e) {
			return null;
		}
	}

	private static int readRotation(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			in.close();
			// Mirrored and transposed orientations map to 0.
			return orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
					: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	/** The selected or normal look of a bottom-bar label. */
	public static void setTextSelected(TextView textView, boolean selected) {
		if (textView != null)
			textView.setTextColor(selected ? SELECTED_TEXT_COLOR : NORMAL_TEXT_COLOR);
	}

	/** Tells the hosting activity, when it is an Observer, to show or hide its bars (a View visibility). */
	public static void setBarVisibility(Context context, int visibility) {
		// Walks the ContextWrapper chain down to the first context that is an Observer; visibility
		// is boxed as an Integer for update.
		while (context instanceof ContextWrapper && !(context instanceof Observer))
			context = ((ContextWrapper) context).getBaseContext();
		if (context instanceof Observer)
			((Observer) context).update(null, visibility);
	}
}
