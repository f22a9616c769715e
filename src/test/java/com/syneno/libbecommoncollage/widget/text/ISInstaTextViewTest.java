/*
 * Robolectric test that wires a text tool to a collage view the way the bottom bar does. It adds
 * one text through the tool's own buttons and checks two things: the bar-visibility values sent at
 * the start and end of editing, and the exported picture. The activity records every value its
 * Observer callback receives, so their order shows when editing began and ended. The collage is
 * exported before and after the edit, and the dark pixels in its centre are counted, so the text
 * must reach the export and not only the screen.
 */
package com.syneno.libbecommoncollage.widget.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.syneno.instatextview.textview.LHHInstaTextView3;
import com.syneno.libbecommoncollage.CollageImageLoader;
import com.syneno.libbecommoncollage.view.CommonCollageView;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libfilter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/** A text added through the text tool lies on the collage and is saved with it; editing hides the bars. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ISInstaTextViewTest {

	/** The editor activity listens to the bar visibility (as MainActivity does). */
	public static class EditorActivity extends Activity implements Observer {
		/**
		 * Values in the order update received them; index 0 is expected from the start of editing
		 * and index 1 from its end.
		 */
		final List<Object> visibility = new ArrayList<>();

		@Override
		public void update(Observable o, Object arg) {
			visibility.add(arg);
		}
	}

	@Test
	public void anAddedTextIsExportedAndEditingTogglesTheBars() {
		// setup() drives the activity through its lifecycle; it is also the tool's context, so the
		// visibility values sent through textView.getContext() are read back from it.
		EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		final CommonCollageView collageView = new CommonCollageView(activity);
		// The fixed 300x300 size gives the collage real bounds to export from.
		root.addView(collageView, new FrameLayout.LayoutParams(300, 300));
		final ISInstaTextView textView = new ISInstaTextView(activity);
		root.addView(textView);
		activity.setContentView(root);

		// the bottom bar's part (BestViewTemplateBottomBar.setup/bindTextView)
		textView.getShowTextView().setStickerCanvasView(collageView.getStickerSurface());
		// The text layer draws on the collage's sticker surface and is registered with the
		// collage, which is how the text ends up in the export.
		collageView.addTextView(textView.getShowTextView());
		// Hides the bars when editing starts and shows them again when it finishes.
		textView.setFinishEditTextCall(new LHHInstaTextView3.FinishEditTextCall() {
			@Override
			public void onEditStart() {
				CollageImageLoader.setBarVisibility(textView.getContext(), View.GONE);
			}

			@Override
			public void onEditFinish() {
				CollageImageLoader.setBarVisibility(textView.getContext(), View.VISIBLE);
			}
		});
		// Runs pending main-thread work so the baseline export shows the settled collage without
		// text.
		ShadowLooper.idleMainLooper();
		int before = darkPixels(export(collageView));

		// Tapping add opens editing, so the first recorded value must be GONE.
		textView.findViewById(R.id.btn_insta_text_add).performClick();
		assertEquals(View.GONE, activity.visibility.get(0));
		((EditText) textView.findViewById(R.id.edit_insta_text)).setText("WWWW");
		// Done closes editing and adds VISIBLE as the second value.
		textView.findViewById(R.id.btn_insta_text_done).performClick();
		assertEquals(View.VISIBLE, activity.visibility.get(1));
		ShadowLooper.idleMainLooper();

		assertEquals(1, textView.getShowTextView().getTexts().size());
		// The text must add more than 100 dark samples over the baseline taken before editing.
		assertTrue(darkPixels(export(collageView)) > before + 100);
	}

	/** Dark pixels in the middle of the picture, where a new text lies. */
	private static int darkPixels(Bitmap b) {
		int n = 0;
		// Samples every second pixel over the middle fifth of the height and the middle half of
		// the width; for a 600x600 bitmap that is y 240 to 358 and x 150 to 448, 60 by 150 = 9000
		// samples.
		for (int y = b.getHeight() * 2 / 5; y < b.getHeight() * 3 / 5; y += 2)
			for (int x = b.getWidth() / 4; x < b.getWidth() * 3 / 4; x += 2)
				if (Color.red(b.getPixel(x, y)) < 60 && Color.green(b.getPixel(x, y)) < 60) n++;
		return n;
	}

	private static Bitmap export(CommonCollageView collageView) {
		// A one-element array lets the anonymous callback hand the bitmap back; out[0] is read as
		// soon as exportBitmap returns, so it is null if the callback has not run by then.
		final Bitmap[] out = new Bitmap[1];
		collageView.exportBitmap(600, new TemplateView.BitmapCallback() {
			@Override
			public void onBitmap(Bitmap bitmap) {
				out[0] = bitmap;
			}
		});
		return out[0];
	}
}
