/*
 * Adds three caption layout sizes to a Resource and hands out its image through the inherited
 * loadBitmap, so the image source and context are those set on the Resource.
 */
package com.syneno.libbecommoncollage.widget.snap;

import android.graphics.Bitmap;

import com.syneno.libs.resource.Resource;

/**
 * One caption style: a frame image (an asset) drawn behind the caption text. Its sizes are given
 * on a design width (baseWidth) and scaled to the screen width by the callers.
 */
public class SnapTagItem extends Resource {
	/**
	 * The width the other sizes were designed for. Scaling to the screen multiplies by screen
	 * width / baseWidth, so on a 1080 px screen a 720-based height of 150 becomes 225.
	 */
	private int baseWidth;
	private int imageHeight;
	/**
	 * Distance from the top of the frame image down to the caption text row, in the same design
	 * units.
	 */
	private int textTopMargin;

	public int getBaseWidth() {
		return baseWidth;
	}

	public void setBaseWidth(int baseWidth) {
		this.baseWidth = baseWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public int getTextTopMargin() {
		return textTopMargin;
	}

	public void setTextTopMargin(int textTopMargin) {
		this.textTopMargin = textTopMargin;
	}

	/**
	 * A new bitmap on every call (null for "framenone" or before SnapTagLoader.load): each holder
	 * may recycle its own copy.
	 */
	public Bitmap getBitmap() {
		return loadBitmap();
	}
}
