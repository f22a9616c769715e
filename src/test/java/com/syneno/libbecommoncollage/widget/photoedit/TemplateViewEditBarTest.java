/*
 * Clicks each button of the photo edit bar and records what reaches the listener and the
 * TemplateView, whose mirror and rotate are overridden to log calls. A mirror click made before
 * any listener is set records nothing. After that, the six buttons map in order to onClose,
 * onFilter, mirror(-180), mirror(0), rotate(-90) and rotate(90).
 */
package com.syneno.libbecommoncollage.widget.photoedit;

import android.app.Application;
import android.content.Context;

import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateViewEditBarTest {

    @Test
    public void buttonsReachListenerAndTemplateView() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        // Built in code with no attribute set.
        TemplateViewEditBar bar = new TemplateViewEditBar(context, null);
        bar.setTemplateView(new TemplateView(context) {
            @Override
            public void mirror(int direction) {
                calls.add("mirror " + direction);
            }

            @Override
            public void rotate(int degrees) {
                calls.add("rotate " + degrees);
            }
        });
        bar.findViewById(R.id.edit_mirror_h).performClick(); // nothing until a listener is set
        bar.setOnPhotoEditBarListener(new TemplateViewEditBar.PhotoEditBarListener() {
            public void onClose() { calls.add("close"); }
            public void onFilter() { calls.add("filter"); }
        });
        int[] ids = {R.id.layout_close, R.id.edit_filter, R.id.edit_mirror_h, R.id.edit_mirror_v,
                R.id.edit_turn_left, R.id.edit_turn_right};
        for (int id : ids)
            bar.findViewById(id).performClick();
        // An entry for the early click would show up before "close", so the expected list also
        // shows that click reached neither the listener nor the view.
        assertEquals("[close, filter, mirror -180, mirror 0, rotate -90, rotate 90]", calls.toString());
    }
}
