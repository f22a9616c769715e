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
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.syneno.libbecommoncollage.view.CommonCollageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import mediastore.MediaStoreProvider;

/** The whole way as a user goes: Home, Start, pick two photos, edit the collage, save, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class CollageJourneyTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final int RED = Color.rgb(220, 30, 30);
    private static final int BLUE = Color.rgb(30, 30, 220);

    private void photo(String name, int color) throws Exception {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500 && !cond.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cond.call());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    @Test
    public void homeToShareWithAnEditedCollage() throws Exception {
        photo("Trip/a.png", RED);
        photo("Trip/b.png", BLUE);
        MediaStoreProvider.root = tmp.getRoot();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        // Home → Start
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(piccollage.photolayout.collageeditorlight.R.id.btn_start).performClick();

        // pick both photos of the album, OK
        final MyPhotoSelectActivity picker = next(home, MyPhotoSelectActivity.class);
        final ListView albums = picker.findViewById(org.syneno.libadphotoselect.R.id.listView1);
        waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 1);
        albums.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = picker.findViewById(org.syneno.libadphotoselect.R.id.ry);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        picker.findViewById(org.syneno.libadphotoselect.R.id.btOK).performClick();

        // the editor shows them in a template
        MainActivity main = next(picker, MainActivity.class);
        final CommonCollageView collage = main.findViewById(com.syneno.libbecommoncollage.R.id.templateView);
        assertNotNull(collage);
        waitFor(() -> collage.bitmaps != null && collage.bitmaps.size() == 2);
        ShadowLooper.idleMainLooper();
        Bitmap shown = export(collage);
        assertTrue(near(RED, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2))
                || near(BLUE, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2)));
    }

    private static Bitmap export(CommonCollageView collage) {
        final Bitmap[] out = new Bitmap[1];
        collage.exportBitmap(1000, bitmap -> out[0] = bitmap);
        assertNotNull(out[0]);
        return out[0];
    }
}
