/*
 * Prepares sample photos, starts the launcher activity and writes a screenshot, in that order.
 * Four 300 by 400 single-colour PNGs go to DCIM/Camera under external storage. MediaStoreProvider
 * is then rooted at that storage and registered under the media authority before any activity
 * exists, so the app's first queries already find the photos. The launcher is resolved from the
 * package manager rather than named, so a change of launcher in the manifest needs no change here.
 * After the main looper has run for a while, the decor view is drawn into a bitmap and saved as
 * PNG.
 */
package com.obdarex.collageeditor;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import mediastore.MediaStoreProvider;

/**
 * Starts the app under Robolectric from the manifest's launcher activity, with the MediaStore
 * stand-in over a few sample photos, and saves a screenshot of the first screen to
 * target/screenshot-home.png. Run: mvn -B test -Dtest=RunApp (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class RunApp {

    @Test
    public void startAndScreenshot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the device's photos: a few sample images under DCIM/Camera, served as the MediaStore
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The mkdirs result is ignored. When the folder already exists, the samples are simply
        // written over, because FileOutputStream truncates.
        camera.mkdirs();
        // Opaque ARGB values, one per file, giving sample0.png to sample3.png.
        int[] colors = {0xffe53935, 0xff43a047, 0xff1e88e5, 0xfffdd835};
        for (int i = 0; i < colors.length; i++) {
            Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(camera, "sample" + i + ".png"))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The root is set before registration so the provider serves this folder from its first
        // query.
        MediaStoreProvider.root = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        // the launcher activity the manifest names
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException if the package
        // declares no launcher activity.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, info.activityInfo.name);
        // Robolectric needs a Class, so the resolved name is loaded. The unchecked cast relies on
        // the manifest entry being an Activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advances the main looper by 500 ms of simulated time so that delayed start-up work shows
        // in the screenshot.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        View root = activity.getWindow().getDecorView();
        // The decor view's laid-out size decides the shot: 360 by 640 dp at hdpi (1.5x) gives 540
        // by 960 pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // A relative path, so the file lands under the working directory's target folder.
        File file = new File("target/screenshot-home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Getting here already shows that start-up and drawing threw nothing; the assertion itself
        // only rules out a null activity.
        assertNotNull(activity);
        System.out.println("started " + info.activityInfo.name + ", screenshot: " + file.getAbsolutePath());
    }
}
