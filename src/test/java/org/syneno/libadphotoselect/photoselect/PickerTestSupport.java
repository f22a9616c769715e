/*
 * Builds a small photo library on disk, registers MediaStoreProvider under the "media" authority
 * to serve it, and lets tests poll a condition while draining the main looper. Image loads finish
 * on other threads and post back to the main looper, so a test can't just assert right after
 * asking for an image.
 */
package org.syneno.libadphotoselect.photoselect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import mediastore.MediaStoreProvider;
import org.robolectric.Robolectric;

/** Test helpers: a media store over a folder of small images, and waiting for background loads. */
public class PickerTestSupport {

    /** Serves the images under root as the media store; each name is "album/file.png". */
    public static File mediaStore(File root, String... names) throws Exception {
        // Set before registering so that every query the provider answers scans this folder; the
        // field is static, so it keeps this folder until the next call.
        MediaStoreProvider.root = root;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String name : names) {
            File f = new File(root, name);
            f.getParentFile().mkdirs();
            // An 8x8 bitmap in one colour, saved as a real PNG, so anything that decodes these
            // files gets a readable image.
            Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xff336699);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return root;
    }

    /** Runs the main looper until cond holds (loads run on background threads). */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        // Polls at most 300 times, 10 ms apart, so about three seconds in all; if cond still fails
        // after that, the final assert fails the test.
        for (int i = 0; i < 300 && !cond.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.call());
    }
}
