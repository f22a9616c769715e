/*
 * Tests the newer multi photo selector over a temporary media store built by PickerTestSupport.
 * The main test opens the Trip album, selects two photos in the grid, removes one from the choose
 * bar, confirms, then backs out through the grid and the album list. The other tests check the
 * empty-gallery toast and that ImageLoader calls each thumbnail listener exactly once when more
 * requests arrive than it has threads. PickingActivity records what the selector reports so
 * assertions can read it.
 */
package org.syneno.libadphotoselect.photoselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.syneno.libadphotoselect.photoselect.PickerTestSupport.mediaStore;
import static org.syneno.libadphotoselect.photoselect.PickerTestSupport.waitFor;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.view.PhotoListAdapter;

import java.util.ArrayList;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.syneno.libadphotoselect.R;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoSelectorActivityNewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Receives the picker's result where MyPhotoSelectActivity does. */
    public static class PickingActivity extends MultiPhotoSelectorActivityNew {
        /**
         * Null until OK is pressed.
         */
        List<Uri> selected;
        /**
         * Every item tapped in the grid, in order; the call still reaches the superclass so the
         * selection happens as usual.
         */
        final List<LHHImageMediaItem> clicked = new ArrayList<>();

        @Override
        public void onPhotosSelected(List<Uri> uris) {
            selected = uris;
        }

        @Override
        public void onPhotoClick(LHHImageMediaItem item, View view) {
            clicked.add(item);
            super.onPhotoClick(item, view);
        }
    }

    @Test
    public void picksPhotosOfAnAlbumAndHandsTheChosenUrisOn() throws Exception {
        // Three files in two albums.
        mediaStore(tmp.getRoot(), "Trip/a.png", "Trip/b.png", "Home/c.png");
        final PickingActivity activity = Robolectric.buildActivity(PickingActivity.class).setup().get();
        final ListView albums = activity.findViewById(R.id.listView1);
        waitFor(() -> albums.getAdapter() != null);

        PhotoListAdapter adapter = (PhotoListAdapter) albums.getAdapter();
        // Album order is not fixed, so the names are compared as a set and the Trip index is
        // looked up.
        assertEquals(new HashSet<>(Arrays.asList("Trip", "Home")),
                new HashSet<>(Arrays.asList(adapter.getBucketName(0), adapter.getBucketName(1))));
        int trip = "Trip".equals(adapter.getBucketName(0)) ? 0 : 1;

        albums.performItemClick(null, trip, trip);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.tx_title);
        assertEquals("Trip", title.getText().toString());
        // Opening an album makes the list INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, albums.getVisibility());

        RecyclerView grid = activity.findViewById(R.id.ry);
        // Measured and laid out by hand at 480x800 so the RecyclerView binds both items as
        // children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();

        TextView counter = activity.findViewById(R.id.tx_middle);
        // The counter and the choose bar track each other: two taps give "Selected 2" and two bar
        // items.
        assertEquals("Selected 2", counter.getText().toString());
        assertEquals(2, activity.chooseBarView.getItemCount());
        ViewGroup bar = (ViewGroup) activity.chooseBarView.getChildAt(0);
        assertEquals(2, bar.getChildCount());

        // Removing the first bar item drops clicked.get(0), leaving only the second photo, which
        // is what OK then hands on.
        bar.getChildAt(0).findViewById(com.syneno.libs.R.id.ps_choose_remove).performClick();
        assertEquals("Selected 1", counter.getText().toString());
        assertEquals(1, bar.getChildCount());

        activity.findViewById(R.id.btOK).performClick();
        assertEquals(Arrays.asList(activity.clicked.get(1).getImageUri()), activity.selected);
        assertTrue(activity.selected.get(0).getPath().endsWith(".png"));

        // back: from the grid to the album list, then out of the picker
        activity.findViewById(R.id.back_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, albums.getVisibility());
        activity.findViewById(R.id.back_container).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyGalleryShowsNoPictureMessage() throws Exception {
        mediaStore(tmp.getRoot());
        Robolectric.buildActivity(PickingActivity.class).setup();
        waitFor(() -> "No picture!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gridThumbnailsReachTheirListenersOnceEach() throws Exception {
        // more photos than the loader's four threads, loaded as PhotoSelectAdapter binds them
        File root = mediaStore(tmp.getRoot(), "Trip/0.png", "Trip/1.png", "Trip/2.png", "Trip/3.png",
                "Trip/4.png", "Trip/5.png", "Trip/6.png", "Trip/7.png", "Trip/8.png", "Trip/9.png");
        // Clears queued requests first so only the ten requests below are counted.
        ImageLoader.getInstance().clearQueues();
        final Map<String, Integer> calls = new HashMap<>();
        for (int i = 0; i < 10; i++) {
            LHHImageMediaItem item = new LHHImageMediaItem();
            item.setId(String.valueOf(i));
            item.setPath(new File(root, "Trip/" + i + ".png").getPath());
            // Each listener adds one to the count for the id it receives.
            ImageLoader.getInstance().loadImage(RuntimeEnvironment.getApplication(), item, 8, 30,
                    (bitmap, id) -> calls.merge(id, 1, Integer::sum));
        }
        // Waits for all ten ids, then sleeps 200 ms and idles again so a late duplicate callback
        // would land before the check.
        waitFor(() -> calls.size() == 10);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the ten counts must be exactly 1.
        assertEquals(Collections.nCopies(10, 1), new ArrayList<>(calls.values()));
    }
}
