/*
 * Builds one clickable icon per style from SnapTagManager, beside the new and finish buttons, and
 * routes all of them to a single OnTagNewListener. Each icon owns a bitmap decoded for it alone,
 * and dismiss recycles it. The host calls onKeyboardSizeChanged when its layout resizes, and the
 * bar then shifts with a translation instead of being laid out again.
 */
package com.syneno.libbecommoncollage.widget.snap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.resource.Resource;

/**
 * The caption bar: the list of caption styles, "new caption" and "finish". It follows the soft
 * keyboard so that it stays above it.
 */
public class SnapTagBarView extends FrameLayout {

	public interface OnTagNewListener {
		void onNewTag();
		void onFinish();
		void onTagStyleChosen(Resource resource);
	}

	/**
	 * Only its window token is used, to hide the keyboard.
	 */
	private final EditText editText;
	private final InputMethodManager inputMethodManager;
	private final LinearLayout styleList;
	private OnTagNewListener listener;

	public SnapTagBarView(Context context, EditText editText, InputMethodManager inputMethodManager) {
		super(context);
		this.editText = editText;
		this.inputMethodManager = inputMethodManager;
		LayoutInflater.from(context).inflate(R.layout.snap_tag_bar_view, this, true);
		styleList = (LinearLayout) findViewById(R.id.ly_snap_styles);
		// The listener is read at click time, so it can be set after construction; clicks before
		// that do nothing.
		findViewById(R.id.btn_snap_new).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) listener.onNewTag();
			}
		});
		findViewById(R.id.btn_snap_finish).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) listener.onFinish();
			}
		});
		SnapTagManager manager = SnapTagManager.getInstance(context);
		int size = getResources().getDimensionPixelSize(R.dimen.snap_style_icon_size);
		for (int i = 0; i < manager.getCount(); i++) {
			// load gives the style the application context, which getBitmap needs to decode its
			// frame.
			final SnapTagItem item = SnapTagLoader.load(manager.getItem(i), context);
			ImageView icon = new ImageView(context);
			icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// A fresh bitmap owned by this icon alone; dismiss recycles it.
			Bitmap bitmap = item.getBitmap();
			if (bitmap != null) {
				icon.setImageBitmap(bitmap);
			} else {
				// A style without an image, such as framenone, gets a translucent dark swatch
				// instead.
				icon.setBackgroundColor(Color.parseColor("#88000000"));
			}
			icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) listener.onTagStyleChosen(item);
				}
			});
			// Each icon is twice as wide as it is high, with a gap of an eighth of its height;
			// size 48 px gives 96 x 48 icons 6 px apart.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size * 2, size);
			lp.rightMargin = size / 8;
			styleList.addView(icon, lp);
		}
	}

	public void setOnTagNewListener(OnTagNewListener listener) {
		this.listener = listener;
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the bar and the keyboard and frees the style icons; safe to call more than once.
	 */
	public void dismiss() {
		setVisibility(View.GONE);
		if (inputMethodManager != null && editText != null) {
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
		// Every child is treated as an ImageView, as the constructor adds.
		for (int i = 0; i < styleList.getChildCount(); i++) {
			ImageView icon = (ImageView) styleList.getChildAt(i);
			Drawable d = icon.getDrawable();
			// The icon lets go of the bitmap before it is recycled, so it never draws a recycled
			// one.
			icon.setImageBitmap(null);
			if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
				((BitmapDrawable) d).getBitmap().recycle();
			}
		}
	}

	/**
	 * Called when the keyboard layout is resized: moves the bar up so that its bottom stays at or
	 * above the visible part of the window, whatever the keyboard leaves of it.
	 */
	public void onKeyboardSizeChanged(int l, int r, int b) {
		Rect visible = new Rect();
		getWindowVisibleDisplayFrame(visible);
		int[] location = new int[2];
		getLocationOnScreen(location);
		// getLocationOnScreen includes the current translation, so it is taken off to find where
		// the bar's bottom would be untranslated.
		int bottom = location[1] - (int) getTranslationY() + getHeight();
		// The bar only ever moves up. An untranslated bottom at 1800 with the visible frame ending
		// at 1100 gives -700; once the frame reaches 1920 again, min(0, 120) puts it back at 0.
		setTranslationY(Math.min(0, visible.bottom - bottom));
	}
}
