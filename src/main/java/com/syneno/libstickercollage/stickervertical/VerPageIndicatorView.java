/*
 * Draws a centred horizontal row of dots, one per page, and highlights one of them. Sizes start in
 * dp and are converted to pixels once in init.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syneno.libs.util.DisplayUtils;
import com.syneno.libstickercollage.R;

import java.util.ArrayList;
import java.util.List;

public class VerPageIndicatorView extends LinearLayout {

	private Context context = null;
	/**
	 * Both values start as dp and are replaced with pixels in init, so they hold pixels after
	 * construction.
	 */
	private int itemSize = 5;
	private int itemMargin = 5;
	private List<View> indicators = null;

	public VerPageIndicatorView(Context context) {
		this(context, null);
	}

	public VerPageIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerPageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setGravity(Gravity.CENTER);
		setOrientation(HORIZONTAL);
		itemSize = DisplayUtils.dip2px(context, itemSize);
		itemMargin = DisplayUtils.dip2px(context, itemMargin);
	}

	/**
	 * Rebuilds all the dots at each call. A count of zero just clears the row, and the first dot
	 * gets a distinct drawable.
	 */
	public void setPageCount(int pageCount) {
		if (indicators == null) {
			indicators = new ArrayList<View>();
		} else {
			indicators.clear();
			removeAllViews();
		}

		LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
		layoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
		for (int i = 0; i < pageCount; i++) {
			View indicatorView = new View(context);
			indicatorView.setBackgroundResource(R.drawable.bg_white_center);
			addView(indicatorView, layoutParams);
			indicators.add(indicatorView);
		}
		if (indicators.size() > 0) {
			indicators.get(0).setBackgroundResource(R.drawable.bg_white_fff_center);
		}
	}

	/**
	 * setPageCount must have run first, since indicators is created there. A position outside the
	 * range leaves every dot gray.
	 */
	public void setSelectedPage(int position) {
		for (int i = 0; i < indicators.size(); i++) {
			if(i==position){
				indicators.get(i).setBackgroundResource( R.drawable.bg_main_color_center);
			} else {
				indicators.get(i).setBackgroundResource( R.drawable.bg_gray_center);
			}
		}
	}
}
