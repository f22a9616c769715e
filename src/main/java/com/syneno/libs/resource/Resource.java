package com.syneno.libs.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.syneno.libs.bitmap.BitmapDecoder;

/**
 * Base for selectable items. The source type decides whether loadBitmap decodes a resource id,
 * decodes an asset, or returns the held bitmap.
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
	 * Returns null whenever no asset name is set, whatever the source. RES decodes by resId and
	 * ASSERT by asset name. Every other source returns the stored bitmap field as it is.
	 */
	public Bitmap loadBitmap() {
		if(this.assetName==null)
			return null;
		if (this.source == SourceType.RES) {
			return BitmapDecoder.decodeResource(this.getResources(), resId);
		} else if (this.source == SourceType.ASSERT) {
			return (BitmapDecoder.decodeAsset(this.getResources(),this.assetName));
		} else {
			return bitmap;
		}

	}


	public void loadAsync(BitmapCallback callback) {

	}


}
