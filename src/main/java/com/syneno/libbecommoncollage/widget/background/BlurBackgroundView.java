/*
 * Shows one blurred icon per photo and a row of blur levels 1 to 5, and highlights the current
 * photo and level. The map of photo index to storage key is sorted by index, and one ImageView is
 * built per entry, tagged with that index. Each level view is tagged with its level. A tap updates
 * imageIndex or blurLevel, refreshes the highlight by comparing tags, and reports both values to
 * the listener. The loaded icons are recycled when the view leaves the window.
 */
package com.syneno.libbecommoncollage.widget.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.storage.BitmapStorage;
import com.syneno.libs.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The blurred photo icons stored under blurKeys (by photo index) and the blur levels 1 to 5. A
 * tap on a photo or a level reports the chosen photo with the chosen level; back reports a cancel.
 */
public class BlurBackgroundView extends FrameLayout {

	/**
	 * Levels run from 1 to LEVEL_COUNT inclusive, so they are 1 to 5.
	 */
	private static final int LEVEL_COUNT = 5;

	private BlurChooseListener listener;
	private final List<View> imageViews = new ArrayList<View>();
	private final List<View> levelViews = new ArrayList<View>();
	private final List<Bitmap> icons = new ArrayList<Bitmap>();
	/**
	 * Starts at 0, so the icon of photo index 0, if there is one, is highlighted before any tap.
	 */
	private int imageIndex = 0;
	/**
	 * The starting level is 3, so "3" is highlighted before any tap, and a first photo tap reports
	 * level 3.
	 */
	private int blurLevel = 3;

	public BlurBackgroundView(Context context, AttributeSet attrs, int minHeight, Map<Integer, String> blurKeys) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.common_collage_background_blur, this, true);
		RelativeLayout layoutRoot = (RelativeLayout) findViewById(R.id.ly_root);
		// The bar is never lower than 70dp; for example, a minHeight of 50dp still gives 70dp.
		layoutRoot.getLayoutParams().height = Math.max(minHeight, DisplayUtils.dip2px(context, 70f));
		int size = (int) getResources().getDimension(R.dimen.adapter_item_container_size);
		// Each icon is padded by a sixteenth of the cell size on every side; a 64px cell gives
		// 4px.
		int pad = size / 16;

		LinearLayout images = (LinearLayout) findViewById(R.id.ly_blur_images);
		// The TreeMap copy orders the icons by photo index, whatever order blurKeys iterates in.
		for (final Map.Entry<Integer, String> entry : new TreeMap<Integer, String>(blurKeys).entrySet()) {
			ImageView view = new ImageView(context);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setPadding(pad, pad, pad, pad);
			Bitmap icon = BitmapStorage.loadBitmap(entry.getValue());
			// Only loaded icons go into the list that is recycled on detach.
			if (icon != null)
				icons.add(icon);
			view.setImageBitmap(icon);
			// The Integer key is the tag that showSelection compares against imageIndex.
			view.setTag(entry.getKey());
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					imageIndex = entry.getKey();
					choose();
				}
			});
			images.addView(view, new LinearLayout.LayoutParams(size, size));
			imageViews.add(view);
		}

		LinearLayout levels = (LinearLayout) findViewById(R.id.ly_blur_levels);
		for (int i = 1; i <= LEVEL_COUNT; i++) {
			final int level = i;
			TextView view = new TextView(context);
			view.setText(String.valueOf(level));
			view.setGravity(Gravity.CENTER);
			view.setTextColor(getResources().getColor(R.color.collage_toolbar_text));
			view.setTag(level);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					blurLevel = level;
					choose();
				}
			});
			// Level cells are half the size of the photo cells.
			levels.addView(view, new LinearLayout.LayoutParams(size / 2, size / 2));
			levelViews.add(view);
		}
		showSelection();

		findViewById(R.id.ly_background_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onCancel();
			}
		});
	}

	private void choose() {
		showSelection();
		if (listener != null)
			listener.onBlurChosen(imageIndex, blurLevel);
	}

	private void showSelection() {
		int selected = getResources().getColor(R.color.app_theme_color);
		for (View v : imageViews)
			v.setBackgroundColor(v.getTag().equals(imageIndex) ? selected : 0);
		for (View v : levelViews)
			v.setBackgroundColor(v.getTag().equals(blurLevel) ? selected : 0);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The ImageViews let go of their bitmaps before the bitmaps are recycled, so no view is
		// left pointing at a recycled one.
		for (int i = 0; i < imageViews.size(); i++)
			((ImageView) imageViews.get(i)).setImageBitmap(null);
		for (Bitmap icon : icons)
			icon.recycle();
		// Clearing the list means a second detach does not recycle the same bitmaps again.
		icons.clear();
	}

	public void setOnCommonCollageBackgroundBlurChooseListener(BlurChooseListener listener) {
		this.listener = listener;
	}

	public interface BlurChooseListener {
		void onBlurChosen(int imageIndex, int blurLevel);

		void onCancel();
	}
}
