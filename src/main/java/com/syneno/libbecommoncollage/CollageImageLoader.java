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
		final Context app = context.getApplicationContext();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
				for (Uri uri : uris) {
					Bitmap b = decodeUri(app, uri, size, size);
					if (b != null)
						bitmaps.add(b);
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
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			if (o.outWidth <= 0 || o.outHeight <= 0)
				return null;
			o.inSampleSize = BitmapDecoder.sampleSize(o.outWidth, o.outHeight, w, h);
			o.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap b = BitmapFactory.decodeStream(in, null, o);
			in.close();
			if (b == null)
				return null;
			int degrees = readRotation(context, uri);
			float scale = Math.min(1f, Math.min((float) w / b.getWidth(), (float) h / b.getHeight()));
			if (degrees == 0 && scale >= 1f)
				return b;
			Matrix m = new Matrix();
			m.postScale(scale, scale);
			m.postRotate(degrees);
			Bitmap r = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
			if (r != b)
				b.recycle();
			return r;
		} catch (Exception e) {
			return null;
		}
	}

	private static int readRotation(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			in.close();
			return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
					: o == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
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
		while (context instanceof ContextWrapper && !(context instanceof Observer))
			context = ((ContextWrapper) context).getBaseContext();
		if (context instanceof Observer)
			((Observer) context).update(null, visibility);
	}
}
