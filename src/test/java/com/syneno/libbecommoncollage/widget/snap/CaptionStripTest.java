/*
 * Builds an activity whose root holds a 300-px collage, a snap view with the drag_snap_view id,
 * and an edit text. The first test wires the caption bar's listener to the snap view and the edit
 * text, adds a caption, drags it, and deletes it by long press. The second test checks that a
 * sticker marker in a caption is drawn as that sticker. Each step is checked through a 1200-px
 * export read back pixel by pixel. Posted work is run with ShadowLooper after each action, because
 * strips are added and removed through the main looper.
 */
package com.syneno.libbecommoncollage.widget.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmerix.libsticker.sticker2.StickerManagerFactory;
import com.galmerix.libsticker.sticker2.StickerModeManager;
import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.CommonCollageView;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libs.resource.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


/** A caption typed in the caption bar becomes a strip over the collage, is moved, saved and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptionStripTest {
	private static final int SIZE = 300;

	/**
	 * These fields are shared by the test body, the listener, touch() and export();
	 * onTagStyleChosen replaces chosen.
	 */
	private BestDragSnapView snapView;
	private CommonCollageView collageView;
	private SnapTagItem chosen;

	@Test
	public void aCommittedCaptionIsAStripThatMovesIsExportedAndIsRemoved() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		collageView = new CommonCollageView(activity);
		root.addView(collageView, new FrameLayout.LayoutParams(SIZE, SIZE));
		snapView = new BestDragSnapView(activity, null);
		snapView.setId(R.id.drag_snap_view);
		root.addView(snapView, new FrameLayout.LayoutParams(SIZE, SIZE));
		final EditText editText = new EditText(activity);
		root.addView(editText);
		activity.setContentView(root);

		// the bottom bar's part (BestViewTemplateBottomBar.showSnapBar/hideSnapInput)
		chosen = SnapTagLoader.load(SnapTagManager.getInstance(activity).getItem(0), activity);
		SnapTagBarView bar = new SnapTagBarView(activity, editText,
				(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
		bar.setOnTagNewListener(new SnapTagBarView.OnTagNewListener() {
			@Override
			public void onNewTag() {
				editText.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish() {
				// Finishing with empty text adds no strip.
				if (editText.getText().length() > 0) snapView.addSnapItem(editText.getText(), chosen);
			}

			@Override
			public void onTagStyleChosen(Resource resource) {
				chosen = SnapTagLoader.load((SnapTagItem) resource, snapView.getContext());
			}
		});
		root.addView(bar);
		bar.show();
		// The first tag item, loaded before any style is picked, is the one named framenone.
		assertEquals("framenone", chosen.getName());

		// style 1 (a blue frame), new caption, type, finish
		((LinearLayout) bar.findViewById(R.id.ly_snap_styles)).getChildAt(1).performClick();
		bar.findViewById(R.id.btn_snap_new).performClick();
		editText.setText("Hi");
		bar.findViewById(R.id.btn_snap_finish).performClick();
		// The strip is added through posted work, so the looper must run before the children are
		// counted.
		ShadowLooper.idleMainLooper();
		assertEquals(1, snapView.getChildCount());
		BestSnapMainLayout strip = (BestSnapMainLayout) snapView.getChildAt(0);
		assertEquals("Hi", strip.tagText.getText().toString());
		int frameBlue = Color.rgb(0x33, 0x66, 0xcc);
		int stripHeight = strip.getHeight();
		// Height is imageHeight × screen width / baseWidth, multiplied before the integer
		// division. For example, a base width of 100, an image height of 60 and a 320-px screen
		// give 192.
		assertEquals(chosen.getImageHeight() * activity.getResources().getDisplayMetrics().widthPixels
				/ chosen.getBaseWidth(), stripHeight);
		// the frame is saved with the collage, at the top
		Bitmap out = export();
		assertEquals(frameBlue, out.getPixel(4, 4));

		// dragged down by 100 px
		touch(MotionEvent.ACTION_DOWN, 20, 10);
		touch(MotionEvent.ACTION_MOVE, 20, 60);
		touch(MotionEvent.ACTION_MOVE, 20, 110);
		touch(MotionEvent.ACTION_UP, 20, 110);
		ShadowLooper.idleMainLooper();
		assertEquals(100, ((RelativeLayout.LayoutParams) strip.getLayoutParams()).topMargin);
		out = export();
		// k converts view pixels to export pixels; for a 1200-px export of the 300-px view it is
		// 4, so the moved frame's row 4 is at (100 + 4) × 4 = 416.
		float k = out.getWidth() / (float) SIZE;
		assertNotEquals(frameBlue, out.getPixel(4, 4));
		assertEquals(frameBlue, out.getPixel(4, (int) ((100 + 4) * k)));

		// long press, Yes: removed
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		touch(MotionEvent.ACTION_DOWN, 20, 110);
		// Running the looper past the long-press timeout lets the pending long-press check fire,
		// and that check shows the delete dialog.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, snapView.getChildCount());
		// After removal, the spot where the moved frame was is no longer the frame's blue.
		assertNotEquals(frameBlue, export().getPixel(4, (int) ((100 + 4) * k)));
	}

	@Test
	public void aStickerMarkerInACaptionIsSavedAsTheSticker() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		collageView = new CommonCollageView(activity);
		root.addView(collageView, new FrameLayout.LayoutParams(SIZE, SIZE));
		snapView = new BestDragSnapView(activity, null);
		snapView.setId(R.id.drag_snap_view);
		root.addView(snapView, new FrameLayout.LayoutParams(SIZE, SIZE));
		activity.setContentView(root);
		// The bracketed marker in the caption text stands for a sticker; it is added straight to
		// the snap view, without the bar.
		snapView.addSnapItem("Go [aurona_000_aurona]", SnapTagManager.getInstance(activity).getItem(0));
		ShadowLooper.idleMainLooper();

		// The sticker's reference colour is the centre pixel of sticker 0 drawn at 20x20, and it
		// is compared exactly, with no tolerance.
		int sticker = StickerManagerFactory.getManager(activity, StickerModeManager.StickerMode.STICKERALL)
				.getSticker(0).getBitmap(20, 20).getPixel(10, 10);
		Bitmap out = export();
		// band is the strip's height in export pixels, and the check scans the row halfway down
		// it.
		int band = (int) (snapView.getChildAt(0).getHeight() * out.getWidth() / (float) SIZE);
		int found = 0;
		for (int x = 0; x < out.getWidth(); x++)
			if (out.getPixel(x, band / 2) == sticker) found++;
		assertTrue(found > 0);

		// a tall frame whose text row is at its top: text and sticker are saved in that row
		SnapTagItem tall = new SnapTagItem();
		tall.setName("tall");
		tall.setSource(Resource.SourceType.ASSERT);
		tall.setAssetName("snap/frame1.png");
		tall.setBaseWidth(100);
		tall.setImageHeight(60);
		snapView.removeAllViews();
		snapView.addSnapItem("Hi [aurona_000_aurona]", SnapTagLoader.load(tall, activity));
		ShadowLooper.idleMainLooper();
		out = export();
		BestSnapMainLayout strip = (BestSnapMainLayout) snapView.getChildAt(0);
		band = (int) (strip.getHeight() * out.getWidth() / (float) SIZE);
		// rowBottom is the text view's bottom in export pixels. The sticker must appear halfway
		// down the text row, and no pure white pixel may appear between the row's bottom and the
		// bottom of the band.
		int rowBottom = (int) (strip.tagText.getBottom() * out.getWidth() / (float) SIZE);
		int rowSticker = 0, white = 0;
		for (int x = 0; x < out.getWidth(); x++) {
			if (out.getPixel(x, rowBottom / 2) == sticker) rowSticker++;
			for (int y = rowBottom; y < band; y++)
				if (out.getPixel(x, y) == Color.WHITE) white++;
		}
		assertTrue(rowSticker > 0);
		assertEquals(0, white);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Each call builds a single event with the down and event times both set to now, and it is
		// recycled once dispatched.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		snapView.dispatchTouchEvent(e);
		e.recycle();
	}

	private Bitmap export() {
		final Bitmap[] out = new Bitmap[1];
		// The export is 1200 px wide, four times the 300-px view.
		collageView.exportBitmap(1200, new TemplateView.BitmapCallback() {
			@Override
			public void onBitmap(Bitmap bitmap) {
				out[0] = bitmap;
			}
		});
		return out[0];
	}
}
