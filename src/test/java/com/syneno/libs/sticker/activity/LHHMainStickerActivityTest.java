/*
 * Drives the sticker picker activity under Robolectric: it builds the activity, lets posted
 * main-thread work run, checks the tab strip and the first sticker grid, then clicks one grid cell
 * and reads back the result the activity sets. The result is checked right after the click with no
 * looper run in between, so the click alone produces the result and its extras.
 */
package com.syneno.libs.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;

import org.galmerix.instasticker.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LHHMainStickerActivityTest {

    @Test
    public void pickingAStickerReturnsItsNameAndType() {
        LHHMainStickerActivity activity = Robolectric.buildActivity(LHHMainStickerActivity.class).setup().get();
        // Runs the work the activity posted to the main looper during setup, so the tab and grid
        // checks see its finished state.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.indicator);
        // Three tabs, and the second one is labelled Emoji; the grid below is checked against
        // whichever group is showing first, which holds 24 stickers.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Emoji", tabs.getTabAt(1).getText());

        GridView grid = (GridView) activity.findViewById(R.id.sticker_gridView);
        assertEquals(24, grid.getAdapter().getCount());
        // Position 2 is the third cell; the extras asserted below show it maps to resource name
        // heart_0002 with type "2", passed as a string, not an int.
        grid.performItemClick(null, 2, 2);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("heart_0002", result.getStringExtra("stickerResName"));
        assertEquals("2", result.getStringExtra("stickerType"));
    }
}
