package com.syneno.libbecommoncollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker layer over the collage (TemplateView.getSfcView_faces()). Each sticker is a bitmap
 * placed by its centre (as a fraction of the layer) and its width (as a fraction of the layer's
 * width); a sticker can be dragged. Touches that hit no sticker go on to the collage below.
 */
public class StickerSurfaceView extends View {

	protected static class Sticker {
		Bitmap bitmap;
		float cx, cy, widthFraction;

		RectF bounds(int w, int h) {
			float sw = widthFraction * w;
			float sh = sw * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
			return new RectF(cx * w - sw / 2, cy * h - sh / 2, cx * w + sw / 2, cy * h + sh / 2);
		}
	}

	protected final List<Sticker> stickers = new ArrayList<Sticker>();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private Sticker dragged;
	private float lastX, lastY;

	public StickerSurfaceView(Context context) {
		super(context);
	}

	/** Puts the sticker on top, a third of the layer wide, centred; each grouped one a step further down-right. */
	public void addSticker(Bitmap bitmap, boolean grouped) {
		if (bitmap == null)
			return;
		Sticker s = new Sticker();
		s.bitmap = bitmap;
		float step = grouped ? 0.05f * (stickers.size() % 5) : 0f;
		s.cx = 0.5f + step;
		s.cy = 0.5f + step;
		s.widthFraction = 1f / 3;
		stickers.add(s);
		invalidate();
	}

	public int getStickerCount() {
		return stickers.size();
	}

	public void clearStickers() {
		stickers.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		for (Sticker s : stickers) {
			if (!s.bitmap.isRecycled())
				canvas.drawBitmap(s.bitmap, null, s.bounds(w, h), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int w = getWidth(), h = getHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragged = null;
			for (int i = stickers.size() - 1; i >= 0; i--) {
				if (stickers.get(i).bounds(w, h).contains(event.getX(), event.getY())) {
					dragged = stickers.get(i);
					break;
				}
			}
			lastX = event.getX();
			lastY = event.getY();
			return dragged != null;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null && w > 0 && h > 0) {
				dragged.cx += (event.getX() - lastX) / w;
				dragged.cy += (event.getY() - lastY) / h;
				lastX = event.getX();
				lastY = event.getY();
				invalidate();
			}
			return dragged != null;
		default:
			boolean had = dragged != null;
			dragged = null;
			return had;
		}
	}
}
