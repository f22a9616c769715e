/*
 * A cell is built either without a mask (border and margins only) or with a mask asset path plus
 * the context needed to open it. loadMask decodes that asset on every call. The other flags are
 * plain values: the parser sets fitToMask, while adjustable and floating stay false unless set.
 */
package com.syneno.libs.collagelib.template.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One photo cell of a template: its corners on the 3060 x 3060 design square, and optionally a
 * mask image (an asset) whose opaque pixels give the cell's shape inside its bounds.
 */
public class TemplatePolygon {
	/**
	 * The no-argument constructor keeps this empty list. The others replace it with the caller's
	 * list itself, not a copy.
	 */
	private List<CollagePoint> points = new ArrayList<CollagePoint>();
	private int borderWidth;
	private int verticalMargin;
	private int horizontalMargin;
	private String maskPath;
	private Context context;
	private boolean fitToMask;
	private boolean adjustable;
	private boolean floating;

	public TemplatePolygon() {
	}

	public TemplatePolygon(List<CollagePoint> points, int borderWidth, int verticalMargin, int horizontalMargin) {
		this.points = points;
		this.borderWidth = borderWidth;
		this.verticalMargin = verticalMargin;
		this.horizontalMargin = horizontalMargin;
	}

	public TemplatePolygon(List<CollagePoint> points, int borderWidth, int verticalMargin, int horizontalMargin,
			String maskPath, Context context) {
		this(points, borderWidth, verticalMargin, horizontalMargin);
		this.maskPath = maskPath;
		// loadMask needs this to open assets; without it, or without a mask path, loadMask returns
		// null.
		this.context = context;
	}

	public List<CollagePoint> getPoints() {
		return points;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public int getVerticalMargin() {
		return verticalMargin;
	}

	public int getHorizontalMargin() {
		return horizontalMargin;
	}

	public String getMaskPath() {
		return maskPath;
	}

	/** A fresh decode of the mask asset, or null when the cell has none or it cannot be read. */
	public Bitmap loadMask() {
		// Each call decodes again, and the caller owns the result and recycles it.
		if (maskPath == null || context == null)
			return null;
		try {
			InputStream in = context.getAssets().open(maskPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	public boolean isFitToMask() {
		return fitToMask;
	}

	public void setFitToMask(boolean fitToMask) {
		this.fitToMask = fitToMask;
	}

	public boolean isAdjustable() {
		return adjustable;
	}

	public void setAdjustable(boolean adjustable) {
		this.adjustable = adjustable;
	}

	public boolean isFloating() {
		return floating;
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}
}
