/*
 * Runs the bottom tool bar of a collage editor: seven buttons, and an optional ad button, that
 * each open one editing panel for a shared TemplateView. The template, filter, frame, background
 * and scale buttons build a SubToolbarBase into the content container. The sticker button puts a
 * VerStickerView into the sticker container. The snap button opens a caption bar that edits text
 * in a separate EditText overlay and commits each caption to a BestDragSnapView. The open panels
 * are held in currentToolbar, stickerView and snapBar, and dismissBars closes all of them and
 * resets the collage layout. The setters and bindSnapViews must run before setup and before any
 * button is pressed, since the click handlers read the fields they assign.
 */
package com.syneno.libbecommoncollage.widget.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.instatextview.textview.LHHInstaTextView3;
import com.syneno.libbecommoncollage.CollageImageLoader;
import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libbecommoncollage.widget.SubToolbarBase;
import com.syneno.libbecommoncollage.widget.background.BackgroundBarView;
import com.syneno.libbecommoncollage.widget.filter.FilterBarView;
import com.syneno.libbecommoncollage.widget.frame.FrameBarView;
import com.syneno.libbecommoncollage.widget.scale.ScaleBarView;
import com.syneno.libbecommoncollage.widget.snap.BestDragSnapView;
import com.syneno.libbecommoncollage.widget.snap.BestKeyboardLayout;
import com.syneno.libbecommoncollage.widget.snap.BestSnapMainLayout;
import com.syneno.libbecommoncollage.widget.snap.SnapTagBarView;
import com.syneno.libbecommoncollage.widget.snap.SnapTagItem;
import com.syneno.libbecommoncollage.widget.snap.SnapTagLoader;
import com.syneno.libbecommoncollage.widget.snap.SnapTagManager;
import com.syneno.libbecommoncollage.widget.text.ISInstaTextView;
import com.syneno.libs.bitmap.BitmapDecoder;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.util.PreferenceUtil;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libstickercollage.stickervertical.VerStickerView;
import com.syneno.libstickercollage.stickervertical.store.Sticker;
import com.syneno.libstickercollage.stickervertical.ui.MaterialLibraryActivity;
import com.syneno.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives double taps on committed captions from the BestDragSnapView, which bindSnapViews
 * registers this bar with.
 */
public class BestViewTemplateBottomBar extends LinearLayout implements
        BestDragSnapView.SnapListener {
	/**
	 * The seven tool kinds whose icon and label selection setBarSelected toggles; values().length
	 * also sets how many button slots layoutButtons reserves, and the ad button has no entry here.
	 */
	public enum BarType {
		TEMPLATE, STICKER, SCALE, BG, SNAP, FRAME, FILTER
	}

	private View bgButton;
	private View frameButton;
	private View filterButton;
	private View scaleButton;
	private View stickerButton;
	private View snapButton;
	private View templateButton;

	private ImageView bgIcon;
	private ImageView frameIcon;
	private ImageView filterIcon;
	private ImageView scaleIcon;
	private ImageView stickerIcon;
	private ImageView snapIcon;
	private ImageView templateIcon;

	private TextView bgLabel;
	private TextView frameLabel;
	private TextView filterLabel;
	private TextView scaleLabel;
	private TextView stickerLabel;
	private TextView snapLabel;
	private TextView templateLabel;

	private ImageView picsadImageView;
	private TextView picsadLabel;
	private View picsadButton;

	/**
	 * Handed only to BackgroundBarView.
	 */
	private Fragment fragment;
	/**
	 * Passed with canvasHeight to ScaleBarView as its maximum size; both stay 0 until
	 * setCanvasSize runs.
	 */
	private int canvasWidth;
	private int canvasHeight;

	/**
	 * Passed together with contentContainer to every SubToolbarBase built here.
	 */
	private int contentOffset;
	private ViewGroup contentContainer;
	private TemplateView templateView;

	private int stickerOffset;
	private ViewGroup stickerContainer;

	private ViewGroup snapContainer;

	private VerStickerView stickerView;

	/**
	 * The one tool bar built most recently; each button hides it before replacing it, so at most
	 * one of them is shown at a time.
	 */
	private SubToolbarBase currentToolbar;

	private SnapTagBarView snapBar;
	private InputMethodManager inputMethodManager;

	private ImageView snapTagImageView;
	private ImageView snapPromptImageView;

	private FrameLayout snapFrameLayout;

	private EditText snapEditText;
	private BestDragSnapView dragSnapView;
	private SnapTagItem currentSnapItem;

	/**
	 * Prompt image decoded from assets by showSnapPrompt; it is recycled and cleared when the
	 * prompt is tapped away.
	 */
	private Bitmap promptBitmap = null;

	private CollageTemplateList templateManager;

	private ISInstaTextView textView;

	private LinearLayout bottomButtonLayout;
	/**
	 * Click trail that each panel opening extends with a suffix such as "_scale" or "_text".
	 */
	private String pointEventSavePath;

	/**
	 * Set to true by any selection in setBarSelected and back to false only by dismissBars.
	 */
	private boolean showToolBar = false;

	private Context context;

	BottomBarAdClickListener adClickListener;

	public interface BottomBarAdClickListener {
		public void onAdClick();
	}

	public BestViewTemplateBottomBar(Context context) {
		super(context);
		this.context = context;
	}

	public BestViewTemplateBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void initBottomButtonLayout() {
		bottomButtonLayout = (LinearLayout) findViewById(R.id.bottom_button_fl);
		layoutButtons(BarType.values().length, false);
	}

	/**
	 * Each button gets the screen width divided by 5.5. On a 1080 px wide screen that is 196 px,
	 * so the seven buttons make the row 1372 px wide, or 1568 px once the ad slot is added.
	 */
	private void layoutButtons(int childCount, boolean needCount) {
		// each button takes a fixed share of the screen width
		int width = (int) (DisplayUtils.getScreenWidth(getContext()) / 5.5f);

		bgButton.getLayoutParams().width = width;
		frameButton.getLayoutParams().width = width;
		filterButton.getLayoutParams().width = width;
		scaleButton.getLayoutParams().width = width;
		stickerButton.getLayoutParams().width = width;
		snapButton.getLayoutParams().width = width;
		templateButton.getLayoutParams().width = width;
		// True only from setImg_picsad, which adds one slot for the ad button; otherwise the ad
		// button is hidden and takes no space.
		if (needCount) {
			picsadButton.getLayoutParams().width = width;
			picsadButton.setVisibility(View.VISIBLE);
			bottomButtonLayout.getLayoutParams().width = width
					* (childCount + 1);

		} else {
			picsadButton.setVisibility(View.GONE);
			bottomButtonLayout.getLayoutParams().width = width * childCount;

		}
	}

	/**
	 * Inflates the layout into this bar and caches the buttons, icons and labels that every other
	 * method reads, so any call that touches them before setup throws a NullPointerException.
	 */
	protected void initViews() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.common_collage_view_template_bottom_bar, this, true);
		bgButton = findViewById(R.id.ly_bg);
		frameButton = findViewById(R.id.ly_frame);
		filterButton = findViewById(R.id.ly_filter);
		scaleButton = findViewById(R.id.ly_scale);
		stickerButton = findViewById(R.id.ly_sticker);
		snapButton = findViewById(R.id.ly_snap);
		templateButton = findViewById(R.id.ly_template);
		picsadButton = findViewById(R.id.ly_picsad);

		bgIcon = (ImageView) findViewById(R.id.img_bg);
		frameIcon = (ImageView) findViewById(R.id.img_frame);
		filterIcon = (ImageView) findViewById(R.id.img_filter);
		scaleIcon = (ImageView) findViewById(R.id.img_scale);
		stickerIcon = (ImageView) findViewById(R.id.img_sticker);
		snapIcon = (ImageView) findViewById(R.id.img_snap);
		templateIcon = (ImageView) findViewById(R.id.img_template);
		picsadImageView = (ImageView) findViewById(R.id.img_picsad);

		bgLabel = (TextView) findViewById(R.id.tv_border);
		frameLabel = (TextView) findViewById(R.id.tv_frame);
		filterLabel = (TextView) findViewById(R.id.tv_filter);
		scaleLabel = (TextView) findViewById(R.id.tv_scale);
		stickerLabel = (TextView) findViewById(R.id.tv_sticker);
		snapLabel = (TextView) findViewById(R.id.tv_snap);
		templateLabel = (TextView) findViewById(R.id.tv_template);
		picsadLabel = (TextView) findViewById(R.id.tv_picsad);

		// The text view is attached to the collage only when bindTextView and setTemplateView have
		// both run before setup; if either comes later, this step is skipped and never retried.
		if (textView != null && templateView != null) {
			textView.getShowTextView()
					.setStickerCanvasView(templateView.getStickerSurface());
			templateView.addTextView(textView.getShowTextView());
		}

		setClickListeners();
	}

	private void setClickListeners() {
		stickerButton.setOnClickListener(new StickerClickListener());

		scaleButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBarSelected(BarType.SCALE, true);
				if (currentToolbar != null && currentToolbar.isShown()) {
					currentToolbar.hide();
				}

				// show() returns the bar, which is kept so that the next button press or
				// dismissBars can close it.
				currentToolbar = new ScaleBarView(getContext())
						.setMaxSize(canvasWidth, canvasHeight)
						.setTemplateView(templateView)
						.setContainer(contentContainer, contentOffset)
						.setBottomBar(BestViewTemplateBottomBar.this).show();
				reportBottomClick(getContext(), "scale");
				// The suffix is appended to whatever path is stored: starting from "collage",
				// pressing scale and then bg gives "collage_scale_bg". If no path was ever set,
				// Java concatenation starts the trail with the text "null".
				setPointEventSavePath(getPointEventSavePath() + "_scale");
			}
		});

		bgButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBarSelected(BarType.BG, true);
				if (currentToolbar != null && currentToolbar.isShown()) {
					currentToolbar.hide();
				}

				// This is the only tool bar that is given the host fragment.
				currentToolbar = new BackgroundBarView(getContext())
						.setFragment(BestViewTemplateBottomBar.this.fragment)
						.setTemplateView(BestViewTemplateBottomBar.this.templateView)
						.setContainer(contentContainer, contentOffset)
						.setBottomBar(BestViewTemplateBottomBar.this).show();
				reportBottomClick(getContext(), "bg");
				setPointEventSavePath(getPointEventSavePath() + "_bg");

			}
		});

		frameButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBarSelected(BarType.FRAME, true);
				if (currentToolbar != null && currentToolbar.isShown()) {
					currentToolbar.hide();
				}

				currentToolbar = new FrameBarView(getContext())
						.setTemplateView(templateView)
						.setContainer(contentContainer, contentOffset)
						.setBottomBar(BestViewTemplateBottomBar.this)
						.show();
				reportBottomClick(getContext(), "frame");
				setPointEventSavePath(getPointEventSavePath() + "_frame");
			}
		});

		filterButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBarSelected(BarType.FILTER, true);
				if (currentToolbar != null && currentToolbar.isShown()) {
					currentToolbar.hide();
				}
				currentToolbar = new FilterBarView(getContext())
						.setTemplateView(templateView)
						.setContainer(contentContainer, contentOffset)
						.setBottomBar(BestViewTemplateBottomBar.this).show();
				reportBottomClick(getContext(), "filter");
				setPointEventSavePath(getPointEventSavePath() + "_filter");
			}
		});

		snapButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passing false makes a fresh caption bar clear the input and fall back to the
				// default style.
				showSnapBar(false);
			}

		});

		templateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBarSelected(BarType.TEMPLATE, true);
				if (currentToolbar != null && currentToolbar.isShown()) {
					currentToolbar.hide();
				}
				// Reads the list given to setTemplateManager, so that setter must have run before
				// this button is pressed.
				currentToolbar = new TemplateViewBar(getContext(), null)
						.setTemplateManager(templateManager).setTemplateView(templateView)
						.setContainer(contentContainer, contentOffset)
						.setBottomBar(BestViewTemplateBottomBar.this).show();
				reportBottomClick(getContext(), "template");
				setPointEventSavePath(getPointEventSavePath() + "_template");
			}
		});

	}

	/**
	 * Clears the highlight of all seven tool kinds but leaves showToolBar unchanged; dismissBars
	 * resets that flag separately.
	 */
	public void deselectAll() {
		setBarSelected(BarType.BG, false);
		setBarSelected(BarType.FRAME, false);
		setBarSelected(BarType.STICKER, false);
		setBarSelected(BarType.FILTER, false);
		setBarSelected(BarType.SCALE, false);
		setBarSelected(BarType.SNAP, false);
		setBarSelected(BarType.TEMPLATE, false);
	}

	/**
	 * Selecting any type raises showToolBar, but deselecting does not lower it. Each case toggles
	 * one icon and passes its label to CollageImageLoader.setTextSelected.
	 */
	private void setBarSelected(BarType type, boolean selected) {
		if (selected)
			setShowToolBar(true);
		switch (type) {
		case BG:
			bgIcon.setSelected(selected);
			CollageImageLoader.setTextSelected(bgLabel,selected);
			break;

		case FRAME:
			frameIcon.setSelected(selected);
			CollageImageLoader.setTextSelected(frameLabel,selected);
			break;

		case STICKER:
			stickerIcon.setSelected(selected);
			CollageImageLoader.setTextSelected(stickerLabel,selected);
			break;
		case FILTER:
			filterIcon.setSelected(selected);
			CollageImageLoader.setTextSelected(filterLabel,selected);
			break;
		case SCALE:
			scaleIcon.setSelected(selected);
			CollageImageLoader.setTextSelected(scaleLabel,selected);
			break;
		case SNAP:
			snapIcon.setSelected(selected);
			CollageImageLoader.setTextSelected(snapLabel,selected);
			break;
		case TEMPLATE:
			templateIcon.setSelected(selected);
			CollageImageLoader.setTextSelected(templateLabel,selected);
			break;

		default:
			break;
		}

	}

	public BestViewTemplateBottomBar setup() {

		// initViews must run first: layoutButtons reads the button fields it assigns, and those
		// fields are still null before it. The buttons are built once: setup runs again on every
		// onStart of the editor.
		if (bgButton == null) {
			initViews();
			initBottomButtonLayout();
		}
		return this;
	}

	public BestViewTemplateBottomBar setTemplateView(TemplateView templateView) {
		this.templateView = templateView;
		return this;
	}

	public BestViewTemplateBottomBar setContentContainer(ViewGroup container,
			int offset) {
		this.contentContainer = container;
		contentOffset = offset;

		return this;
	}

	/**
	 * The sticker panel is added to this container, and while it is open the collage is laid out
	 * above the container by its id.
	 */
	public BestViewTemplateBottomBar setStickerContainer(ViewGroup container,
			int offset) {
		stickerContainer = container;
		stickerOffset = offset;

		return this;
	}

	/**
	 * The caption bar is added to and removed from this container.
	 */
	public BestViewTemplateBottomBar setSnapContainer(ViewGroup container) {
		snapContainer = container;

		return this;
	}

	/**
	 * After this call, dismissBars and every tool bar button read null from these fields, so call
	 * it only once the bar is no longer used.
	 */
	public void clearReferences() {
		templateView = null;
		contentContainer = null;
	}

	/**
	 * Opens a new sticker panel on each press. The collage is moved above the sticker container
	 * and the top bar is hidden until onSure or dismissBars undoes both.
	 */
	private class StickerClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			setBarSelected(BarType.STICKER, true);
			// an open tool bar would lie over the sticker panel
			if (currentToolbar != null && currentToolbar.isShown()) {
				currentToolbar.hide();
			}
			reportBottomClick(getContext(), "sticker");
			setPointEventSavePath(getPointEventSavePath() + "_sticker");

			stickerView = new VerStickerView(getContext(),
					false);
			stickerView
					.setOnStickerNewChooseListener(new VerStickerView.OnStickerNewChooseListener() {
						@Override
						public void onStickersChosen(
								List<Resource> unlockResources) {
							// Each chosen resource is loaded and added to the collage by
							// loadResourceBitmaps.
							loadResourceBitmaps(unlockResources);
						}

						@Override
						public void onAddMore() {
							// The context must be an Activity. The result comes back through
							// handleActivityResult with the request code 1638.
							Intent intent = new Intent(getContext(),
									MaterialLibraryActivity.class);
							intent.putExtra("for_result", true);
							((Activity) getContext()).startActivityForResult(
									intent,
									1638);
						}

						@Override
						public void onStickerDownload(
								Sticker sticker) {
							Intent intent = new Intent(getContext(),
									StickerMaterialDetailActivity.class);
							intent.putExtra("sticker", sticker);
							intent.putExtra("for_result", true);

							((Activity) getContext()).startActivityForResult(
									intent,
									1911);
						}

						@Override
						public void onSure() {
							// Puts the collage back above this bar below the top bar margin,
							// undoing the layout change made when the panel opened, then closes
							// every panel.
							RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) templateView
									.getContainer().getLayoutParams();
							rlp.addRule(RelativeLayout.ABOVE,
									BestViewTemplateBottomBar.this.getId());
							rlp.topMargin = (int) getResources().getDimension(
									R.dimen.top_bar_height);
							templateView.getContainer().setLayoutParams(rlp);

							dismissBars();
						}
					});

			// Hides the top bar while the sticker panel is open.
			setEditing(true);

			// The panel takes the space under the collage, so the collage is anchored above the
			// sticker container and loses its top margin.
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) templateView
					.getContainer().getLayoutParams();
			rlp.addRule(RelativeLayout.ABOVE, stickerContainer.getId());
			rlp.topMargin = 0;
			templateView.getContainer().setLayoutParams(rlp);
			stickerContainer.addView(stickerView);
		}
	}

	/**
	 * Each resource must be a PurchasableItem, because the cast throws otherwise. Bitmaps load one
	 * callback per resource, and each one reaches the collage as it arrives, so several stickers
	 * may be added in any order.
	 */
	private void loadResourceBitmaps(List<Resource> unlockResources) {
		for (final Resource unlockResource : unlockResources) {
			final PurchasableItem purchasableItem = (PurchasableItem) unlockResource;
			// With three stickers chosen, every one is added with grouped set to true; with a
			// single sticker it is false.
			final boolean grouped = unlockResources.size() > 1;

			purchasableItem.loadBitmap(getContext(),
					new PurchasableItem.LoadCallback() {
						@Override
						public void onLoaded(final Bitmap bitmap) {
							templateView.addSticker(bitmap, grouped);
						}

						@Override
						public void onFailed() {
							Toast.makeText(getContext(),
									"Resource Load faile !", Toast.LENGTH_LONG)
									.show();
						}
					});
		}
	}

	/**
	 * Only ScaleBarView uses these values.
	 */
	public BestViewTemplateBottomBar setCanvasSize(int canvasWidth,
			int canvasHeight) {
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		return this;
	}

	public BestViewTemplateBottomBar setFragment(Fragment fragment) {
		this.fragment = fragment;
		return this;
	}

	/**
	 * Closes whatever is open in this order: selection highlights, the sticker panel, the current
	 * tool bar, and the caption bar. It then always restores the collage layout, which needs
	 * templateView to be set.
	 */
	public void dismissBars() {
		deselectAll();
		setShowToolBar(false);

		if (stickerView != null) {
			setEditing(false);
			// The panel leaves its container before it is released.
			stickerContainer.removeAllViews();
			stickerView.release();
			stickerView = null;
		}

		if (currentToolbar != null && currentToolbar.isShown()) {
			// currentToolbar keeps its reference, so later checks rely on isShown to skip a bar
			// that is already closed.
			currentToolbar.dismiss();
		}

		if (snapBar != null) {
			// closing the caption bar ends the editing that showSnapBar began: the top bar comes back
			setEditing(false);
			snapContainer.removeView(snapBar);
			snapBar.dismiss();
			snapBar = null;
		}

		// Puts the collage back above this bar under the top bar margin, as onSure does: the
		// sticker panel had moved it above its own container.
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) templateView
				.getContainer().getLayoutParams();
		rlp.addRule(RelativeLayout.ABOVE, getId());
		rlp.topMargin = (int) getResources().getDimension(R.dimen.top_bar_height);
		templateView.getContainer().setLayoutParams(rlp);
	}

	/**
	 * Pressing it while a caption bar is open closes that bar through dismissBars, so the snap
	 * button works as a toggle. Otherwise, dismissBars first clears the other panels and then a
	 * new bar is built. Both paths need bindSnapViews to have run.
	 */
	public void showSnapBar(boolean reopen) {
		reportBottomClick(getContext(), "snap");
		setPointEventSavePath(getPointEventSavePath() + "_snap");
		setBarSelected(BarType.SNAP, true);
		setEditing(true);

		if (snapBar != null) {
			dismissBars();
		} else {
			dismissBars();

			snapBar = new SnapTagBarView(getContext(),
					snapEditText, inputMethodManager);
			// A reopen from a double tap keeps the text and style just copied into the input; a
			// fresh open clears them.
			if (!reopen)
				resetSnapInput();

			snapBar.setOnTagNewListener(new SnapTagBarView.OnTagNewListener() {

				@Override
				public void onNewTag() {
					// Shows the input without clearing its text.
					showSnapInput(false);
				}

				@Override
				public void onFinish() {
					// hideSnapInput runs before dismissBars so the typed text is committed as a
					// caption first; the one-time prompt image may then be shown.
					snapBar.dismiss();
					hideSnapInput();
					showSnapPrompt();
					setEditing(false);
					dismissBars();
				}

				@Override
				public void onTagStyleChosen(Resource unlockResource) {
					if (unlockResource instanceof SnapTagItem) {
						currentSnapItem = (SnapTagItem) unlockResource;
						// The "framenone" style has no image: the previous tag image is recycled,
						// the input gets a plain colored background, and the image height drops to
						// 30 dp.
						if (unlockResource.getName().compareTo("framenone") == 0) {
							recycleImage(snapTagImageView);
							snapEditText
									.setBackgroundColor(Color
											.parseColor("#88000000"));
							setEditTagTextMargin(0);
							setEditTagImageViewHeight(DisplayUtils.dip2px(
									getContext(), 30f));
						} else {
							currentSnapItem = SnapTagLoader
									.load(currentSnapItem, getContext());
							Bitmap bitmap = currentSnapItem.getBitmap();
							// The item decodes a new bitmap on every call. If it is null, the
							// previous style stays on screen.
							if (bitmap != null && !bitmap.isRecycled()) {
								recycleImage(snapTagImageView);
								snapEditText.setBackgroundColor(0);
								snapTagImageView.setImageBitmap(bitmap);
								// Style sizes are given against the item's base width and scaled
								// to the screen. With a 1080 px screen, a base width of 720 and a
								// text top margin of 40, the margin is 1080 × 40 / 720 = 60 px;
								// the image height is scaled the same way.
								int margin = (int) ((DisplayUtils.getScreenWidth(getContext()) * currentSnapItem.getTextTopMargin() * 1.00f) / currentSnapItem
										.getBaseWidth());
								setEditTagTextMargin(margin);
								int h = (int) ((DisplayUtils.getScreenWidth(getContext()) * currentSnapItem
										.getImageHeight() * 1.00f) / currentSnapItem.getBaseWidth());
								setEditTagImageViewHeight(h);
							}
						}
					}
				}
			});

			snapContainer.addView(snapBar);
			snapBar.show();
		}
	}

	/**
	 * Must run before the snap button or resetSnapInput, because the caption handling reads every
	 * view stored here and the input method manager looked up at the end.
	 */
	public void bindSnapViews(FrameLayout snapFrameLayout,
			BestKeyboardLayout keyboardLayout, BestDragSnapView dragSnapView,
			EditText snapEditText, ImageView snapTagImageView,
			ImageView snapPromptImageView) {
		this.snapFrameLayout = snapFrameLayout;
		this.dragSnapView = dragSnapView;
		this.snapEditText = snapEditText;
		this.snapTagImageView = snapTagImageView;
		this.snapPromptImageView = snapPromptImageView;

		keyboardLayout.setOnSizeChangedListener(new BestKeyboardLayout.OnSizeChangedListener() {

			@Override
			public void onSizeChanged(boolean isShow, int l, int r, int b) {
				// Keyboard size changes reach the caption bar only while it is open.
				if (snapBar != null) {
					snapBar.onKeyboardSizeChanged(l, r, b);
				}
			}
		});

		dragSnapView.setOnSnapListener(this);

		snapEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// The Done key commits the typed caption through hideSnapInput and then
						// closes the caption bar.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							if (snapBar != null)
								snapBar.dismiss();
							hideSnapInput();
							dismissBars();
						}
						// Every editor action is consumed, including those other than Done.
						return true;
					}
				});
		snapEditText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back commits the caption and closes the bar in the same way as Done; all other
				// keys pass on to the EditText.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					snapBar.dismiss();
					hideSnapInput();
					dismissBars();

					return true;
				}
				return false;
			}
		});

		inputMethodManager = (InputMethodManager) snapEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Starts a fresh caption with empty text, a colored background, the first style from
	 * SnapTagManager, no tag image, no extra margin and a 30 dp image height.
	 */
	public void resetSnapInput() {
		snapEditText.setText("");
		snapEditText.setBackgroundColor(Color.parseColor("#88000000"));
		currentSnapItem = SnapTagManager
				.getInstance(getContext().getApplicationContext()).getItem(0);
		currentSnapItem = SnapTagLoader
				.load(currentSnapItem, getContext());

		recycleImage(snapTagImageView);
		setEditTagTextMargin(0);
		setEditTagImageViewHeight(DisplayUtils.dip2px(getContext(), 30f));
	}

	/**
	 * Recycles the bitmap an ImageView shows. Views that are null or empty are left alone.
	 */
	private void recycleImage(ImageView iv) {
		if (iv != null) {
			Drawable drawable = iv.getDrawable();
			// The view drops the bitmap before it is recycled, so it never draws a recycled
			// bitmap.
			iv.setImageBitmap(null);
			if (drawable != null) {
				// The drawable must be a BitmapDrawable, because any other kind throws a
				// ClassCastException here.
				BitmapDrawable bd = (BitmapDrawable) drawable;
				bd.setCallback(null);
				Bitmap bitmap = bd.getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
	}

	/**
	 * The offset is added to a fixed 100 dp. At density 3 that is 300 px, so a style margin of 60
	 * puts the text 360 px from the top.
	 */
	public void setEditTagTextMargin(int topMargin) {
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) snapEditText.getLayoutParams();
		rlp.topMargin = DisplayUtils.dip2px(getContext(), 100f) + topMargin;
		snapEditText.setLayoutParams(rlp);
	}

	public void setEditTagImageViewHeight(int height) {
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) snapTagImageView.getLayoutParams();
		rlp.height = height;

		snapTagImageView.setLayoutParams(rlp);
	}

	/**
	 * Shows the text input and its tag image, then focuses the input and opens the keyboard.
	 */
	public void showSnapInput(boolean isNew) {
		snapEditText.setVisibility(View.VISIBLE);
		snapTagImageView.setVisibility(View.VISIBLE);
		focusInput(isNew);
	}

	public int getDragSnapViewCount() {
		return dragSnapView.getChildCount();
	}

	/**
	 * With isNew set, the text is cleared first. The input is made focusable again here because
	 * hideSnapInput turns focus off.
	 */
	public void focusInput(boolean isNew) {
		if (isNew) {
			snapEditText.setText("");
		}
		snapEditText.setFocusable(true);
		snapEditText.setFocusableInTouchMode(true);
		snapEditText.requestFocus();
		inputMethodManager.showSoftInput(snapEditText, 0);
	}

	/**
	 * Commits the current text and ends input: the EditText and tag image are hidden and the
	 * keyboard is closed.
	 */
	public void hideSnapInput() {
		// Only non-empty text becomes a caption, and it uses the style held in currentSnapItem at
		// that moment.
		if (snapEditText.getText() != null
				&& !snapEditText.getText().toString().equals("")) {
			dragSnapView.addSnapItem(snapEditText.getText(), currentSnapItem);
		}

		snapEditText.setFocusable(false);
		snapEditText.setFocusableInTouchMode(false);
		snapEditText.setVisibility(View.INVISIBLE);
		snapTagImageView.setVisibility(View.INVISIBLE);
		// The keyboard is hidden only when the input method manager from bindSnapViews reports
		// that it is active.
		if (inputMethodManager != null && inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(
					snapEditText.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Re-edits a committed caption: its text, margin, image height, background, image and style
	 * are copied into the input, and the caption is taken out of the drag view. When the edit
	 * ends, hideSnapInput adds the text back as a new caption.
	 */
	@Override
	public void onSnapDoubleTap(BestSnapMainLayout snapLayout) {
		if (dragSnapView.containsSnapItem(snapLayout)) {
			snapEditText.setText("");
			snapEditText.setText(snapLayout.tagText.getText());
			snapEditText.setSelection(snapEditText.length());

			setEditTagTextMargin(snapLayout.textTopMargin);
			setEditTagImageViewHeight(snapLayout.imageHeight);
			snapEditText.setBackgroundColor(snapLayout.backgroundColor);
			if (snapLayout.hasImage)
				snapTagImageView.setImageBitmap(snapLayout.snapItem
						.getBitmap());

			currentSnapItem = snapLayout.snapItem;
		}

		// The caption bar reopens only if the caption was removed, and with reopen set so the
		// copied input is kept.
		if (dragSnapView.removeSnapItem(snapLayout)) {
			snapEditText.setVisibility(View.VISIBLE);
			snapTagImageView.setVisibility(View.VISIBLE);
			reopenSnapBar();
		}
	}

	@Override
	public void onSnapRemoved() {

	}

	/**
	 * Opens the caption bar without resetting the input.
	 */
	public void reopenSnapBar() {
		showSnapBar(true);
	}

	/**
	 * Shown only while the stored flag is not "1", and the flag is stored right away, so the
	 * prompt appears once unless the preference is cleared.
	 */
	private void showSnapPrompt() {
		if (!isSnapPromptShown()) {
			snapPromptImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the prompt removes it from the frame and recycles its bitmap.
					snapFrameLayout.removeView(snapPromptImageView);
					if (snapPromptImageView != null) {
						snapPromptImageView.setImageBitmap(null);
						snapPromptImageView.setVisibility(View.INVISIBLE);
					}
					if (promptBitmap != null && !promptBitmap.isRecycled()) {
						promptBitmap.recycle();
					}
					promptBitmap = null;
				}
			});
			snapPromptImageView.setVisibility(View.VISIBLE);

			promptBitmap = BitmapDecoder.decodeAsset(
					getResources(), "snap_prompt.png");
			snapPromptImageView.setImageBitmap(promptBitmap);
			markSnapPromptShown();
		}
	}

	/**
	 * Any stored value other than "1", or none at all, counts as not shown.
	 */
	public boolean isSnapPromptShown() {
		String flag = PreferenceUtil.getString(
				getContext(), "bestsquare_popup_snap_flag", "snap_popup_flag");
		if (flag == null)
			return false;

		return flag.compareTo("1") == 0;
	}

	public void markSnapPromptShown() {
		PreferenceUtil.putString(
				getContext(), "bestsquare_popup_snap_flag", "snap_popup_flag",
				"1");
	}

	/**
	 * Passes the flag on to the seven tool buttons but not to the ad button; it needs setup first,
	 * since the buttons are null until then.
	 */
	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);

		templateButton.setClickable(clickable);
		bgButton.setClickable(clickable);
		filterButton.setClickable(clickable);
		frameButton.setClickable(clickable);
		scaleButton.setClickable(clickable);
		snapButton.setClickable(clickable);
		stickerButton.setClickable(clickable);
	}

	/**
	 * For the result codes 1638 and 1640, an open sticker panel is reset. Every result is then
	 * passed on to the latest tool bar, even one that is closed.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1638
				|| resultCode == 1640) {
			if (stickerView != null) {
				stickerView.setNormalShow(false);
				stickerView.reset();
			}
		}

		if (currentToolbar != null) {
			currentToolbar.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Hides the top bar while text is being edited and shows it again when editing ends, recording
	 * a "text" click on each start.
	 */
	public BestViewTemplateBottomBar bindTextView(ISInstaTextView view) {
		textView = view;
		textView.setFinishEditTextCall(new LHHInstaTextView3.FinishEditTextCall() {
			@Override
			public void onEditStart() {
				setEditing(true);
				reportBottomClick(getContext(), "text");
				setPointEventSavePath(getPointEventSavePath() + "_text");
			}

			@Override
			public void onEditFinish() {
				setEditing(false);
			}
		});
		return this;
	}

	public void setTemplateManager(CollageTemplateList templateManager) {
		this.templateManager = templateManager;
	}

	/**
	 * Passes GONE to CollageImageLoader.setBarVisibility while editing and VISIBLE otherwise.
	 */
	private void setEditing(boolean isEditing) {
		CollageImageLoader.setBarVisibility(getContext(),isEditing?View.GONE:View.VISIBLE);

	}

	public String getPointEventSavePath() {
		return pointEventSavePath;
	}

	public void setPointEventSavePath(String pointEventSavePath) {
		this.pointEventSavePath = pointEventSavePath;
	}

	/**
	 * Sends one count of the "bottom_func_click" analytics event, with the tool name under
	 * "collage_bottom_event".
	 */
	private static void reportBottomClick(Context context, String event) {
		Map<String, String> map = new HashMap<>();
		map.put("collage_bottom_event", event);
		MobclickAgent.onEventValue(context, "bottom_func_click", map, 1);
	}

	public boolean isShowToolBar() {
		return showToolBar;
	}

	public void setShowToolBar(boolean showToolBar) {
		this.showToolBar = showToolBar;
	}

	/**
	 * Loads the ad image from the URL with Glide, widens the row with a slot for the ad button,
	 * and passes taps to the listener when one is set. It needs setup first, because it uses the
	 * cached ad views.
	 */
	public void setImg_picsad(String url) {

		com.bumptech.glide.Glide.with(context).load(url).apply(new com.bumptech.glide.request.RequestOptions())
				.into(picsadImageView);

		layoutButtons(BarType.values().length, true);
		picsadImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (adClickListener != null) {
					adClickListener.onAdClick();
				}

			}
		});
	}

	public void setOnBottomBarAdClicklistener(
			BottomBarAdClickListener adClickListener) {
		this.adClickListener = adClickListener;

	}

	/**
	 * Needs setup first, because the label is found in initViews.
	 */
	public void setTv_picsad(String ad_name) {
		picsadLabel.setText(ad_name);
	}
}
