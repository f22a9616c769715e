/*
 * Lays the keyboard layout out at a width of 400 and heights of 800, 500 and 800, recording each
 * size-change callback as isShow plus the bottom edge. The first layout reports not shown, the
 * shrink to 500 reports the keyboard shown, and the return to 800 reports it hidden.
 */
package com.syneno.libbecommoncollage.widget.snap;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The keyboard layout tells the caption bar when the window shrinks for the keyboard and grows back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BestKeyboardLayoutTest {

	@Test
	public void shrinkingIsTheKeyboardShowingAndGrowingBackItHiding() {
		BestKeyboardLayout layout = new BestKeyboardLayout(RuntimeEnvironment.getApplication());
		final List<String> calls = new ArrayList<>();
		layout.setOnSizeChangedListener(new BestKeyboardLayout.OnSizeChangedListener() {
			@Override
			public void onSizeChanged(boolean isShow, int l, int r, int b) {
				// Only isShow and the bottom edge are recorded; l and r are left out.
				calls.add(isShow + " " + b);
			}
		});
		lay(layout, 800);
		lay(layout, 500);
		lay(layout, 800);
		assertEquals("[false 800, true 500, false 800]", calls.toString());
	}

	/**
	 * Exact measuring and a direct layout call change the view's size without a window, which is
	 * enough to fire the size-change callback.
	 */
	private static void lay(View v, int height) {
		v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 400, height);
	}
}
