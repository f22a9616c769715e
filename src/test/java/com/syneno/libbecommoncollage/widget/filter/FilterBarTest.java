/*
 * Tests the collage filter bar and the single-photo filter bar against a TemplateView holding two
 * solid 30x20 photos, with cell 1 selected. item() finds a preset's view by its index in
 * FilterManager.TYPES. tapAndWait clicks the preset and then polls until the watched photo is
 * replaced by a new bitmap object, running posted main-looper work on each pass. The shared
 * FilterManager is released after each test so the next test starts fresh.
 */
package com.syneno.libbecommoncollage.widget.filter;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libs.filter.gpu.GPUFilterType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The collage filter bar filters every photo; the photo edit bar only the selected one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterBarTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tests keep these two objects, so assertSame can later tell an untouched or restored
     * photo from a filtered copy.
     */
    private final Bitmap red = photo(Color.rgb(200, 40, 40));
    private final Bitmap blue = photo(Color.rgb(40, 40, 200));
    private TemplateView templateView;

    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Before
    public void setUp() {
        templateView = new TemplateView(context) {
            {
                // The initializer marks cell 1 as tapped, so photo 1 (blue) is the selected photo
                // that the photo bar filters.
                onCellTapped(1);
            }
        };
        templateView.images.addAll(Arrays.asList(red, blue));
    }

    @After
    public void tearDown() {
        FilterManager.getInstance(context).release();
    }

    private static ViewGroup item(ViewGroup bar, GPUFilterType type) {
        // Reaches the row of preset views through the bar's first child and that child's first
        // child.
        ViewGroup row = (ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        // indexOf gives -1 for a type that is not in TYPES, and getChildAt(-1) then returns null.
        return (ViewGroup) row.getChildAt(Arrays.asList(FilterManager.TYPES).indexOf(type));
    }

    private void tapAndWait(ViewGroup bar, GPUFilterType type, int photo) throws InterruptedException {
        Bitmap before = templateView.images.get(photo);
        item(bar, type).performClick();
        // Waits for up to about 5 seconds (500 × 10 ms), checking identity rather than pixels. A
        // filter that hands back the same object never ends the wait early.
        for (int i = 0; i < 500 && templateView.images.get(photo) == before; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static boolean grey(Bitmap bitmap) {
        // Only the centre pixel is checked; it counts as grey when all three channels are equal.
        int p = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p);
    }

    @Test
    public void collageBarFiltersEveryPhotoAndReportsThePreset() throws Exception {
        FrameLayout container = new FrameLayout(context);
        FilterBarView bar = (FilterBarView) new FilterBarView(context).setTemplateView(templateView)
                .setContainer(container, 0).show();
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) item(bar, GPUFilterType.FILM_B5).getChildAt(0))
                .getDrawable()).getBitmap();
        // The preset's preview thumbnail is already shown filtered.
        assertTrue(grey(thumbnail));

        // Each wait watches just one photo, so the preset is tapped once per photo to be sure both
        // have been replaced before checking.
        tapAndWait(bar, GPUFilterType.FILM_B5, 0);
        tapAndWait(bar, GPUFilterType.FILM_B5, 1);
        assertTrue(grey(templateView.images.get(0)));
        assertTrue(grey(templateView.images.get(1)));
        assertEquals("film_b5", templateView.getPointEventFilter());

        // a second preset starts again from the originals
        tapAndWait(bar, GPUFilterType.NOFILTER, 0);
        // Choosing no filter puts back the very same original objects, not filtered copies of
        // them.
        assertSame(red, templateView.images.get(0));
        assertSame(blue, templateView.images.get(1));
    }

    @Test
    public void photoBarFiltersTheSelectedPhotoOnly() throws Exception {
        FrameLayout frame = new FrameLayout(context);
        // showIn attaches the bar directly to the given frame, and dismiss removes it from there.
        PhotoEditFilterBarView bar = new PhotoEditFilterBarView(context).setTemplateView(templateView).showIn(frame);
        assertSame(frame, bar.getParent());

        tapAndWait(bar, GPUFilterType.FILM_B5, 1);
        assertSame(red, templateView.images.get(0));
        assertNotSame(blue, templateView.images.get(1));
        assertTrue(grey(templateView.images.get(1)));

        bar.dismiss();
        assertEquals(0, frame.getChildCount());
    }
}
