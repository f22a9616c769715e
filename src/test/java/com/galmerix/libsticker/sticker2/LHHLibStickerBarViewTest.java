/*
 * Builds a sticker bar in a Robolectric activity and checks that its pager holds five groups and
 * that repository sticker 3 is named Hearts. It then lays the bar out at 480 by 300 so the pager
 * creates page views. It clicks the fifth item of the grid with nine items and checks that the
 * listener received exactly one resource with the matching asset and a bitmap of the requested
 * width. A last check reads sticker 0 from the manager built for STICKERALL.
 */
package com.galmerix.libsticker.sticker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker.StickerRes;
import com.syneno.libs.resource.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LHHLibStickerBarViewTest {

    @Test
    public void pickedStickerGoesToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LHHLibStickerBarView bar = new LHHLibStickerBarView(activity, null);
        final List<Resource> chosen = new ArrayList<>();
        bar.setOnStickerChooseListener(new LHHLibStickerBarView.OnStickerChooseListener() {
            public void onStickerChosen(Resource resource) {
                chosen.add(resource);
            }

            public void onBarClick() {}
        });
        activity.setContentView(bar);
        ViewPager pager = (ViewPager) bar.findViewById(R.id.view_pager);
        // three fixed groups, then the bundled ones at their positions
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Hearts", StickerRepository.getInstance(activity).getSticker(3).getName());

        pager.setCurrentItem(3);
        // ViewPager adds its page views during measure, so without this pass getChildCount would
        // be zero and no grid would be found.
        bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 480, 300);
        GridView page = null;
        // The pager also keeps neighbouring pages as children, so the Hearts grid is picked by its
        // nine items, not by child index. If several grids have nine items, the last one wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (grid.getAdapter().getCount() == 9) {
                page = grid;
            }
        }
        assertNotNull(page);
        // Position 4 counted from zero is the fifth sticker, which is why the expected asset ends
        // in 5.png.
        page.performItemClick(null, 4, 4);

        assertEquals(1, chosen.size());
        assertEquals("sticker/native/heart/5.png", chosen.get(0).getAssetName());
        // A 20 by 20 bitmap is requested, and only its width is checked.
        Bitmap bitmap = ((StickerRes) chosen.get(0)).getBitmap(20, 20);
        assertEquals(20, bitmap.getWidth());

        // the caption markers' form of the factory numbers the stickers of all groups in order
        StickerRes first = StickerManagerFactory.getManager(activity, StickerModeManager.StickerMode.STICKERALL).getSticker(0);
        assertEquals("sticker/native/heart/1.png", first.getAssetName());
    }
}
