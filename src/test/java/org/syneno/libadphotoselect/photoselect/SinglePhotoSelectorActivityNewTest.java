/*
 * Robolectric tests of the single-photo picker, run through a subclass that records what the
 * picker hands back. They check that the gallery and camera buttons start the right intents and
 * that results reach the subclass's callbacks. They also check that a from_camera start lists only
 * the Pictures/Camera bucket and passes a tap on, and that the image loader stops handing out
 * thumbnails once the activity stops again. Each test builds its photo library with mediaStore
 * before it creates the activity, so the picker's first query already sees the files.
 */
package org.syneno.libadphotoselect.photoselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.syneno.libadphotoselect.photoselect.PickerTestSupport.mediaStore;
import static org.syneno.libadphotoselect.photoselect.PickerTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneno.libs.imageloader.ImageCallback;
import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.service.LHHImageMediaItem;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.syneno.libadphotoselect.R;

@RunWith(RobolectricTestRunner.class)
public class SinglePhotoSelectorActivityNewTest {
    /** The subclass a caller hands in. */
    public static class OnePhotoActivity extends SinglePhotoSelectorActivityNew {
        /**
         * Each field keeps the last value its callback received, so a test can assert on it after
         * a click or a delivered result.
         */
        Uri galleryImage;
        String cameraError;
        LHHImageMediaItem clicked;

        @Override public void onGalleryImage(Uri photoUri) { galleryImage = photoUri; }
        @Override public void onGalleryError(String msg) { }
        @Override public void onCameraImage(Uri photoUri) { }
        @Override public void onCameraError(String msg) { cameraError = msg; }
        @Override public void onPhotoClick(LHHImageMediaItem item, View source) { clicked = item; }
        @Override public LHHImageMediaItemAd getAdItem() { return null; }
    }

    @Test
    public void galleryResultReachesTheSubclass() throws Exception {
        // photos in DCIM/Camera: the grid fills at once, with no background load
        mediaStore(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.png");
        OnePhotoActivity activity = Robolectric.buildActivity(OnePhotoActivity.class).setup().get();
        // setup() drives create, start and resume, so this counts the fragments the picker added
        // during those steps; exactly one is expected.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        activity.findViewById(R.id.single_selector_gallery).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the oldest startActivityForResult call the shadow recorded and not yet returned,
        // so the gallery click must have started a pick intent.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/1");
        // Looks up the request code the pick was started with and delivers RESULT_OK with this URI
        // to the activity, as if the gallery had returned it.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, activity.galleryImage);
    }

    @Test
    public void fromCameraShowsThePicturesCameraBucketAndHandsATapOn() throws Exception {
        // The parent of the public Pictures folder, so the names below resolve to
        // root/Pictures/... and root/DCIM/...
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        // Three images in Pictures/Camera and two in another folder; the later assert expects the
        // grid to list exactly the three.
        mediaStore(root, "Pictures/Camera/a.png", "Pictures/Camera/b.png", "Pictures/Camera/c.png",
                "DCIM/Collage Editor LightExample/x.png", "DCIM/Collage Editor LightExample/y.png");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OnePhotoActivity.class)
                .putExtra("from_camera", true);
        OnePhotoActivity activity = Robolectric.buildActivity(OnePhotoActivity.class, start).setup().get();
        // Runs the tasks that setup posted to the main looper, so the grid has its data before it
        // is measured.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = activity.findViewById(R.id.ry);
        // A RecyclerView creates no child views until it is measured and laid out; a fixed 480x800
        // size gives it children, so getChildAt(1) exists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();
        // The tapped item's path must lie under Pictures/Camera, which shows the tap on the grid
        // reached onPhotoClick with an item from that bucket.
        assertTrue(activity.clicked.getPath().startsWith(new File(root, "Pictures/Camera").getPath()));
    }

    @Test
    public void cameraResultWithoutAPictureReportsAnError() throws Exception {
        mediaStore(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.png");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OnePhotoActivity activity = Robolectric.buildActivity(OnePhotoActivity.class).setup().get();
        activity.findViewById(R.id.single_selector_camera).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // the camera answered OK but wrote no file and sent no data
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        // Read from the activity's resources, so the comparison holds whatever locale the test
        // runs in.
        assertEquals(activity.getString(R.string.pic_not_exist), activity.cameraError);
    }

    @Test
    public void afterReturningTheNextStopStillDropsTheLoadedThumbnails() throws Exception {
        File root = mediaStore(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.png");
        ActivityController<OnePhotoActivity> picker = Robolectric.buildActivity(OnePhotoActivity.class).setup();
        picker.pause().stop().restart().resume(); // back from the camera or the gallery
        LHHImageMediaItem photo = new LHHImageMediaItem();
        photo.setPath(new File(root, "DCIM/Camera/a.png").getPath());
        // Does nothing; the test only looks at loadImage's return value.
        ImageCallback ignore = (image, id) -> { };
        // After the restart, loadImage must return non-null once its background load has finished;
        // waitFor keeps draining the main looper meanwhile.
        waitFor(() -> ImageLoader.getInstance().loadImage(picker.get(), photo, 8, 30, ignore) != null);

        picker.pause().stop();
        // The second stop must make the same request return null again, so what was loaded after
        // the restart is not kept once the activity stops.
        assertNull(ImageLoader.getInstance().loadImage(picker.get(), photo, 8, 30, ignore));
    }
}
