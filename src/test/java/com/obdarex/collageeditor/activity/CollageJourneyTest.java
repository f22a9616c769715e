/*
 * Drives one user journey through real activities under Robolectric. Two single-colour PNGs in a
 * temporary folder are served by MediaStoreProvider. Every hand-off goes through next, which takes
 * the intent the previous activity started and builds its target with it. In the editor, each edit
 * is checked by exporting the collage and sampling pixels at fractions of its size with at and
 * near. Layout checks compare window rectangles from box, and touches go through tap as a down-up
 * pair on the decor view. Finally the saved PNG is compared with the last export, and the share
 * preview and Home's exit dialog are checked.
 */
package com.obdarex.collageeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.libbecommoncollage.CollageBackgroundConfig;
import com.syneno.libbecommoncollage.view.CommonCollageView;
import com.syneno.libbecommoncollage.widget.collage.BestViewTemplateBottomBar;
import com.syneno.libbecommoncollage.widget.snap.BestDragSnapView;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;
import com.syneno.libs.sticker.a.StickerItem;
import com.syneno.libstickercollage.stickervertical.VerStickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import mediastore.MediaStoreProvider;

/** The whole way as a user goes: Home, Start, pick two photos, edit the collage, save, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class CollageJourneyTest {
    /**
     * Gives each run a fresh folder, deleted afterwards. It holds the photos and becomes the
     * provider's root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Red and blue differ by 190 in both the red and blue channels, far beyond near's tolerance,
     * so a sample can never match the wrong photo.
     */
    private static final int RED = Color.rgb(220, 30, 30);
    private static final int BLUE = Color.rgb(30, 30, 220);

    /**
     * Creates parent folders so that both names under Trip share one folder, which the picker
     * later lists as its only album.
     */
    private void photo(String name, int color) throws Exception {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Polls up to 500 times, sleeping 10 ms of real time and running the main looper each round,
     * so background work gets about 5 s. The final assert fails the test if the condition still
     * does not hold.
     */
    private static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500 && !cond.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cond.call());
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call for the same start finds
     * nothing and fails. The target is built with that intent so its extras arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Accepts a per-channel difference below 12 to absorb scaling and filtering rounding, and
     * ignores alpha. For example, (220,30,30) against (210,38,25) differs by 10, 8 and 5 and
     * matches.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    @Test
    public void homeToShareWithAnEditedCollage() throws Exception {
        photo("Trip/a.png", RED);
        photo("Trip/b.png", BLUE);
        // The root is set before the provider is registered, so its first album query already
        // lists Trip.
        MediaStoreProvider.root = tmp.getRoot();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        // Home → Start
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Permissions are granted before the click, because the start button checks them at that
        // moment.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(piccollage.photolayout.collageeditorlight.R.id.btn_start).performClick();

        // pick both photos of the album, OK
        final MyPhotoSelectActivity picker = next(home, MyPhotoSelectActivity.class);
        final ListView albums = picker.findViewById(org.syneno.libadphotoselect.R.id.listView1);
        // Albums load in the background, hence the wait for exactly one entry rather than a direct
        // read.
        waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 1);
        albums.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = picker.findViewById(org.syneno.libadphotoselect.R.id.ry);
        // A RecyclerView creates item views only in measure and layout; 480 by 800 leaves room for
        // both photos.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(2, grid.getChildCount());
        // Clicking red before blue sets the photo order. The checks below expect red in the first
        // cell.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        picker.findViewById(org.syneno.libadphotoselect.R.id.btOK).performClick();

        // the editor shows them in a template
        MainActivity main = next(picker, MainActivity.class);
        final CommonCollageView collage = main.findViewById(com.syneno.libbecommoncollage.R.id.templateView);
        assertNotNull(collage);
        // Photo bitmaps decode in the background; the collage is exported only once both are
        // present.
        waitFor(() -> collage.bitmaps != null && collage.bitmaps.size() == 2);
        ShadowLooper.idleMainLooper();
        Bitmap shown = export(collage);
        // template 0 for two photos: left and right halves
        assertTrue(near(RED, at(shown, 0.25f, 0.5f)));
        assertTrue(near(BLUE, at(shown, 0.75f, 0.5f)));
        BestViewTemplateBottomBar bottomBar = main.findViewById(com.syneno.libbecommoncollage.R.id.viewTemplateBottomBar1);
        ViewGroup tools = main.findViewById(com.syneno.libbecommoncollage.R.id.ly_sub_function);
        // the square lies in the middle of the free area between the top bar and the bottom bar
        int top = box(main.findViewById(piccollage.photolayout.collageeditorlight.R.id.main_top))[3];
        int bottom = box(bottomBar)[1];
        int[] square = box(collage);
        // The gap above the collage equals the gap below it within 1 pixel, so the collage is
        // centred in the space between the bars.
        assertEquals(square[1] - top, bottom - square[3], 1);

        // another template: top and bottom halves
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_template).performClick();
        ((LHHWBHorizontalListView) tools.findViewById(com.syneno.libbecommoncollage.R.id.hrzTemplate)).getItemView(1).performClick();
        ShadowLooper.idleMainLooper();
        Bitmap relaid = export(collage);
        assertTrue(near(RED, at(relaid, 0.5f, 0.25f)));
        assertTrue(near(BLUE, at(relaid, 0.5f, 0.75f)));

        // a tall and a wide ratio: the collage on screen takes the export's shape, all of it in the free area
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_scale).performClick();
        // Item 0 comes last, returning to the starting ratio, which is why the box must equal
        // square again after the loop.
        for (int ratio : new int[]{1, 2, 0}) {
            ((LHHWBHorizontalListView) tools.findViewById(com.syneno.libbecommoncollage.R.id.hrzTemplate)).getItemView(ratio).performClick();
            ShadowLooper.idleMainLooper();
            Bitmap out = export(collage);
            int[] b = box(collage);
            // Screen and export shapes agree within 0.01. For example, a 600 by 800 export needs a
            // box ratio near 0.75.
            assertEquals((float) out.getWidth() / out.getHeight(), (float) (b[2] - b[0]) / (b[3] - b[1]), 0.01f);
            // Using the bar's width as the right limit assumes the bar starts at x 0 of the
            // window.
            assertTrue(b[0] >= 0 && b[1] >= top && b[2] <= bottomBar.getWidth() && b[3] <= bottom);
        }
        assertTrue(Arrays.equals(square, box(collage)));

        // an outer border, then a background colour: it shows in the border around the cells
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_frame).performClick();
        ((SeekBar) tools.findViewById(com.syneno.libbecommoncollage.R.id.seek_bar_outer)).setProgress(20);
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_bg).performClick();
        tools.findViewById(com.syneno.libbecommoncollage.R.id.img_background_color).performClick();
        ((LHHWBHorizontalListView) tools.findViewById(com.syneno.libbecommoncollage.R.id.hrzBackgroundColor)).getItemView(3).performClick();
        ShadowLooper.idleMainLooper();
        final int background = main.getResources().getColor(com.syneno.libbecommoncollage.R.color.bg_color_red);
        // A sample at 0.003 of the width falls in the left border: on an export 1000 pixels wide
        // it is pixel 3.
        assertTrue(near(background, at(export(collage), 0.003f, 0.5f)));

        // a filter on every photo: the black-and-white film preset (the 11th)
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_filter).performClick();
        // The filter bar is assumed to be the last child added to the tools area.
        ViewGroup filterBar = (ViewGroup) tools.getChildAt(tools.getChildCount() - 1);
        // The old bitmaps are kept so the wait can detect by identity when filtering has produced
        // new ones.
        final Bitmap red = collage.images.get(0), blue = collage.images.get(1);
        ViewGroup presets = (ViewGroup) ((ViewGroup) filterBar.getChildAt(0)).getChildAt(0);
        // Child 10 counted from zero is the eleventh preset.
        presets.getChildAt(10).performClick();
        waitFor(() -> collage.images.get(0) != red && collage.images.get(1) != blue);
        Bitmap filtered = export(collage);
        // grey demands exactly equal channels, so a slight tint fails it.
        assertTrue(grey(at(filtered, 0.5f, 0.25f)) && grey(at(filtered, 0.5f, 0.75f)));

        // a sticker from the panel
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_sticker).performClick();
        ViewGroup stickerHost = main.findViewById(com.syneno.libbecommoncollage.R.id.ly_sticker_function);
        final VerStickerView panel = (VerStickerView) stickerHost.getChildAt(0);
        final ViewPager pages = panel.findViewById(com.syneno.libstickercollage.R.id.view_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        ShadowLooper.idleMainLooper();
        // a finger on the first sticker: the filter bar no longer lies over the panel
        tap(main, ((GridView) pages.getChildAt(0)).getChildAt(0));
        assertEquals(1, collage.getStickerCount());
        // The centre pixel with only the first sticker, used later to prove that deleting the
        // second one left the collage as it was.
        int first = at(export(collage), 0.5f, 0.5f);
        StickerItem kept = collage.getStickerSurface().getStickerView().getStickers().get(0);
        // a second one over it, then its delete handle: the first stays and no photo is selected
        tap(main, ((GridView) pages.getChildAt(0)).getChildAt(1));
        assertEquals(2, collage.getStickerCount());
        // getCorners is read relative to the sticker surface, so the surface origin is added
        // before tapping. Its first point is the handle tapped below.
        float[] corners = collage.getStickerSurface().getStickerView().getSelectedSticker().getCorners();
        int[] surface = box(collage.getStickerSurface());
        // The surface must end above the sticker panel, otherwise the corner tap could land on the
        // panel.
        assertTrue(surface[3] <= box(stickerHost)[1]);
        tap(main, surface[0] + corners[0], surface[1] + corners[1]);
        assertEquals(Collections.singletonList(kept), collage.getStickerSurface().getStickerView().getStickers());
        // -1 means no photo cell is selected, and the photo editor area holds no views.
        assertEquals(-1, collage.getSelectedIndex());
        assertEquals(0, ((ViewGroup) main.findViewById(com.syneno.libbecommoncollage.R.id.ly_photoeditor)).getChildCount());
        assertEquals(first, at(export(collage), 0.5f, 0.5f));

        // a caption
        bottomBar.findViewById(com.syneno.libbecommoncollage.R.id.ly_snap).performClick();
        ViewGroup captionHost = main.findViewById(com.syneno.libbecommoncollage.R.id.ly_tag_function);
        captionHost.findViewById(com.syneno.libbecommoncollage.R.id.btn_snap_new).performClick();
        ((EditText) main.findViewById(com.syneno.libbecommoncollage.R.id.edit_tag_text)).setText("Hello");
        captionHost.findViewById(com.syneno.libbecommoncollage.R.id.btn_snap_finish).performClick();
        ShadowLooper.idleMainLooper();
        BestDragSnapView captions = main.findViewById(piccollage.photolayout.collageeditorlight.R.id.drag_snap_view);
        assertEquals(1, captions.getChildCount());
        // the tools are closed and the collage is back in the middle above them, the captions right over it
        assertTrue(Arrays.equals(square, box(collage)));
        // The caption layer covers exactly the collage box, so captions line up with the photos
        // beneath them.
        assertTrue(Arrays.equals(square, box(captions)));
        Bitmap edited = export(collage);
        // the sticker and the caption lie on screen where they are in the export
        View screen = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Cropping the screenshot to the collage box makes the same fractions point at the same
        // spots in both images, even though their pixel sizes differ.
        shot = Bitmap.createBitmap(shot, square[0], square[1], square[2] - square[0], square[3] - square[1]);
        // The points are the sticker in the centre, the caption strip near the top and a photo.
        for (float[] p : new float[][]{{0.5f, 0.5f}, {0.3f, 0.02f}, {0.5f, 0.25f}}) {
            assertTrue(near(at(edited, p[0], p[1]), at(shot, p[0], p[1])));
        }

        // save: the share screen shows the saved PNG, which holds the edits
        main.findViewById(piccollage.photolayout.collageeditorlight.R.id.top_bar_save).performClick();
        // Saving finishes in the background. peek waits for the start without consuming it, so
        // next can still read it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ShareActivity share = next(main, ShareActivity.class);
        String path = share.getIntent().getStringExtra("share_uri");
        assertTrue(path, path.contains("Pictures/" + main.getString(piccollage.photolayout.collageeditorlight.R.string.app_name) + "/"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved file uses the same size level as export, so the widths match exactly.
        assertEquals(edited.getWidth(), saved.getWidth());
        // PNG is lossless, so saved pixels must equal the export exactly, not just be near it.
        for (float[] p : new float[][]{{0.003f, 0.5f}, {0.5f, 0.25f}, {0.5f, 0.75f}, {0.5f, 0.5f}, {0.5f, 0.05f}}) {
            assertEquals(at(edited, p[0], p[1]), at(saved, p[0], p[1]));
        }
        // the edits in the PNG: background in the border, grey photos, the sticker in the middle,
        // the caption's dark strip along the top
        assertTrue(near(background, at(saved, 0.003f, 0.5f)));
        assertTrue(grey(at(saved, 0.5f, 0.25f)) && grey(at(saved, 0.5f, 0.75f)));
        assertTrue(!grey(at(saved, 0.5f, 0.5f)));
        // The caption strip is darker than the plain border: its red channel is more than 40 below
        // the background's red.
        assertTrue(Color.red(at(saved, 0.003f, 0.02f)) < Color.red(background) - 40);
        ImageView preview = share.findViewById(piccollage.photolayout.collageeditorlight.R.id.iv_share_MBp_preview);
        Bitmap previewed = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The share preview must show the saved image, checked at a photo pixel.
        assertEquals(at(saved, 0.5f, 0.25f), at(previewed, 0.5f, 0.25f));

        // Back on Home shows the exit dialog
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(piccollage.photolayout.collageeditorlight.R.string.com_exit_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    private static boolean grey(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    /**
     * Truncates to whole pixels, so fractions must stay below 1: at 1.0 the index equals the width
     * and getPixel throws.
     */
    private static int at(Bitmap b, float fx, float fy) {
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    /** left, top, right, bottom in the window */
    private static int[] box(View view) {
        // Width and height come from the last layout, so a view not yet laid out gives a zero-size
        // box.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    private static void tap(Activity activity, View view) {
        int[] b = box(view);
        tap(activity, (b[0] + b[2]) / 2f, (b[1] + b[3]) / 2f);
    }

    private static void tap(Activity activity, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at one point 50 ms apart form a tap, far short of a long press. The 300 ms
        // idle then runs any click handling that was posted.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static Bitmap export(CommonCollageView collage) {
        final Bitmap[] out = new Bitmap[1];
        // The result is read right after the call, which assumes the callback has already run. If
        // it were deferred, out[0] would still be null and the assertion would fail.
        collage.exportBitmap(CollageBackgroundConfig.getSizeLevel("middle"), bitmap -> out[0] = bitmap);
        assertNotNull(out[0]);
        return out[0];
    }
}
