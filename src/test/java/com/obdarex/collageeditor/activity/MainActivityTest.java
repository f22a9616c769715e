/*
 * Drives the editor activity under Robolectric at a fixed phone-sized screen. Each test first
 * calls open(), which writes two solid-colour PNGs into a temporary folder, starts MainActivity
 * with their file URIs in the "uris" extra, and pumps the main looper until the collage view holds
 * both bitmaps. The tests then act through real views, key events and touch events, and check the
 * results: the back confirmation dialog, the ad state after the daily cap, a failed save, the top
 * bar sliding while text or caption editing is open, the bottom bar after a lifecycle round trip,
 * and the sticker panel reloading after the store returns. controller and main are set only by
 * open(), so they are valid only after it has run.
 */
package com.obdarex.collageeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneno.libbecommoncollage.view.CommonCollageView;
import com.syneno.libbecommoncollage.widget.text.ISInstaTextView;
import com.syneno.libs.util.PreferenceUtil;
import com.syneno.libstickercollage.stickervertical.ui.MaterialLibraryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import piccollage.photolayout.collageeditorlight.R;

/** The editor screen: back asks first, a failed save says so, text editing slides the top bar, returning keeps the tools. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class MainActivityTest {
    /**
     * A fresh folder per test, deleted afterwards, so the PNGs written by open() never clash with
     * files from another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so a test can replay the lifecycle (pause through resume) on the same activity instance
     * that main points to.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void open() throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        // Two different colours give two different file names, because TemporaryFolder.newFile
        // throws if the name already exists. They also give the editor exactly two photos, which
        // the assertion below requires.
        for (int color : new int[]{0xffcc3333, 0xff3333cc}) {
            File f = tmp.newFile(Integer.toHexString(color) + ".png");
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            // try-with-resources closes the stream, so the PNG is fully written before the
            // activity tries to decode it.
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(Uri.fromFile(f).toString());
        }
        // setup() runs create, start and resume and makes the window visible. The extra carries
        // the string form of each file URI.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putStringArrayListExtra("uris", uris)).setup();
        main = controller.get();
        CommonCollageView collage = main.findViewById(com.syneno.libbecommoncollage.R.id.templateView);
        // Bitmaps load off the main thread, so the loop sleeps and then runs posted main-looper
        // tasks. It tries at most 300 times 10 ms, about 3 s, and stops as soon as both bitmaps
        // are there. bitmaps can still be null before the first callback, so it is checked before
        // size().
        for (int i = 0; i < 300 && (collage.bitmaps == null || collage.bitmaps.size() < 2); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Fails here on a load timeout instead of letting a later step fail for an unclear reason.
        assertEquals(2, collage.bitmaps.size());
    }

    /**
     * Idles first because the dialog is shown from a listener or a posted task. ShadowDialog keeps
     * returning a dialog even after it is dismissed, so the isShowing check stops this from
     * returning the dialog already answered earlier in the same test.
     */
    private AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void backAsksAndYesFinishes() throws Exception {
        open();
        main.findViewById(R.id.top_bar_back).performClick();
        AlertDialog dialog = latestDialog();
        assertEquals(main.getString(R.string.com_back_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative answer must keep the editor open, so the activity may not be finishing
        // afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!main.isFinishing());

        // The hardware back key, sent through onKeyDown, must raise the same dialog. This time the
        // positive button must finish the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSaveAdsAreLoadedAndADayAfterTheirCapTheyShowAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 25 h in milliseconds: 25 × 60 × 60 × 1000 = 90,000,000. That is one hour past a full
        // day, so the day check is not tested right at its boundary. It is stored as a string
        // because it goes through PreferenceUtil.putString.
        String dayAgo = String.valueOf(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        // 4 save ads, over the cap of 3, more than a day ago; opening the editor starts a new day
        PreferenceUtil.putString(app, "ad_config", "save_adcount", "4");
        PreferenceUtil.putString(app, "ad_config", "last_use", dayAgo);
        open();
        // Both save interstitials must exist once the editor is open, before any save.
        assertNotNull(main.admobSaveInterstitial);
        assertNotNull(main.adxSaveInterstitial);
        // The stored count of 4 is over the cap, but the last use is older than a day, so the test
        // expects ads to stay enabled.
        main.showSaveAd();
        assertTrue(main.adEnabled);

        // and so does the first save a day later
        PreferenceUtil.putString(app, "ad_config", "save_adcount", "4");
        // Written again after open() has run, so this time the day reset must come from showSaveAd
        // itself and not from startup.
        PreferenceUtil.putString(app, "ad_config", "last_use", dayAgo);
        main.showSaveAd();
        assertTrue(main.adEnabled);
    }

    @Test
    public void aFailedSaveShowsTheSnackbarAndNoShareScreen() throws Exception {
        open();
        // a file where the collage folder should be: the folder cannot be made
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs in case the pictures directory does not exist yet. createNewFile returns false if
        // the name is already taken, so the assertion also confirms that a plain file now holds
        // the folder's name.
        pictures.mkdirs();
        assertTrue(new File(pictures, main.getString(R.string.app_name)).createNewFile());

        // Saving runs asynchronously. The loop polls up to about 3 s for a TextView anywhere in
        // the decor view tree whose text is exactly photoSaveFail.
        main.findViewById(R.id.top_bar_save).performClick();
        String message = main.getString(R.string.photoSaveFail);
        TextView snackbar = null;
        for (int i = 0; i < 300 && snackbar == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            snackbar = findText(main.getWindow().getDecorView(), message);
        }
        assertNotNull(snackbar);
        // No started activity means the share screen was not opened after the failure.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Searches depth first in pre-order and returns the first TextView whose text, compared
     * through toString so spans do not matter, equals text. Returns null if none matches,
     * including for a view that is neither a TextView nor a ViewGroup.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void editingTextOrACaptionSlidesTheTopBarAwayAndBack() throws Exception {
        open();
        View topBar = main.findViewById(R.id.main_top);
        // A positive height shows layout has run. With a height of 0, the later checks against
        // -height would pass without any slide.
        assertTrue(topBar.getHeight() > 0);
        ISInstaTextView text = main.findViewById(com.syneno.libfilter.R.id.show_text_view);
        // a finger on the text button, which lies below the top bar
        View add = main.findViewById(R.id.btn_insta_text_add);
        // Window coordinates of the button's centre. The events go to the decor view so the normal
        // hit testing delivers them, as a real finger would.
        int[] at = new int[2];
        add.getLocationInWindow(at);
        float x = at[0] + add.getWidth() / 2f, y = at[1] + add.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP at the same point 50 ms later form a tap. Both use the same
        // downTime t.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the looper clock by one second so the slide animation finishes. Fully hidden
        // means a translation of minus the bar's height, within 0.5 px.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5f);
        // Ends text editing directly. The bar must then slide back to a translation of 0.
        text.finishEdit();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, topBar.getTranslationY(), 0.5f);

        // the caption tool too, also when it is closed by its own button
        View caption = main.findViewById(com.syneno.libbecommoncollage.R.id.ly_snap);
        // The first click opens the caption tool and the second click, on the same view, closes
        // it. Each must move the bar the matching way.
        caption.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5f);
        caption.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, topBar.getTranslationY(), 0.5f);
    }

    @Test
    public void returningToTheEditorKeepsOneRowOfTools() throws Exception {
        open();
        ViewGroup bottomBar = main.findViewById(com.syneno.libbecommoncollage.R.id.viewTemplateBottomBar1);
        // Before leaving, the bar holds exactly one row.
        assertEquals(1, bottomBar.getChildCount());
        // as after the share screen or the store
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, bottomBar.getChildCount());
        // Opening the template tool after the round trip must also put exactly one panel into
        // ly_sub_function.
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_template).performClick();
        ViewGroup tools = main.findViewById(com.syneno.libbecommoncollage.R.id.ly_sub_function);
        assertEquals(1, tools.getChildCount());
    }

    @Test
    public void theStoreResultReloadsTheStickerPanel() throws Exception {
        open();
        ViewGroup bottomBar = main.findViewById(com.syneno.libbecommoncollage.R.id.viewTemplateBottomBar1);
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_sticker).performClick();
        ViewGroup host = main.findViewById(com.syneno.libbecommoncollage.R.id.ly_sticker_function);
        ViewPager pages = host.findViewById(com.syneno.libstickercollage.R.id.view_pager);
        // The pager's adapter is set asynchronously after the sticker tool opens, so the loop
        // polls up to about 1 s.
        for (int i = 0; i < 100 && pages.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The reload is detected by identity: a new adapter object must replace this one.
        PagerAdapter before = pages.getAdapter();
        assertNotNull(before);

        // "more" opens the store from the activity (request 1638); an applied pack answers 1638
        host.findViewById(com.syneno.libstickercollage.R.id.btn_addmore).performClick();
        // Reads the intent passed to startActivityForResult, which must target the store activity.
        Intent store = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MaterialLibraryActivity.class.getName(), store.getComponent().getClassName());
        // Delivers the result with code 1638 and an empty intent, so the reload must not depend on
        // any extras.
        shadowOf(main).receiveResult(store, 1638, new Intent());
        // Polls until the adapter is a different object, or until about 1 s has passed.
        for (int i = 0; i < 100 && (pages.getAdapter() == null || pages.getAdapter() == before); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(pages.getAdapter() != null && pages.getAdapter() != before);
    }
}
