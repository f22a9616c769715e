/*
 * Exercises the photo picker from start to finish. PickerTestSupport.mediaStore is given the paths
 * Trip/a.png and Trip/b.png under the temporary folder. The activity lists albums, and a click on
 * the first album opens its photo grid. The test then selects two photos, clears them, picks one
 * again and presses OK, checking the counter text and the intent sent to MainActivity. Back
 * afterwards steps from the grid to the album list and then finishes the activity.
 */
package com.obdarex.collageeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.syneno.libadphotoselect.photoselect.PickerTestSupport.mediaStore;
import static org.syneno.libadphotoselect.photoselect.PickerTestSupport.waitFor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.syneno.libadphotoselect.R;

import java.util.ArrayList;

/** The app's picker: remove-all empties the choice, OK opens the editor with the chosen photos, back leaves. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoSelectActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void removeAllThenOkOpensTheEditorWithTheNewChoice() throws Exception {
        mediaStore(tmp.getRoot(), "Trip/a.png", "Trip/b.png");
        MyPhotoSelectActivity picker = Robolectric.buildActivity(MyPhotoSelectActivity.class).setup().get();
        final ListView albums = picker.findViewById(R.id.listView1);
        // The album adapter appears after an asynchronous query, so waitFor polls until it is set.
        waitFor(() -> albums.getAdapter() != null);
        albums.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = picker.findViewById(R.id.ry);
        // Measuring and laying out by hand at 480 × 800 makes the RecyclerView create its first
        // item views, so getChildAt(0) and getChildAt(1) return views that can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        TextView counter = picker.findViewById(R.id.tx_middle);
        // Each click on a grid item toggles that photo, so two clicks give a count of two.
        assertEquals("Selected 2", counter.getText().toString());

        picker.findViewById(R.id.ly_removeall).performClick();
        assertEquals("Selected 0", counter.getText().toString());

        // After remove-all, one new click must leave exactly one photo in the intent.
        grid.getChildAt(1).performClick();
        picker.findViewById(R.id.btOK).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<String> uris = editor.getStringArrayListExtra("uris");
        assertEquals(1, uris.size());
        // Either name is accepted because the grid's order follows the order of the media query.
        // The message argument prints the URI if the check fails.
        assertTrue(uris.get(0), uris.get(0).endsWith("b.png") || uris.get(0).endsWith("a.png"));

        // back: to the album list, then out
        picker.findViewById(R.id.back_container).performClick();
        // Lets the switch back to the album list finish, so the second click acts on the list and
        // finishes the activity.
        ShadowLooper.idleMainLooper();
        picker.findViewById(R.id.back_container).performClick();
        assertTrue(picker.isFinishing());
    }
}
