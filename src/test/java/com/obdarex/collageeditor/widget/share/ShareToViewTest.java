/*
 * Builds ShareToView on a bare activity with an image path and clicks its buttons by their label.
 * click() searches the view's first child row for a Button whose text matches and fails the test
 * if there is none. A target registered in the shadow package manager receives ACTION_SEND with
 * its package set and the file URI as the stream. "More" opens a chooser around a send intent with
 * no package. A target with no registered activity starts nothing and shows a toast instead.
 */
package com.obdarex.collageeditor.widget.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareToViewTest {
    private Activity activity;
    private ShareToView view;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ShareToView(activity);
        // Both must be set before any click. The path given here becomes the EXTRA_STREAM file
        // URI, as the first test asserts.
        view.setActivity(activity);
        view.setShareBitmap("/sdcard/collage.jpg");
    }

    private void click(String name) {
        // Expects every child of the first row to be a Button. Any other view type would throw
        // ClassCastException here.
        ViewGroup row = (ViewGroup) view.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            Button button = (Button) row.getChildAt(i);
            // contentEquals compares the String with the button's CharSequence text, whatever its
            // implementation.
            if (name.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + name);
    }

    @Test
    public void buttonsSendTheImageToTheirAppOrTheChooser() throws Exception {
        ComponentName share = new ComponentName("com.instagram.android", "com.instagram.Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(share, filter);

        click("Instagram");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        // The stream must equal Uri.fromFile of the path passed to setShareBitmap.
        assertEquals(Uri.fromFile(new File("/sdcard/collage.jpg")), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        click("More");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        // With no package set, the chooser can list every handler for the send.
        assertNull(inner.getPackage());
    }

    @Test
    public void anAbsentAppGetsAMessage() {
        click("WhatsApp");
        // Nothing is registered for this target in this test, so no activity starts and only the
        // toast shows.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }
}
