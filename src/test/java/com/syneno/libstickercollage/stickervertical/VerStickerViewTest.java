/*
 * Tests the vertical sticker panel and its data source using the bundled groups. The first test
 * follows a sticker from the panel's grid into a CommonCollageView, moves, scales and rotates it
 * with touch events, exports the collage, and deletes the sticker with its handle. The second
 * loads the data source twice to check page numbering, then adds a recent pack to check that its
 * card page is not kept twice. Helpers send single-pointer touches, lay views out at fixed sizes,
 * and run the main looper while loading is pending.
 */
package com.syneno.libstickercollage.stickervertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.syneno.libbecommoncollage.view.CommonCollageView;
import com.syneno.libbecommoncollage.view.StickerSurfaceView;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.sticker.a.StickerItem;
import com.syneno.libstickercollage.R;
import com.syneno.libstickercollage.stickervertical.store.Sticker;
import com.syneno.libstickercollage.stickervertical.store.StickerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerStickerViewTest {

    private static void touch(View view, int action, float x, float y) {
        // Event times and meta state are zero; the event is recycled after dispatch, so a listener
        // must not keep it.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A single move step straight to the end point, so the view sees the whole delta in one
     * ACTION_MOVE.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Runs the main looper every 20 ms, up to 2 s, while the loading condition holds. */
    private static void waitWhile(BooleanSupplier loading) throws InterruptedException {
        // Stops after 100 rounds, about 2 s, without failing; the caller's assertions catch a load
        // that never finished.
        for (int i = 0; i < 100 && loading.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * EXACTLY specs force the size whatever the layout params say, and laying out at 0,0 makes the
     * touch coordinates the view's own coordinates.
     */
    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    @Test
    public void panelListsBundledGroupsAndPutsThePickedStickerOnTheCollage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerStickerView panel = new VerStickerView(activity, true);
        final List<Resource> chosen = new ArrayList<>();
        panel.setOnStickerNewChooseListener(new VerStickerView.OnStickerNewChooseListener() {
            public void onSure() {}
            public void onAddMore() {}
            public void onStickerDownload(Sticker sticker) {}
            public void onStickersChosen(List<Resource> st) {
                chosen.addAll(st);
            }
        });
        activity.setContentView(panel);
        // The data source fills asynchronously; laying out before it has groups would create no
        // pages.
        waitWhile(() -> panel.dataSource.getCount() == 0);
        layout(panel, 480, 400);

        // the two bundled groups: 9 stickers (2 pages) and 3 stickers (1 page)
        assertEquals(2, panel.tabList.getAdapter().getCount());
        assertEquals("Hearts", panel.dataSource.getSticker(0).getGroupName());
        ViewPager pager = (ViewPager) panel.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // the second group is locked: its tab shows the lock
        View tab = panel.tabList.getAdapter().getView(1, null, panel.tabList);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.img_sticker_lock).getVisibility());

        // a tab jumps to its group's first page, which lists the group's stickers
        panel.selectItem(1, true);
        layout(panel, 480, 400);
        // Group 1's first page is index 2, right after group 0's two pages.
        assertEquals(2, pager.getCurrentItem());
        GridView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            // Only the second group's page holds three stickers, so the match is unique.
            if (grid.getAdapter().getCount() == 3) {
                page = grid;
            }
        }
        assertNotNull(page);
        // Clicking cell 1 reports one chosen resource through onStickersChosen straight away.
        page.performItemClick(null, 1, 1);
        assertEquals(1, chosen.size());

        // the bottom bar loads the chosen sticker and adds it to the collage
        final CommonCollageView collage = new CommonCollageView(activity);
        // Sized 300x300 before the sticker is added, so it is placed against real bounds.
        layout(collage, 300, 300);
        ((PurchasableItem) chosen.get(0)).loadBitmap(activity, new PurchasableItem.LoadCallback() {
            public void onLoaded(Bitmap bitmap) {
                collage.addSticker(bitmap, false);
            }

            public void onFailed() {}
        });
        // Runs posted work so the bitmap reaches the collage before the count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, collage.getStickerCount());

        StickerSurfaceView surface = collage.getStickerSurface();
        StickerItem item = surface.getStickerView().getStickers().get(0);
        // Dragging from 150,150 to 100,120 moves the sticker by -50,-30, and its offsets end equal
        // to the drop point, so offsetX and offsetY track its centre.
        drag(surface, 150, 150, 100, 120);
        assertEquals(100, item.offsetX);
        assertEquals(120, item.offsetY);

        // the scale/rotate handle, dragged to twice its distance a quarter turn further
        float s0 = item.getScale();
        float[] c = item.getCorners();
        // c[4],c[5] is the handle corner and (dx,dy) its vector from the centre 100,120. A quarter
        // turn of (dx,dy) gives (-dy,dx), and doubling gives (-2dy,2dx), so the drag target is the
        // centre plus that vector; the scale should double and the rotation reach 90 degrees.
        float dx = c[4] - 100, dy = c[5] - 120;
        drag(surface, c[4], c[5], 100 - 2 * dy, 120 + 2 * dx);
        assertEquals(2 * s0, item.getScale(), 0.01f);
        assertEquals(90f, item.getRotation(), 0.5f);

        final Bitmap[] out = new Bitmap[1];
        // Export width 600 against the 300-wide collage doubles every coordinate, so collage point
        // 100,120 maps to 200,240. The callback result is read immediately, so the export delivers
        // synchronously.
        collage.exportBitmap(600, new com.syneno.libbecommoncollage.view.TemplateView.BitmapCallback() {
            public void onBitmap(Bitmap bitmap) {
                out[0] = bitmap;
            }
        });
        // the sticker is in the export (second placeholder square, #00897B), the frame is not
        assertEquals(0xFF00897B, out[0].getPixel(200, 240));
        // (the sticker now spans x 0..200, y 20..220; its delete handle is a disc at its corner (200, 20))
        assertEquals(out[0].getPixel(599, 599), out[0].getPixel(400, 28));

        // touch it to show the frame again, then press the delete handle
        touch(surface, MotionEvent.ACTION_DOWN, 100, 120);
        touch(surface, MotionEvent.ACTION_UP, 100, 120);
        // Corners are read again after the tap; c[0],c[1] is the corner where the delete handle
        // sits, and a lone DOWN there removes the sticker.
        c = item.getCorners();
        touch(surface, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertEquals(0, collage.getStickerCount());
        // Removal also deactivates the sticker's content.
        assertTrue(!item.getContent().isActive());
    }

    @Test
    public void reloadKeepsPageCountAndSwipingAwayRemovesTheRecentPackCard() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a second load numbers the pages afresh
        final StickerDataSource source = new StickerDataSource(activity);
        final int[] loads = new int[1];
        // Counts completions so each waitWhile can wait for the next load in turn.
        StickerDataSource.Callback counted = new StickerDataSource.Callback() {
            public void onComplete() {
                loads[0]++;
            }
        };
        source.load(counted);
        waitWhile(() -> loads[0] < 1);
        int pages = source.getTotalPages();
        source.load(counted);
        waitWhile(() -> loads[0] < 2);
        // The total after the second load must equal the one after the first; if the count carried
        // over, for example, 3 pages would become 6.
        assertEquals(pages, source.getTotalPages());

        // a recent pack not yet on disk gets a card page, which the pager drops when swiped away
        List<Sticker> recent = StickerManager.getInstance().getRecentStickers();
        // The URLs point at port 9 on localhost, where nothing in the test serves, so the pack
        // never reaches disk and gets a card.
        recent.add(JSON.parseObject("{\"name\":\"Recent\",\"url\":\"http://127.0.0.1:9/recent.png\","
                + "\"iconUrl\":\"http://127.0.0.1:9/icon.png\"}", Sticker.class, Feature.SupportNonPublicField));
        try {
            VerStickerView panel = new VerStickerView(activity, true);
            activity.setContentView(panel);
            waitWhile(() -> panel.dataSource.getCount() == 0);
            layout(panel, 480, 400);
            ViewPager pager = (ViewPager) panel.findViewById(R.id.view_pager);
            // The card adds exactly one page to the bundled pages.
            assertEquals(pages + 1, pager.getAdapter().getCount());
            int card = -1;
            for (int i = 0; i < panel.dataSource.getCount(); i++) {
                if (panel.dataSource.getSticker(i).isSpecial()) {
                    card = panel.dataSource.getSticker(i).getPageOffset();
                }
            }
            // Visits the card, leaves, returns, leaves and returns, laying out each time; the page
            // it leaves to is pages (the last) when the card is page 0, and page 0 otherwise.
            for (int page : new int[]{card, card == 0 ? pages : 0, card, card == 0 ? pages : 0, card}) {
                pager.setCurrentItem(page, false);
                layout(panel, 480, 400);
            }
            int cards = 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Ending on the card, exactly one non-grid child must exist, so leaving and
                // revisiting it did not stack extra card views.
                if (!(pager.getChildAt(i) instanceof GridView)) {
                    cards++;
                }
            }
            assertEquals(1, cards);
        } finally {
            recent.clear();
        }
    }
}
