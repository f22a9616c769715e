/*
 * A downloadable resource item: it tracks where its content image lives (assets, a file, or
 * online), downloads online content into app storage on a worker thread, and decodes the content
 * image synchronously or in the background. download moves the item from ONLINE to CACHE by
 * rewriting path and sourceType on the main thread, and loadContentBitmap reads those same two
 * fields to choose between asset and file decoding.
 */
package com.syneno.libs.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A resource whose content (the image at getPath()) may live in the assets, in a file, or online
 * until it is downloaded. getSourceType() tells where the content is; the icon keeps the source of
 * Resource (getSource()).
 */
public class PurchasableItem extends Resource {

	public static enum Mode {
		TITLE
	}

	public interface DownloadCallback {
		void onSuccess(String path);

		void onFailure();
	}

	public interface LoadCallback {
		void onLoaded(Bitmap bitmap);

		void onFailed();
	}

	private Mode purchaseMode = Mode.TITLE;
	/**
	 * Null means unset; loadContentBitmap then falls back to the Resource source, and isAvailable
	 * treats the item as available.
	 */
	private SourceType sourceType;
	/**
	 * Asset-relative name or file path of the content; a successful download replaces it with the
	 * local file path.
	 */
	private String path;
	private String url;
	private boolean liked = false;

	public Mode getPurchaseMode() {
		return purchaseMode;
	}

	public void setPurchaseMode(Mode purchaseMode) {
		this.purchaseMode = purchaseMode;
	}

	public SourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(SourceType sourceType) {
		this.sourceType = sourceType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isLiked() {
		return liked;
	}

	/** Where a downloaded item is kept: files/resource/<name>. */
	public File getLocalFile(Context context) {
		// Keyed only by name, so two items with the same name share one local file.
		return new File(new File(context.getFilesDir(), "resource"), String.valueOf(getName()));
	}

	public boolean isDownloaded(Context context) {
		return getLocalFile(context).exists();
	}

	/** An online item is available once downloaded; every other item always is. */
	public boolean isAvailable(Context context) {
		return sourceType != SourceType.ONLINE || isDownloaded(context);
	}

	/**
	 * Fetches the url into getLocalFile on a background thread; the item then reads its content
	 * from that file (path and CACHE source). The callback runs on the main thread.
	 */
	public void download(final Context context, final DownloadCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = getLocalFile(context);
				boolean ok = false;
				try {
					file.getParentFile().mkdirs();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					// Bytes go to a .part file first and are renamed only after a complete copy
					// and a 2xx response, so isDownloaded never sees a partial file under the
					// final name.
					File tmp = new File(file.getPath() + ".part");
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(tmp);
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0)
						out.write(buf, 0, n);
					out.close();
					in.close();
					// Integer division keeps the status class: 200 / 100 is 2 and passes, 404 /
					// 100 is 4 and fails; the rename is attempted only after a 2xx.
					ok = conn.getResponseCode() / 100 == 2 && tmp.renameTo(file);
				} catch (Exception e) {
					ok = false;
				}
				final boolean success = ok;
				final String localPath = file.getAbsolutePath();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							// Fields change on the main thread and before the callback, so
							// onSuccess already sees the item as CACHE with the local path.
							path = localPath;
							sourceType = SourceType.CACHE;
						}
						if (callback == null)
							return;
						if (success)
							callback.onSuccess(localPath);
						else
							callback.onFailure();
					}
				});
			}
		}).start();
	}

	/** The item's content image: the asset or file at getPath(), or the icon when no path is set. */
	public Bitmap loadContentBitmap(Context context) {
		if (path == null)
			return loadBitmap();
		// ASSERT is taken when set explicitly, or when unset and the Resource source is ASSERT;
		// every other case decodes path as a file.
		if (sourceType == SourceType.ASSERT || (sourceType == null && getSource() == SourceType.ASSERT)) {
			try {
				InputStream in = context.getAssets().open(path);
				Bitmap b = BitmapFactory.decodeStream(in);
				in.close();
				return b;
			} catch (Exception e) {
				return null;
			}
		}
		// BitmapFactory.decodeFile gives null for a missing or undecodable file, matching the null
		// of a failed asset open.
		return BitmapFactory.decodeFile(path);
	}

	/** Loads the content image on a background thread; the callback runs on the main thread. */
	public void loadBitmap(final Context context, final LoadCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap b = loadContentBitmap(context);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null bitmap, whether from a missing file or a failed decode, goes to
						// onFailed.
						if (b != null)
							callback.onLoaded(b);
						else
							callback.onFailed();
					}
				});
			}
		}).start();
	}

	/** A fresh bitmap of the icon for the caller to show and recycle. */
	public Bitmap copy() {
		return loadBitmap();
	}
}
