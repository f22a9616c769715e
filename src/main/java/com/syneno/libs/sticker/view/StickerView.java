/*
 * Keeps an ordered list of sticker items, where list order is drawing order and the last item is
 * the topmost, and turns touches into selection changes and listener callbacks. handleTouch
 * resolves a down press against the selector's handles first, then hit-tests stickers from the top
 * down, and then passes the event to the gesture detector built in setSelector and finally to the
 * selector. draw paints the container, the visible stickers, the selector and the background in
 * that order onto a cleared canvas, and createBitmap reuses it to render at output size.
 * setSelector must be called before handleTouch, removeSelected, moveSelected or
 * getSelectedContent, since those use the selector without a null check.
 */
package com.syneno.libs.sticker.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syneno.libs.sticker.a.StickerContent;
import com.syneno.libs.sticker.a.StickerItem;
import com.syneno.libs.sticker.e.StickerContainer;
import com.syneno.libs.sticker.e.StickerListener;
import com.syneno.libs.sticker.e.StickerSelector;

import java.util.LinkedList;
import java.util.List;

public class StickerView {
    /**
     * Starts false, so draw paints nothing but a cleared canvas until enable is called; written
     * under the view's own lock.
     */
    protected boolean enabled;
    protected GestureDetector gestureDetector;
    /**
     * Index order is z-order: index 0 is drawn first (bottom), and hit tests walk from the end so
     * the last item wins.
     */
    protected List<StickerItem> stickers = new LinkedList<StickerItem>();
    protected StickerListener listener;
    protected BitmapDrawable background;
    protected StickerSelector selector;
    protected StickerContainer container;
    /**
     * Sticker last picked by handleTouch or selectSticker; handleTouch compares against it by
     * identity to decide whether onStickerSelected fires again.
     */
    protected StickerItem currentSticker;

    public void addSticker(StickerItem stickerItem) {
        synchronized (stickers) {
            stickers.add(stickerItem);
        }
    }

    public List<StickerItem> getStickers() {
        return stickers;
    }

    public void removeSticker(StickerItem sticker) {
        synchronized (stickers) {
            stickers.remove(sticker);
        }
    }

    /**
     * Only stickers whose content is active are changed; inactive ones keep their previous
     * editable state.
     */
    public void setStickersEditable(boolean editable) {
        if (stickers != null) {
            synchronized (stickers) {
                if (stickers.size() > 0) {
                    for (int i = 0; i < stickers.size(); ++i) {
                        StickerItem item = stickers.get(i);
                        if (item.getContent().isActive()) {
                            item.getContent().setEditable(editable);
                        }
                    }
                }
            }
        }
    }

    public void enable() {
        synchronized (this) {
            enabled = true;
        }
    }

    public void disable() {
        synchronized (this) {
            enabled = false;
        }
    }

    /**
     * Active contents are released before the list is emptied; inactive contents are dropped
     * without release.
     */
    public void clearStickers() {
        if (stickers != null) {
            if (stickers.size() > 0) {
                for (int i = 0; i < stickers.size(); ++i) {
                    StickerItem sticker = stickers.get(i);
                    if (sticker.getContent().isActive()) {
                        sticker.getContent().release();
                    }
                }
            }

            synchronized (stickers) {
                stickers.clear();
            }
        }
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Counts stickers whose content is not active; an empty list gives 0.
     */
    public int countIdle() {
        int count = 0;
        if (stickers != null) {
            if (stickers.size() > 0) {
                for (int i = 0; i < stickers.size(); ++i) {
                    StickerItem sticker = stickers.get(i);
                    if (!sticker.getContent().isActive()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public void setContainer(StickerContainer container) {
        this.container = container;
    }

    public void setSelector(StickerSelector selector) {
        this.selector = selector;
        // The detector is built only on the first call, so later calls swap the selector but keep
        // the first selector's context; the callbacks read listener at event time, so setListener
        // may come later.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this.selector.getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    // selectStickerAt also reports onStickerSelected to the listener for the hit
                    // sticker.
                    StickerItem sticker = StickerView.this.selectStickerAt(
                            event.getX(), event.getY());

                    // bring the tapped sticker to the top of the stack
                    if (sticker != null) {
                        // Removing and re-adding moves the sticker to the end of the list, where
                        // it is drawn last and hit first: tapping A in [A, B, C] gives [B, C, A].
                        removeSticker(sticker);
                        addSticker(sticker);
                    }
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                        float distanceX, float distanceY) {
                    if (listener != null) {
                        listener.onTransform();
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2,
                                       float velocityX, float velocityY) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onDown(MotionEvent e) {

                    // Uses findStickerAt, which does not fire onStickerSelected; since handleTouch
                    // has already handled the same down press, an empty-area press reaches
                    // onEmptyAreaTouched from both places.
                    StickerItem sticker = findStickerAt(e.getX(),
                            e.getY());
                    if (sticker != null) {
                        if (listener != null) {
                            listener.onStickerTouched(sticker.getContent());
                        }
                    } else {
                        if (listener != null) {
                            listener.onEmptyAreaTouched();
                        }
                    }

                    // handleTouch ignores the detector's result and returns the selector's
                    // instead.
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                public boolean onDoubleTap(MotionEvent e) {
                    if (listener != null) {
                        listener.onDoubleTap();
                    }

                    return false;
                }

            });
        }

    }

    /**
     * Removes whatever the selector currently holds and clears it; nothing happens when no sticker
     * is selected.
     */
    public void removeSelected() {
        StickerItem sticker = selector.getSelected();
        if (sticker != null) {
            stickers.remove(sticker);
            selector.setSelected(null);
        }
    }

    public StickerContent getSelectedContent() {
        StickerItem sticker = selector.getSelected();
        if (sticker != null) {
            return sticker.getContent();
        }
        return null;
    }

    /**
     * Hides the selector without clearing its selected item, so a later active = true shows the
     * same sticker again.
     */
    public void deselect() {
        if (selector != null) {
            selector.active = false;
        }
    }

    /**
     * Takes the first sticker whose content id matches, skipping null entries; with no match, or
     * no selector, the selection is left unchanged.
     */
    public void selectSticker(int id) {
        if (stickers != null) {

            synchronized (stickers) {
                StickerItem sticker = null;

                if (stickers.size() > 0) {
                    for (int i = 0; i < stickers.size(); ++i) {
                        StickerItem item = stickers.get(i);
                        if (item != null && item.getContent().id == id) {
                            sticker = item;
                            break;
                        }
                    }
                }
                if (sticker != null) {
                    if (selector == null) return;
                    selector.setSelected(sticker);
                    selector.active = true;
                    this.currentSticker = sticker;
                }

            }
        }
    }

    public void moveSelected(int offsetX, int offsetY) {
        StickerItem sticker = selector.getSelected();

        if ((sticker == null) || (sticker.getContent().isLocked())) {
            return;
        }

        // Offsets replace the previous values rather than adding to them; locked contents are
        // skipped.
        sticker.offsetX = offsetX;
        sticker.offsetY = offsetY;
    }

    /**
     * Find the topmost visible sticker at the given point.
     */
    public StickerItem findStickerAt(float x, float y) {
        // Walks from the top of the stack down: if the point lies in stickers at indices 0 and 1,
        // index 1 is returned; hidden stickers are never hit.
        for (int i = (getStickerCount() - 1); i >= 0; i--) {
            StickerItem sticker = stickers.get(i);
            if ((!sticker.visible) || (!sticker.contains(x, y))) continue;

            return sticker;
        }

        return null;
    }

    /**
     * Same hit test as findStickerAt, but notifies the listener of the sticker it finds.
     */
    public StickerItem selectStickerAt(float x, float y) {
        for (int i = (getStickerCount() - 1); i >= 0; i--) {
            StickerItem sticker = stickers.get(i);
            if ((!sticker.visible) || (!sticker.contains(x, y))) continue;
            if (listener != null) {
                listener.onStickerSelected(sticker.getContent());
            }
            return sticker;
        }

        return null;
    }

    public boolean handleTouch(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The transform handle is tested before the action handle and the stickers, so a
            // handle lying over a sticker wins; such presses go straight to the selector and skip
            // the gesture detector.
            if (selector.isOnTransformHandle((int) event.getX(), (int) event.getY())) {
                if (listener != null) {
                    listener.onTransform();
                }
                return selector.onTouchEvent(event);
            }

            if (selector.isOnActionHandle((int) event.getX(), (int) event.getY())) {
                if (listener != null) {
                    listener.onActionHandleDown();
                }
                return selector.onTouchEvent(event);
            }

            StickerItem sticker = findStickerAt(event.getX(), event.getY());
            if (sticker != null) {
                selector.active = true;
                // The listener hears onStickerSelected only when the pressed sticker differs from
                // the current one, so pressing the same sticker twice reports it once.
                if (this.currentSticker != sticker) {
                    this.currentSticker = sticker;
                    if (listener != null) {
                        listener.onStickerSelected(sticker.getContent());
                    }
                }
                selector.setSelected(sticker);

            } else {
                // A press on empty space clears both the selector's selection and currentSticker.
                selector.setSelected(null);
                currentSticker = null;
                if (listener != null) {
                    listener.onEmptyAreaTouched();
                }
            }
        }

        // Every event, including moves and ups, reaches the detector, then the selector, whose
        // result is returned.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }

        return selector.onTouchEvent(event);
    }

    public void draw(Canvas canvas) {
        // Clearing comes before the enabled check, so a disabled view still wipes the canvas to
        // transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (!enabled) {
            return;
        }

        if (container != null) {
            container.draw(canvas);
        }

        synchronized (stickers) {
            if (stickers != null) {
                // Null and invisible entries are skipped; the rest paint bottom to top in list
                // order.
                for (int i = 0; i < stickers.size(); ++i) {
                    StickerItem sticker = stickers.get(i);
                    if ((sticker != null) && (sticker.visible)) {
                        sticker.draw(canvas);
                    }
                }
            }
        }

        if (selector != null) {
            selector.draw(canvas);
        }

        // The background is painted last, above the stickers and the selector.
        if (background != null) {
            background.draw(canvas);
        }
    }

    public void setSize(int w, int h) {
        if (container != null) {
            container.setWidth(w);
            container.setHeight(h);
        }
    }

    /**
     * Deactivating the selector keeps its handles out of the image; it stays inactive after the
     * call.
     */
    public Bitmap createBitmap() {

        if (this.selector != null) {
            if (this.selector.active) {
                this.selector.active = false;
            }
        }

        int mWindowWidth = container.getOutputWidth();
        int mWindowHeight = container.getOutputHeight();

        // Maps the on-screen container size to the output size: a 540-wide container with
        // 1080-wide output gives sx = 2.0, so every drawn coordinate is doubled.
        float sx = (float) mWindowWidth / container.getWidth();
        float sy = (float) mWindowHeight / container.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(mWindowWidth, mWindowHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(sx, sy);
        // draw still honours enabled, so a disabled view yields a fully transparent bitmap.
        this.draw(canvas);

        return bitmap;
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns currentSticker rather than asking the selector; handleTouch and selectSticker set
     * the two together.
     */
    public StickerItem getSelectedSticker() {
        return this.currentSticker;
    }

}
