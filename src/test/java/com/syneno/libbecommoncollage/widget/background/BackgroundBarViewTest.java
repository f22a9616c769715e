/*
 * Robolectric tests that build a 300-px CommonCollageView from two generated photos, open the
 * background or frame bar over it, click through the bar's views, and check each result by
 * exporting the collage and reading pixels. setUp lays out the collage, sets a two-photo template
 * and photos, and gives it a 20-px outer border, so border(x) samples at y=5 land inside that
 * border band. The background tests confirm each choice through an export pixel and the collage's
 * point-event name. The frame test reads seek-bar values straight back from the collage. The last
 * two tests rebind an adapter cell from one item to another and check that the earlier item's
 * selection style and late-loading icon never reach it; finishLoads waits for loader threads to
 * post to the main looper and then runs what they posted.
 */
package com.syneno.libbecommoncollage.widget.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.syneno.instafilter.resource.FilterResource;
import com.syneno.libbecommoncollage.BlurSettings;
import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.CommonCollageView;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libbecommoncollage.widget.blur.BlurBarView;
import com.syneno.libbecommoncollage.widget.collage.CollageTemplateList;
import com.syneno.libbecommoncollage.widget.frame.FrameBarView;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** The background and frame bars as the bottom bar opens them, on a collage of two photos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackgroundBarViewTest {
	/**
	 * A fresh folder for each test holds the picked photo file, so nothing carries over between
	 * tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Used as both the view size and the export size, so export pixel coordinates equal view
	 * coordinates.
	 */
	private static final int SIZE = 300;
	private Context context;
	private CommonCollageView collage;
	private FrameLayout container;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		container = new FrameLayout(context);
		collage = new CommonCollageView(context);
		// No window lays the views out here, so the collage gets its 300x300 bounds by hand.
		container.addView(collage, new FrameLayout.LayoutParams(SIZE, SIZE));
		collage.layout(0, 0, SIZE, SIZE);
		// photo 0: red left half, blue right half; photo 1: green
		List<Bitmap> photos = Arrays.asList(halves(Color.RED, Color.BLUE), halves(Color.GREEN, Color.GREEN));
		// The frame test depends on this template placing photo 0 in the left cell and photo 1 in
		// the right, with the seam at x=150.
		collage.setCollageTemplate(new CollageTemplateList(context, 2).getTemplate(0), SIZE, SIZE);
		collage.setBitmapList(photos);
		collage.loadBitmaps(photos, true);
		// This gives a 20-px band along the top edge (rows 0 to 19); border() reads from it at
		// y=5.
		collage.setOuterWidth(20);
	}

	@After
	public void tearDown() {
		// Blur settings are static and outlive the test, so they are reset after every test to
		// keep the blur test from affecting the others.
		BlurSettings.reset();
	}

	/**
	 * Columns 0 to 99 get the left colour and columns 100 to 199 the right one, giving a sharp
	 * seam at x=100 that blur tests can smear.
	 */
	private static Bitmap halves(int left, int right) {
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		p.setColor(left);
		c.drawRect(0, 0, 100, 200, p);
		p.setColor(right);
		c.drawRect(100, 0, 200, 200, p);
		return b;
	}

	/**
	 * Attaches the bar to the container at index 0 with no bottom bar; the cast is needed because
	 * show() returns the base type. fragment may be null unless the test needs the bar to start an
	 * activity for a result.
	 */
	private BackgroundBarView openBar(Fragment fragment) {
		return (BackgroundBarView) new BackgroundBarView(context).setFragment(fragment).setTemplateView(collage)
				.setContainer(container, 0).setBottomBar(null).show();
	}

	/**
	 * The callback's bitmap is held in a one-element array. The assert requires exportBitmap to
	 * have called back before it returns, because nothing here waits.
	 */
	private Bitmap export() {
		final Bitmap[] out = new Bitmap[1];
		collage.exportBitmap(SIZE, new TemplateView.BitmapCallback() {
			@Override
			public void onBitmap(Bitmap bitmap) {
				out[0] = bitmap;
			}
		});
		assertNotNull(out[0]);
		return out[0];
	}

	/** The export's colour at x along the top border (inside the 20 px outer width). */
	private int border(int x) {
		// x=150 is the middle of the width, and x=120 is 30 px left of it.
		return export().getPixel(x, 5);
	}

	/**
	 * Each channel may differ by up to 8, which absorbs rounding from scaling, blurring and colour
	 * conversion; the message shows both colours in hex.
	 */
	private static void assertColor(int expected, int actual) {
		String msg = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
		assertEquals(msg, Color.alpha(expected), Color.alpha(actual), 8);
		assertEquals(msg, Color.red(expected), Color.red(actual), 8);
		assertEquals(msg, Color.green(expected), Color.green(actual), 8);
		assertEquals(msg, Color.blue(expected), Color.blue(actual), 8);
	}

	/**
	 * The click goes through the list's own item view, so the item's listener runs just as a tap
	 * would run it.
	 */
	private static void clickItem(View panel, int listId, int position) {
		((LHHWBHorizontalListView) panel.findViewById(listId)).getItemView(position).performClick();
	}

	@Test
	public void noneColourAndGroupImageBecomeTheBackground() {
		BackgroundBarView bar = openBar(null);
		// With nothing chosen yet, the border is white.
		assertColor(Color.WHITE, border(150));

		bar.findViewById(R.id.img_background_color).performClick();
		ViewGroup sub = (ViewGroup) bar.findViewById(R.id.ly_background_sub);
		// An open sub-panel hides the main function row; the back button empties the sub-panel and
		// shows the row again.
		assertEquals(View.INVISIBLE, bar.findViewById(R.id.function_area).getVisibility());
		// Item 3 of the colour list is the red colour resource, and the point event is "colorbg_"
		// followed by that resource's name.
		clickItem(sub, R.id.hrzBackgroundColor, 3);
		assertColor(context.getResources().getColor(R.color.bg_color_red), border(150));
		assertEquals("colorbg_bg_color_red", collage.getPointEventBg());
		sub.findViewById(R.id.ly_background_back).performClick();
		assertEquals(0, sub.getChildCount());
		assertEquals(View.VISIBLE, bar.findViewById(R.id.function_area).getVisibility());

		bar.findViewById(R.id.img_background_image1).performClick();
		clickItem(sub, R.id.hrzBackgroundImage, 1);
		// This is the colour of the second image in the first image group at the sampled point.
		assertColor(Color.rgb(255, 152, 0), border(150));
		assertEquals("imgbg1_bg1_2", collage.getPointEventBg());
		bar.findViewById(R.id.img_background_image4).performClick();
		clickItem(sub, R.id.hrzBackgroundImage, 0);
		assertColor(Color.rgb(33, 33, 33), border(150));

		bar.findViewById(R.id.img_background_none).performClick();
		// Choosing none leaves the border fully transparent rather than white.
		assertEquals(0, Color.alpha(border(150)));
		assertEquals("none", collage.getPointEventBg());
	}

	@Test
	public void aBlurredPhotoAtALevelBecomesTheBackground() {
		BackgroundBarView bar = openBar(null);
		bar.findViewById(R.id.img_background_blur).performClick();
		ViewGroup images = (ViewGroup) bar.findViewById(R.id.ly_blur_images);
		ViewGroup levels = (ViewGroup) bar.findViewById(R.id.ly_blur_levels);
		// One image row per photo, and five blur levels.
		assertEquals(2, images.getChildCount());
		assertEquals(5, levels.getChildCount());

		// Photo 1 is solid green, so it stays green at any blur level.
		images.getChildAt(1).performClick();
		assertColor(Color.GREEN, border(150));
		// photo 0 at level 1 (radius 5 on 200 px): sharp halves; at level 5 (radius 49): the
		// red side near the middle takes in blue
		images.getChildAt(0).performClick();
		levels.getChildAt(0).performClick();
		// At x=120 the red side is close enough to the middle for level 5 to mix in blue, but
		// level 1 leaves it red.
		int weak = border(120);
		assertTrue(Integer.toHexString(weak), Color.red(weak) > 240 && Color.blue(weak) < 15);
		levels.getChildAt(4).performClick();
		int strong = border(120);
		assertTrue(Integer.toHexString(strong), Color.red(strong) < 220 && Color.blue(strong) > 35);

		// the editor's start: photo 0 blurred by the blur value
		collage.clearBackground();
		// applyBlur is called without the bar, with photo index 0 and a blur value: value 0 keeps
		// the red sharp at x=120, and value 100 mixes in blue.
		BlurBarView.applyBlur(collage, 0, 0);
		assertColor(Color.RED, border(120));
		BlurBarView.applyBlur(collage, 0, 100);
		assertTrue(Color.blue(border(120)) > 35);
	}

	@Test
	public void aPickedPhotoBecomesTheBackground() throws Exception {
		// A fully set-up activity, with the fragment attached through commitNow, lets the bar
		// start its pick from that fragment, and the activity's shadow records the started intent.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Fragment fragment = new Fragment();
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
		BackgroundBarView bar = openBar(fragment);

		bar.findViewById(R.id.img_background_add).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		File f = tmp.newFile("picked.png");
		FileOutputStream out = new FileOutputStream(f);
		halves(Color.YELLOW, Color.YELLOW).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// another request's result leaves the background
		bar.onActivityResult(257, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		assertColor(Color.WHITE, border(150));
		bar.onActivityResult(256, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		assertColor(Color.YELLOW, border(150));
		assertEquals("picsbg", collage.getPointEventBg());

		// a camera-style result: the bitmap in the "data" extra
		bar.onActivityResult(256, Activity.RESULT_OK, new Intent().putExtra("data", halves(Color.CYAN, Color.CYAN)));
		assertColor(Color.CYAN, border(150));
	}

	@Test
	public void theFrameBarSetsBorderWidthsAndCornerRadius() {
		// With both widths at zero, the plain export shows the photos edge to edge: photo 0 fills
		// the left cell, so (145,150) is its blue half and (150,150) is already photo 1's green.
		collage.setOuterWidth(0);
		collage.setInnerWidth(0);
		FrameBarView bar = (FrameBarView) new FrameBarView(context).setTemplateView(collage).setContainer(container, 0)
				.setBottomBar(null).show();
		Bitmap plain = export();
		assertColor(Color.RED, plain.getPixel(5, 5));
		assertColor(Color.BLUE, plain.getPixel(145, 150));
		assertColor(Color.GREEN, plain.getPixel(150, 150));

		((android.widget.SeekBar) bar.findViewById(R.id.seek_bar_outer)).setProgress(20);
		((android.widget.SeekBar) bar.findViewById(R.id.seek_bar_inner)).setProgress(30);
		((android.widget.SeekBar) bar.findViewById(R.id.seek_bar_radius)).setProgress(40);
		// Each bar's progress is carried over one to one as a width or radius in pixels.
		assertEquals(20, collage.getOuterWidth());
		assertEquals(30, collage.getInnerWidth());
		assertEquals(40, collage.getRadius());
		// The last change made, the radius, sets the reported frame event.
		assertEquals("corner", collage.getPointEventFrame());
		Bitmap framed = export();
		// x=5 lies in the outer border, and 145 and 150 lie in the inner border around the seam,
		// so all three are white.
		assertColor(Color.WHITE, framed.getPixel(5, 150));
		assertColor(Color.WHITE, framed.getPixel(145, 150));
		assertColor(Color.WHITE, framed.getPixel(150, 150));
		// just inside the left cell's corner: cut off by the radius
		assertColor(Color.WHITE, framed.getPixel(23, 23));
		// x=60 lies inside the left cell past both borders, where photo 0's red still shows.
		assertColor(Color.RED, framed.getPixel(60, 150));
	}

	private static Bitmap icon(int color) {
		Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** An item whose icon is a new bitmap of one colour; an enabled one loads it on a thread. */
	private static Resource item(final int color, final boolean async) {
		// The instance initializer sets the inherited enabled field, which is what makes this item
		// load its icon asynchronously.
		return new Resource() {
			{
				enabled = async;
			}

			@Override
			public Bitmap loadBitmap() {
				return icon(color);
			}
		};
	}

	/** Lets the icon loads still on their threads post their results, and runs them. */
	private static void finishLoads() throws InterruptedException {
		// Polls for up to about 3 seconds (300 × 10 ms) while the main looper has nothing queued,
		// then runs whatever arrived. If no load posts, it moves on once the limit is reached.
		for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Bitmap drawn(View view) {
		// The view is given an exact 40x40 size and drawn into a bitmap, so the checks see
		// everything it paints, including any selection border over the icon.
		view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 40, 40);
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	@Test
	public void aReusedBackgroundCellTakesNoTintOrIconOfItsEarlierItem() throws Exception {
		// Item 0 is a filter resource with a red icon; item 1 is a blue item that is not
		// asynchronous.
		Resource filter = new FilterResource() {
			@Override
			public Bitmap loadBitmap() {
				return icon(Color.RED);
			}
		};
		BackgroundAdapter adapter = new BackgroundAdapter(context, new Resource[] {filter, item(Color.BLUE, false)});
		// With no selection, neither bind applies a selected style.
		adapter.setSelectedPosition(-1);
		ListView parent = new ListView(context);
		// the list scrolls: the cell of item 0, its filter icon still loading, now shows item 1
		View cell = adapter.getView(0, null, parent);
		adapter.getView(1, cell, parent);
		ImageView image = (ImageView) cell.findViewById(R.id.img_main);

		// Selecting item 0, which the cell no longer shows, must not tint it.
		adapter.setSelectedPosition(0);
		assertNull(image.getColorFilter());
		// Once item 0's red icon finishes loading, it must not replace item 1's blue one in the
		// reused cell.
		finishLoads();
		assertColor(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void aReusedResourceCellTakesNoBorderOrIconOfItsEarlierItem() throws Exception {
		// Item 0's icon loads on a thread, while item 1's does not.
		ResourceItemAdapter adapter = new ResourceItemAdapter(context,
				new Resource[] {item(Color.RED, true), item(Color.BLUE, false)});
		ListView parent = new ListView(context);
		// the list scrolls: the cell of item 0, its icon still loading, now shows item 1
		View cell = adapter.getView(0, null, parent);
		adapter.getView(1, cell, parent);
		View image = cell.findViewById(R.id.item_icon);

		adapter.setSelected(0);
		// At the left edge, (1,20), the cell shows item 1's blue icon with no border, because item
		// 0 is selected.
		assertColor(Color.BLUE, drawn(image).getPixel(1, 20));
		adapter.setSelected(1);
		// Once item 1 is selected, its selection border colour covers the left edge.
		assertColor(Color.rgb(0, 235, 232), drawn(image).getPixel(1, 20));
		finishLoads();
		// The centre stays blue after item 0's delayed red load has posted.
		assertColor(Color.BLUE, drawn(image).getPixel(20, 20));
	}
}
