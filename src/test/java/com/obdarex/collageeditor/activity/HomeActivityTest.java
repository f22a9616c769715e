/*
 * Covers four Home behaviours: the start button with storage granted, the start button with read
 * permission missing, the Back dialog, and the auto-scrolling carousel. Each test builds a fresh
 * HomeActivity. Dialogs are read through latestDialog, which first idles the looper so a posted
 * show has run. Carousel movement is measured in pixels by scrolled.
 */
package com.obdarex.collageeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import piccollage.photolayout.collageeditorlight.R;

/** Home: Start with storage granted opens the picker, a denial offers the rationale, Back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The cast throws if the latest dialog is not a support AlertDialog.
     */
    private static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void startWithStorageGrantedOpensThePicker() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both permissions are needed; the second test shows that a missing read permission leads
        // to a request instead of the picker.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPhotoSelectActivity.class.getName(), next.getComponent().getClassName());
        // no instant-game data: the tiles stay hidden
        assertEquals(View.GONE, home.findViewById(R.id.gif_view).getVisibility());
        assertNull(((ImageView) home.findViewById(R.id.hometop_native)).getDrawable());
    }

    @Test
    public void deniedReadPermissionShowsTheRationaleForIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only the write permission is granted, so the start click has to ask for read permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, true);
        home.findViewById(R.id.btn_start).performClick();
        // The first entry of the pending request must be the read permission.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // the callback holds only the permission that was asked for
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog rationale = latestDialog();
        assertEquals("Need your permission to use this feature",
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Drains every started intent; none may open the picker after the denial.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !MyPhotoSelectActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void backShowsTheExitDialogAndYesFinishes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = latestDialog();
        assertEquals(home.getString(R.string.com_exit_message),
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // Showing the dialog alone must not finish the activity.
        assertFalse(home.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    /**
     * Turns the first visible item into a pixel offset, assuming every item is as wide as that
     * one. For example, item 3 with width 100 and left -20 gives 320. It throws if no item is
     * visible.
     */
    private static int scrolled(RecyclerView carousel) {
        LinearLayoutManager lm = (LinearLayoutManager) carousel.getLayoutManager();
        View first = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        return lm.findFirstVisibleItemPosition() * first.getWidth() - first.getLeft();
    }

    @Test
    public void carouselScrollsTwoPixelsEvery15msAlsoAfterAPause() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView carousel = controller.get().findViewById(R.id.home_cy);
        // A first 150 ms lets the carousel lay out and start before the baseline is read.
        ShadowLooper.idleMainLooper(15 * 10, TimeUnit.MILLISECONDS);
        int start = scrolled(carousel);
        ShadowLooper.idleMainLooper(15 * 20, TimeUnit.MILLISECONDS);
        // 20 ticks of 15 ms at 2 pixels each give 40, with 2 pixels of slack.
        assertEquals(40, scrolled(carousel) - start, 2);

        // a dialog over the screen (the permission request) pauses it without stopping it
        controller.pause().resume();
        start = scrolled(carousel);
        ShadowLooper.idleMainLooper(15 * 20, TimeUnit.MILLISECONDS);
        assertEquals(40, scrolled(carousel) - start, 2);
    }
}
