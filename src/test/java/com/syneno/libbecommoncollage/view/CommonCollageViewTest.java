/*
 * Drives CommonCollageView directly, the way the editor fragment and the bottom bars do.
 * openWith() loads photo files through CollageImageLoader, applies template 0 at the size stored
 * in BlurSettings, and hands over the bitmaps. export() renders at the "middle" size level, and
 * at() samples its pixels at fractions of its size. The tests change the template, the ratio or
 * the selected photo through real bars and touches and then check colours in the export.
 * BlurSettings holds static size state, which setUp sets and tearDown resets so tests cannot see
 * each other's sizes. events records the editor bar callbacks in order.
 */
package com.syneno.libbecommoncollage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.syneno.libbecommoncollage.BlurSettings;
import com.syneno.libbecommoncollage.CollageBackgroundConfig;
import com.syneno.libbecommoncollage.CollageImageLoader;
import com.syneno.libbecommoncollage.activity.CollageConstants;
import com.syneno.libbecommoncollage.widget.collage.CollageTemplateList;
import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.widget.collage.TemplateViewBar;
import com.syneno.libbecommoncollage.widget.photoedit.TemplateViewEditBar2;
import com.syneno.libbecommoncollage.widget.scale.ScaleBarView;
import com.syneno.libs.collagelib.template.CollageTemplate;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The collage as the fragment and the bottom bar drive it: load, lay out, edit, re-lay, export. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonCollageViewTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Side of the square area the view sits in. It is also passed to BlurSettings as the collage
	 * size.
	 */
	private static final int SIZE = 300;
	private Context context;
	private CommonCollageView collageView;
	private FrameLayout container;
	/**
	 * One "added" or "removed" entry per callback. The selection test compares the whole list.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		container = new FrameLayout(context);
		collageView = new CommonCollageView(context);
		container.addView(collageView, new FrameLayout.LayoutParams(SIZE, SIZE));
		// On removal the listener also clears the selection, so the next tap starts with no photo
		// selected.
		collageView.editorBarListener = new TemplateView.EditorBarListener() {
			@Override
			public void onEditorBarAdded() {
				events.add("added");
			}

			@Override
			public void onEditorBarRemoved() {
				events.add("removed");
				collageView.clearSelection();
			}
		};
		// Must run before openWith, which reads the collage height and width back from
		// BlurSettings.
		BlurSettings.setSize(SIZE, SIZE);
	}

	@After
	public void tearDown() {
		BlurSettings.reset();
	}

	/**
	 * Paints the left and right halves of a 200 × 200 bitmap separately, so mirroring and turning
	 * show up as colours moving. Passing the same colour twice gives a solid photo.
	 */
	private Uri photoFile(String name, int left, int right) throws Exception {
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		p.setColor(left);
		c.drawRect(0, 0, 100, 200, p);
		p.setColor(right);
		c.drawRect(100, 0, 200, 200, p);
		File f = tmp.newFile(name + ".png");
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Closed before returning, so the loader reads a complete PNG.
		out.close();
		return Uri.fromFile(f);
	}

	/** The fragment's start: CollageImageLoader.loadImages, then template 0 of the list at the stored size. */
	private void openWith(Uri... uris) throws Exception {
		final List<Bitmap> loaded = new ArrayList<Bitmap>();
		// done[0] ends the wait and done[1] marks a failure. Arrays are used because the anonymous
		// callback can only write to effectively final locals.
		final boolean[] done = new boolean[2];
		// getImageSize derives the decode size from the maximum image size and the number of
		// photos.
		CollageImageLoader.loadImages(context, Arrays.asList(uris),
				CollageBackgroundConfig.getImageSize(CollageConstants.MAX_IMAGE_SIZE, uris.length),
				new CollageImageLoader.LoadCallback() {
					@Override
					public void onBitmapsLoaded(List<Bitmap> bitmaps) {
						loaded.addAll(bitmaps);
						done[0] = true;
					}

					@Override
					public void onCollageFailed() {
						done[0] = done[1] = true;
					}

					@Override
					public void onCollageRetry() {
					}
				});
		// Waits at most 250 × 20 ms = 5 s for a callback, running main-looper tasks between
		// sleeps.
		for (int i = 0; i < 250 && !done[0]; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertFalse("loading failed", done[1]);
		assertEquals(uris.length, loaded.size());
		CollageTemplateList list = new CollageTemplateList(context, loaded.size());
		collageView.bitmapCount = loaded.size();
		// The size is passed as height then width. With the square 300 × 300 setup, both are SIZE.
		collageView.setCollageTemplate(list.getTemplate(0), BlurSettings.getCollageHeight(), BlurSettings.getCollageWidth());
		collageView.setBitmapList(loaded);
		collageView.loadBitmaps(loaded, true);
	}

	private Bitmap export() {
		final Bitmap[] out = new Bitmap[1];
		// out[0] is asserted as soon as exportBitmap returns, so the callback must have run
		// synchronously by then.
		collageView.exportBitmap(CollageBackgroundConfig.getSizeLevel("middle"), new TemplateView.BitmapCallback() {
			@Override
			public void onBitmap(Bitmap bitmap) {
				out[0] = bitmap;
			}
		});
		assertNotNull(out[0]);
		return out[0];
	}

	/** Colour of the export at a point given as a fraction of the collage. */
	private static int at(Bitmap b, float fx, float fy) {
		// Fractions are truncated to pixels: 0.25 of 1440 is 360. fx and fy must stay below 1 to
		// remain inside the bitmap.
		return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		// Event times of 0 are enough for the view. recycle() returns the pooled event once it has
		// been dispatched.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		collageView.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void twoPhotosFillTheirCellsAndATemplateChangeReLaysThem() throws Exception {
		openWith(photoFile("a", Color.RED, Color.RED), photoFile("b", Color.BLUE, Color.BLUE));
		Bitmap first = export();
		// A square collage exported at the "middle" level comes out 1440 × 1440.
		assertEquals(1440, first.getWidth());
		assertEquals(1440, first.getHeight());
		// template 0 for two photos: left and right halves
		assertEquals(Color.RED, at(first, 0.25f, 0.5f));
		assertEquals(Color.BLUE, at(first, 0.75f, 0.5f));

		// The bar gets a template list for two photos and is attached to the container at index 0
		// with no bottom bar, then shown.
		TemplateViewBar bar = (TemplateViewBar) new TemplateViewBar(context, null)
				.setTemplateManager(new CollageTemplateList(context, 2)).setTemplateView(collageView)
				.setContainer(container, 0).setBottomBar(null).show();
		assertTrue(bar.isShown());
		LHHWBHorizontalListView icons = (LHHWBHorizontalListView) bar.findViewById(R.id.hrzTemplate);
		assertEquals(new CollageTemplateList(context, 2).getCount(), icons.getAdapter().getCount());
		// Clicking icon 1 applies template 1 to the collage view.
		icons.getItemView(1).performClick();

		// template 1: top and bottom halves
		Bitmap second = export();
		assertEquals(Color.RED, at(second, 0.75f, 0.25f));
		assertEquals(Color.BLUE, at(second, 0.25f, 0.75f));
		// The template name reported once template 1 is applied.
		assertEquals("g2_1", collageView.getPointEventTemplate());
	}

	@Test
	public void aRatioChangeResizesTheCollage() throws Exception {
		openWith(photoFile("a", Color.RED, Color.RED), photoFile("b", Color.BLUE, Color.BLUE));
		// setMaxSize bounds the area that each ratio is fitted into, here the 300 × 300 square.
		ScaleBarView bar = (ScaleBarView) new ScaleBarView(context).setMaxSize(SIZE, SIZE).setTemplateView(collageView)
				.setContainer(container, 0).setBottomBar(null).show();
		LHHWBHorizontalListView ratios = (LHHWBHorizontalListView) bar.findViewById(R.id.hrzTemplate);
		// The ratio list holds 11 entries.
		assertEquals(11, ratios.getAdapter().getCount());
		ratios.getItemView(1).performClick(); // 1:2
		ShadowLooper.idleMainLooper();

		// Item 1 in a 300 × 300 area gives a width of 150, half of SIZE, and keeps the height at
		// 300. The export is therefore 720 × 1440.
		assertEquals(1, BlurSettings.getScaleIndex());
		assertEquals(SIZE / 2, collageView.getLayoutParams().width);
		assertEquals(SIZE / 2, BlurSettings.getCollageWidth());
		Bitmap out = export();
		assertEquals(720, out.getWidth());
		assertEquals(1440, out.getHeight());
		assertEquals(Color.RED, at(out, 0.25f, 0.5f));
		assertEquals(Color.BLUE, at(out, 0.75f, 0.5f));
		// The scale value reported once item 1 is chosen.
		assertEquals("2.0", collageView.getPointEventScale());

		// in a tall area, 1:2 takes its whole height and 2:1 its whole width
		bar.setMaxSize(SIZE, 2 * SIZE);
		ratios.getItemView(1).performClick();
		assertEquals(SIZE, collageView.getLayoutParams().width);
		assertEquals(2 * SIZE, collageView.getLayoutParams().height);
		ratios.getItemView(2).performClick(); // 2:1
		assertEquals(SIZE, collageView.getLayoutParams().width);
		assertEquals(SIZE / 2, collageView.getLayoutParams().height);
	}

	@Test
	public void aSelectedPhotoIsMirroredRotatedAndDragged() throws Exception {
		openWith(photoFile("a", Color.RED, Color.GREEN), photoFile("b", Color.BLUE, Color.BLUE));
		// the left cell is 150 x 300: the square photo fills its height, red left / green right
		tap(75, 150);
		assertEquals(Arrays.asList("added"), events);
		// In the 1440-wide export, x = 72 lies in the left cell (0 to 720). The square photo is
		// scaled to the full 1440 height, so its centre 720 pixels fill the cell and the left half
		// of the cell shows red.
		assertEquals(Color.RED, at(export(), 0.05f, 0.25f));
		// the fragment opens the photo edit bar on onEditorBarAdded
		FrameLayout editorLayout = new FrameLayout(context);
		TemplateViewEditBar2 editBar = new TemplateViewEditBar2(context);
		// The edit bar is attached to its own layout, and its buttons act on the selected photo.
		editBar.setTemplateView(collageView).setContainer(editorLayout, 0).setBottomBar(null).show();

		editBar.findViewById(R.id.edit_mirror_h).performClick();
		assertEquals(Color.GREEN, at(export(), 0.05f, 0.25f));
		// A second mirror restores the first orientation, so the turn starts from the unmirrored
		// photo.
		editBar.findViewById(R.id.edit_mirror_h).performClick();
		editBar.findViewById(R.id.edit_turn_right).performClick();
		// turned right, the red half is on top
		Bitmap turned = export();
		assertEquals(Color.RED, at(turned, 0.25f, 0.05f));
		assertEquals(Color.GREEN, at(turned, 0.25f, 0.95f));
		// The right cell's photo is solid blue and must not be affected by editing the left one.
		assertEquals(Color.BLUE, at(turned, 0.75f, 0.5f));

		// No drag has happened yet. A 50 px move inside the left cell must set the flag.
		assertFalse(collageView.isMoveImageUsed());
		touch(MotionEvent.ACTION_DOWN, 75, 150);
		touch(MotionEvent.ACTION_MOVE, 75, 200);
		touch(MotionEvent.ACTION_UP, 75, 200);
		assertTrue(collageView.isMoveImageUsed());

		// Tapping the selected photo again deselects it and fires "removed". The bar stays shown
		// until its own close button is clicked.
		tap(75, 150);
		assertEquals(Arrays.asList("added", "removed"), events);
		assertTrue(editBar.isShown());
		editBar.findViewById(R.id.layout_close).performClick();
		assertFalse(editBar.isShown());
	}

	@Test
	public void aFolderTemplateIsReadFromItsTemplateInfo() throws Exception {
		openWith(photoFile("a", Color.RED, Color.RED), photoFile("b", Color.GREEN, Color.GREEN),
				photoFile("c", Color.BLUE, Color.BLUE));
		CollageTemplateList list = new CollageTemplateList(context, 3);
		CollageTemplate folder = null;
		// Keeps the last template whose folder path matches. If none matches, folder stays null
		// and the next line throws.
		for (int i = 0; i < list.getCount(); i++) {
			if ("template/3/2/".equals(list.getTemplate(i).getFolderPath()))
				folder = list.getTemplate(i);
		}
		// template/3/2/TemplateInfo.xml: three rows
		assertEquals(3, folder.getPolygons().size());
		// The first point of polygon 1 is read from the XML as y = 1020 in the template's own
		// coordinates.
		assertEquals(1020, folder.getPolygons().get(1).getPoints().get(0).getPoint().y);
		// Applies the folder template to the three photos already loaded. The samples at 0.15, 0.5
		// and 0.85 of the height fall in the three rows.
		collageView.setCollageTemplate(folder, SIZE, SIZE);
		Bitmap out = export();
		assertEquals(Color.RED, at(out, 0.5f, 0.15f));
		assertEquals(Color.GREEN, at(out, 0.5f, 0.5f));
		assertEquals(Color.BLUE, at(out, 0.5f, 0.85f));
	}

	@Test
	public void unreadablePhotosReachOnCollageFailed() throws Exception {
		final boolean[] failed = new boolean[1];
		// none.png is never created in the folder, so the load must fail. The size of 960 is
		// passed directly instead of through getImageSize.
		CollageImageLoader.loadImages(context, Arrays.asList(Uri.fromFile(new File(tmp.getRoot(), "none.png"))), 960,
				new CollageImageLoader.LoadCallback() {
					@Override
					public void onBitmapsLoaded(List<Bitmap> bitmaps) {
					}

					@Override
					public void onCollageFailed() {
						failed[0] = true;
					}

					@Override
					public void onCollageRetry() {
					}
				});
		// Polls up to 5 s, as openWith does, for the failure callback.
		for (int i = 0; i < 250 && !failed[0]; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(failed[0]);
	}
}
