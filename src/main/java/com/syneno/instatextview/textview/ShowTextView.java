/*
 * Holds a list of texts, each placed by its centre as a fraction of the view's size, and draws
 * them white with a black outline at a size tied to the view width. A touch that starts on a text
 * is taken: dragging moves that text, lifting without moving calls the tap listener, and the
 * sticker layer's selection is cleared. A touch that starts elsewhere is refused so it reaches the
 * views below.
 */
package com.syneno.instatextview.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.libs.sticker.view.StickerCanvasView;

import java.util.ArrayList;
import java.util.List;

/**
 * The text layer over the collage: draws the added texts, lets them be dragged, and reports a tap
 * on one so that it can be edited again. Only touches that start on a text are taken.
 */
public class ShowTextView extends View {

	public interface OnTextTapListener {
		void onTextTap(TextItem item);
	}

	public static class TextItem {
		public String text;
		public Typeface typeface;
		/** Centre, as fractions of the layer's width and height. */
		public float x = 0.5f;
		public float y = 0.5f;
	}

	private final List<TextItem> items = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private StickerCanvasView stickerCanvasView;
	private OnTextTapListener tapListener;
	/**
	 * The text under the current gesture, or null when the gesture did not start on a text.
	 */
	private TextItem touched;
	private float downX, downY;
	private boolean moved;

	public ShowTextView(Context context) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
	}

	/**
	 * The sticker layer under the texts: touching a text takes the selection off its sticker.
	 */
	public void setStickerCanvasView(StickerCanvasView stickerCanvasView) {
		this.stickerCanvasView = stickerCanvasView;
	}

	public void setOnTextTapListener(OnTextTapListener listener) {
		tapListener = listener;
	}

	public TextItem addText(String text, Typeface typeface) {
		TextItem item = new TextItem();
		item.text = text;
		item.typeface = typeface;
		items.add(item);
		invalidate();
		return item;
	}

	public void removeText(TextItem item) {
		items.remove(item);
		invalidate();
	}

	public List<TextItem> getTexts() {
		// The live list, not a copy; changing it needs an invalidate to show.
		return items;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawTexts(canvas);
	}

	/**
	 * Draws every text onto the canvas in this view's coordinates; the export scales the canvas.
	 */
	public void drawTexts(Canvas canvas) {
		for (TextItem item : items) {
			setup(item, getWidth());
			float x = item.x * getWidth();
			// Shifts the baseline so the glyphs are centred on item.y; ascent is negative, so with
			// ascent -80 and descent 20 the baseline sits 30 px below the centre.
			float y = item.y * getHeight() - (paint.ascent() + paint.descent()) / 2;
			paint.setStyle(Paint.Style.STROKE);
			// Outline first, at a tenth of the text size, then the white fill over it.
			paint.setStrokeWidth(paint.getTextSize() / 10);
			paint.setColor(Color.BLACK);
			canvas.drawText(item.text, x, y, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			canvas.drawText(item.text, x, y, paint);
		}
	}

	private void setup(TextItem item, int width) {
		paint.setTypeface(item.typeface);
		// Text size is a tenth of the width: a view 1080 px wide gives 108 px text.
		paint.setTextSize(width / 10f);
	}

	private TextItem findTextAt(float x, float y) {
		// Searches from the last text, which is drawn on top, so the topmost hit wins.
		for (int i = items.size() - 1; i >= 0; i--) {
			TextItem item = items.get(i);
			setup(item, getWidth());
			float w = paint.measureText(item.text) / 2;
			float h = paint.getTextSize() / 2;
			float cx = item.x * getWidth(), cy = item.y * getHeight();
			// The hit box is the text's measured width by its text size, centred on its position.
			if (new RectF(cx - w, cy - h, cx + w, cy + h).contains(x, y)) return item;
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touched = findTextAt(event.getX(), event.getY());
			downX = event.getX();
			downY = event.getY();
			moved = false;
			if (touched != null && stickerCanvasView != null) {
				stickerCanvasView.getStickerView().deselect();
				stickerCanvasView.invalidate();
			}
			// Returning false refuses the gesture so the views below get it.
			return touched != null;
		case MotionEvent.ACTION_MOVE:
			if (touched != null && getWidth() > 0 && getHeight() > 0) {
				float dx = event.getX() - downX, dy = event.getY() - downY;
				// downX and downY move with each step, so moved is set only when a single step
				// exceeds 8 px in |dx| + |dy|.
				moved |= Math.abs(dx) + Math.abs(dy) > 8;
				// Clamped so the centre stays within the view; the size check above keeps the
				// divisions off zero.
				touched.x = Math.max(0, Math.min(1, touched.x + dx / getWidth()));
				touched.y = Math.max(0, Math.min(1, touched.y + dy / getHeight()));
				downX = event.getX();
				downY = event.getY();
				invalidate();
			}
			return touched != null;
		case MotionEvent.ACTION_UP:
			if (touched != null && !moved && tapListener != null) tapListener.onTextTap(touched);
			touched = null;
			return true;
		default:
			return touched != null;
		}
	}
}
