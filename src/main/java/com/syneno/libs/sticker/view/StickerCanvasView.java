/*
 * Hosts a StickerView inside an Android View. The constructor wires the StickerView to a
 * container, a selector and this view as its listener. addSticker sizes and centres each new
 * sticker, onDraw paints the sticker layer, and onTouchEvent passes touches through to the
 * StickerView. StickerView calls back into the listener methods here, which redraw, and the
 * delete-handle callback removes and releases the selected sticker. Sizes reach StickerView only
 * through onSizeChanged, so a sticker added before the first layout sees a width and height of
 * zero.
 */
package com.syneno.libs.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.libs.sticker.a.StickerContent;
import com.syneno.libs.sticker.a.StickerItem;
import com.syneno.libs.sticker.e.StickerContainer;
import com.syneno.libs.sticker.e.StickerListener;
import com.syneno.libs.sticker.e.StickerSelector;

/**
 * The View that shows a {@link StickerView} over the collage and feeds it touches: a sticker is
 * selected by a touch, dragged, scaled and rotated with its bottom-right handle and deleted with its
 * top-left handle.
 */
public class StickerCanvasView extends View implements StickerListener {
    private final StickerView stickerView = new StickerView();
    private final StickerContainer container = new StickerContainer();

    public StickerCanvasView(Context context) {
        this(context, null);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerView.setContainer(container);
        stickerView.setSelector(new StickerSelector(context));
        stickerView.setListener(this);
        stickerView.enable();
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    /**
     * Places the sticker at the centre, its longer side a third of the shorter side of the view.
     * A sticker added on its own is selected; one of a group added together is not.
     */
    public void addSticker(Bitmap bitmap, boolean grouped) {
        if (bitmap == null) {
            return;
        }
        StickerContent content = new StickerContent(bitmap);
        StickerItem item = new StickerItem(content, getWidth() / 2, getHeight() / 2);
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 600x300 bitmap in a 1080x1920 view gives side 600 and target 360, so the
        // scale is 0.6 and the sticker shows at 360x180. Before layout, target is 0 and the scale
        // is left as StickerItem set it.
        int target = Math.min(getWidth(), getHeight()) / 3;
        if (side > 0 && target > 0) {
            item.setScale((float) target / side);
        }
        stickerView.addSticker(item);
        if (!grouped) {
            stickerView.selectSticker(content.id);
        }
        invalidate();
    }

    public int getStickerCount() {
        return stickerView.getStickerCount();
    }

    public void clearStickers() {
        // Deselects first, so no selection outlives the stickers it pointed at.
        stickerView.selector.setSelected(null);
        stickerView.clearStickers();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stickerView.setSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // StickerView clears what it draws on, so it gets a layer of its own.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        stickerView.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = stickerView.getStickerCount();
        // With no stickers the touch returns false, so it goes on to the views beneath this one.
        if (count == 0) {
            return false;
        }
        boolean handled = stickerView.handleTouch(event);
        invalidate();
        // a touch that deleted a sticker is the sticker layer's, though nothing is selected after it
        return handled || stickerView.getStickerCount() < count;
    }

    @Override
    public void onActionHandleDown() {
        // Read before removeSelected, which leaves no selection to read. The content is released
        // only after it is out of the sticker view.
        StickerContent content = stickerView.getSelectedContent();
        stickerView.removeSelected();
        if (content != null) {
            content.release();
        }
        invalidate();
    }

    @Override
    public void onTransform() {
        invalidate();
    }

    @Override
    public void onStickerTouched(StickerContent content) {
    }

    @Override
    public void onEmptyAreaTouched() {
        invalidate();
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onStickerSelected(StickerContent content) {
        invalidate();
    }
}
