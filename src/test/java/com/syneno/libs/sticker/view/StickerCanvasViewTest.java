package com.syneno.libs.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.syneno.libs.sticker.a.StickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerCanvasViewTest {

    private static void touch(StickerCanvasView view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void drag(StickerCanvasView view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    @Test
    public void stickerIsPlacedMovedTransformedExportedAndDeleted() {
        StickerCanvasView view = new StickerCanvasView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 300);
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.addSticker(red, false);
        assertEquals(1, view.getStickerCount());
        StickerItem item = view.getStickerView().getStickers().get(0);
        assertEquals(150, item.offsetX);

        // drag the sticker body
        drag(view, 150, 150, 100, 120);
        assertEquals(100, item.offsetX);
        assertEquals(120, item.offsetY);

        // drag the scale/rotate handle (bottom-right corner) further out and around
        float s0 = item.getScale();
        float[] c = item.getCorners();
        float hx = c[4], hy = c[5];
        float rx = item.offsetX - (hy - item.offsetY), ry = item.offsetY + (hx - item.offsetX);
        drag(view, hx, hy, item.offsetX + 2 * (rx - item.offsetX), item.offsetY + 2 * (ry - item.offsetY));
        assertEquals(2 * s0, item.getScale(), 0.01f);
        assertEquals(90f, item.getRotation(), 0.5f);

        // export at twice the size: the sticker is in it, the selection frame is not
        Bitmap out = view.createBitmap(600, 600);
        assertEquals(Color.RED, out.getPixel(200, 240));
        assertEquals(0, Color.alpha(out.getPixel(590, 590)));

        // tap it again to show the frame, then press the delete handle (top-left corner)
        touch(view, MotionEvent.ACTION_DOWN, 100, 120);
        touch(view, MotionEvent.ACTION_UP, 100, 120);
        c = item.getCorners();
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertEquals(0, view.getStickerCount());
        assertTrue(!item.getContent().isActive());
    }
}
