/*
 * Runs ShareActivity with the path of a saved PNG in "share_uri". visit() builds, sets up and
 * idles a fresh instance each time, while the state that decides the rate prompt outlives each
 * instance, so three visits in a row reach the prompt. The test checks the preview's pixels, the
 * share button view, a prompt on the third visit only, and that the home button starts
 * HomeActivity with CLEAR_TOP.
 */
package com.obdarex.collageeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdarex.collageeditor.rate.RateDialog;
import com.obdarex.collageeditor.widget.share.ShareToView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import piccollage.photolayout.collageeditorlight.R;

/** The share screen: the saved picture and the share buttons, the rate dialog every second visit after the first, home. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ShareActivity visit(String path) {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("share_uri", path)).setup().get();
        // Runs posted work, such as the preview load and any prompt, before the caller makes its
        // assertions.
        ShadowLooper.idleMainLooper();
        return share;
    }

    /**
     * False when no dialog has been shown, when the latest dialog is of another kind, or when it
     * has been dismissed.
     */
    private static boolean rateDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof RateDialog && dialog.isShowing();
    }

    @Test
    public void showsThePictureAsksForARatingOnTheThirdVisitAndGoesHome() throws Exception {
        File png = tmp.newFile("collage.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // An opaque colour that is checked again at the centre pixel (30, 30) of this 60 × 60
        // image.
        bitmap.eraseColor(0xff2266aa);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ShareActivity share = visit(png.getPath());
        ImageView preview = share.findViewById(R.id.iv_share_MBp_preview);
        // Exact pixel equality holds because PNG is lossless and the colour is fully opaque.
        assertEquals(0xff2266aa, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(30, 30));
        FrameLayout buttons = share.findViewById(R.id.ly_share);
        assertTrue(buttons.getChildAt(0) instanceof ShareToView);
        assertFalse(rateDialogShown());
        // Each visit finishes before the next one starts, so only the count carried between
        // instances can make the third visit different.
        share.finish();
        share = visit(png.getPath());
        assertFalse(rateDialogShown());
        share.finish();
        share = visit(png.getPath());
        assertTrue(rateDialogShown());
        // Dismissed so the open dialog does not sit over the home button for the click below.
        ShadowDialog.getLatestDialog().dismiss();

        share.findViewById(R.id.share_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A second read returns null, so home started exactly one activity.
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
