/*
 * Checks that the multi photo selector limits what it hands on. A media store with three photos in
 * one album is built, the album list is awaited, the limit is lowered to 2, then all three cells
 * are clicked and OK is pressed. The subclass captures the URI list passed to onUrisChosen so the
 * test can inspect it after the confirm button.
 */
package com.syneno.libs.sysphotoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.syneno.libadphotoselect.photoselect.PickerTestSupport.mediaStore;
import static org.syneno.libadphotoselect.photoselect.PickerTestSupport.waitFor;

import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LHHMultiPhotoSelectorActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Overrides the selector's callback to keep the chosen list instead of acting on it; the field
     * stays null until OK is pressed.
     */
    public static class ChoosingActivity extends LHHMultiPhotoSelectorActivity {
        List<Uri> chosen;

        @Override
        public void onUrisChosen(List<Uri> uris) {
            chosen = uris;
        }
    }

    @Test
    public void confirmHandsOnAtMostTheMaximum() throws Exception {
        File root = mediaStore(tmp.getRoot(), "Trip/a.png", "Trip/b.png", "Trip/c.png");
        ChoosingActivity activity = Robolectric.buildActivity(ChoosingActivity.class).setup().get();
        final ListView albums = activity.findViewById(R.id.listView1);
        // The album adapter appears asynchronously, so the test polls until it exists before
        // clicking an album.
        waitFor(() -> albums.getAdapter() != null);
        // Set after the albums load and before any cell is clicked, so all three clicks count
        // against the limit of 2.
        activity.setMaxCount(2);

        albums.performItemClick(null, 0, 0);
        // Runs the work the album click posted, so albumFragment has its view and the album's grid
        // is in place.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.albumFragment.getView();
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // The third click goes past the maximum of 2; the checks below only require that
            // exactly two distinct photos of the album come out.
            grid.performItemClick(null, i, i);
        }
        activity.findViewById(R.id.btOK).performClick();

        assertEquals(2, activity.chosen.size());
        for (Uri uri : activity.chosen) {
            // Each URI's parent folder must be Trip under the media root, so every chosen photo
            // comes from the clicked album.
            assertEquals(new File(root, "Trip").getPath(), new File(uri.getPath()).getParent());
        }
        assertNotEquals(activity.chosen.get(0), activity.chosen.get(1));
    }
}
