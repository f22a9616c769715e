package com.syneno.libs.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.syneno.libs.bitmap.BitmapDecoder;

/**
 * Base for selectable items. The source type decides whether loadBitmap decodes a resource id,
 * decodes an asset, or returns the held bitmap.
 * One name per value: the name is read with getName() (getTitle() too), the icon source type is
 * setSource/getSource, the icon asset path setAssetName/getAssetName.
 */
public abstract class Resource {
	protected Context context;
	private String name;
	private SourceType source;
	protected Boolean enabled = false;
	private String tag;
	private String assetName;
	private Bitmap bitmap;
	public static enum SourceType {
		RES, ASSERT, FILTERED, ONLINE, CACHE
	}

	private int resId;
	private boolean dirty = false;
	private boolean grouped = false;
	private int index = 0;
	private int count = 0;
	private boolean visible = false;
	private boolean cacheable = false;
	private String imageFileName;
	private SourceType imageType;
	private boolean showText = false;
	private int textColor = Color.BLACK;

	public Resource() {

	}

	public void setGrouped(boolean grouped) {
		this.grouped = grouped;
	}

	public Boolean isGrouped() {
		return grouped;
	}


	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getTag() {
		return tag;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isCacheable() {
		return cacheable;
	}

	public void setContext(Context context) {
		this.context = context;

	}

	/**
	 * Returns null until setContext has been called.
	 */
	public Resources getResources() {
		if (context != null)
			return context.getResources();
		return null;
	}


	public String getTitle() {
		return this.name;
	}

	public String getName() {
		return this.name;
	}


	public void setName(String name) {
		this.name = name;

	}
	public String getAssetName() {
		return assetName;
	}
	public void setAssetName(String assetName){
		this.assetName=assetName;
	}

	public int getResId() {
		return resId;
	}


	public SourceType getSource() {
		return source;
	}

	public void setSource(SourceType source) {
		this.source = source;
	}

	public Boolean isEnabled() {
		return enabled;
	}

	/**
	 * RES decodes by resId; otherwise null when no asset name is set, ASSERT decodes by asset name
	 * and every other source returns the stored bitmap field as it is.
	 */
	public Bitmap loadBitmap() {
		if (this.source == SourceType.RES) {
			return BitmapDecoder.decodeResource(this.getResources(), resId);
		}
		if(this.assetName==null)
			return null;
		if (this.source == SourceType.ASSERT) {
			return (BitmapDecoder.decodeAsset(this.getResources(),this.assetName));
		} else {
			return bitmap;
		}

	}


	public void loadAsync(BitmapCallback callback) {
		loadBitmapAsync(callback);
	}

	/**
	 * Runs loadBitmap on a background thread and hands the result (null when nothing loads) to
	 * the callback on the main thread.
	 */
	public void loadBitmapAsync(final BitmapCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap b = loadBitmap();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null)
							callback.onBitmapReady(b);
					}
				});
			}
		}).start();
	}

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public SourceType getImageType() {
		return imageType;
	}

	public void setImageType(SourceType imageType) {
		this.imageType = imageType;
	}

	public boolean isShowText() {
		return showText;
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	/** The text shown under the icon: the item's name. */
	public String getShowText() {
		return name;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}


}
