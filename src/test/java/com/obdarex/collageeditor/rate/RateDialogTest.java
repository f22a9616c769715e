/*
 * Drives RatingDialog on a plain Activity with a plain Application. rateWith() shows the dialog,
 * taps a star, checks that the other action is hidden, taps the visible one, and returns the
 * intent that was started. It then checks that three ShareActivity visits show no prompt. Five
 * stars lead to an ACTION_VIEW intent for the store's details page of this package. Three stars
 * lead to an ACTION_SENDTO mailto intent.
 */
package com.obdarex.collageeditor.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obdarex.collageeditor.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import piccollage.photolayout.collageeditorlight.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateDialogTest {

    /** Taps a star, then the button it shows; returns the started intent. */
    private Intent rateWith(Activity activity, int star, int button, int hidden) {
        new RatingDialog().show(activity);
        // Read right after show(), so the latest dialog is this rating dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(star).performClick();
        // Lets the star click update the dialog before the visibility check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dialog.findViewById(hidden).getVisibility());
        dialog.findViewById(button).performClick();
        // Pressing the action must also dismiss the dialog.
        assertFalse(dialog.isShowing());
        // Read before the share visits, so the intent returned is the one the button started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // the share screen asks no more: three visits would have reached the prompt again
        for (int i = 0; i < 3; i++) {
            // The file at this path is not created here. The visits only check whether the prompt
            // appears.
            Robolectric.buildActivity(ShareActivity.class,
                    new Intent().putExtra("share_uri", "/sdcard/collage.png")).setup();
            // If no new dialog opens, the latest is still the dismissed rating dialog, so this is
            // never null and reads false.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        return started;
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = rateWith(activity, R.id.iv_star_5, R.id.iv_rate, R.id.iv_feedback);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data URI must end with details?id= followed by this package's name.
        assertTrue(intent.getDataString().endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void fewerStarsOpenFeedback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = rateWith(activity, R.id.iv_star_3, R.id.iv_feedback, R.id.iv_rate);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The feedback action must address mail through the mailto scheme.
        assertEquals("mailto", intent.getData().getScheme());
    }
}
