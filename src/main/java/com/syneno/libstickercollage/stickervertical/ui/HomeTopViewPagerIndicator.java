/*
 * Builds a row of small dot views that mark which page of a pager is showing. The layout
 * indicator_home_top_viewpager is inflated into this frame, and its indicator_container holds the
 * dots. setViewCount must run before setSelected, because setSelected only flips the selected
 * state of children already in that container. The drawable bg_indicator decides how a selected
 * dot looks.
 */
package com.syneno.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syneno.libs.util.DisplayUtils;
import com.syneno.libstickercollage.R;

public class HomeTopViewPagerIndicator extends FrameLayout {

    private ViewGroup indicatorContainer;

    public HomeTopViewPagerIndicator(Context context) {
        super(context);
        initView();
    }

    public HomeTopViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.indicator_home_top_viewpager, this, true);

        indicatorContainer = (ViewGroup) findViewById(R.id.indicator_container);

    }

    /**
     * Rebuilds the dots from scratch, so calling it again with a new count leaves no old dots
     * behind; a count of zero or less leaves the container empty.
     */
    public void setViewCount(int count) {
        indicatorContainer.removeAllViews();

        for (int i = 0; i < count; ++i) {
            View view = new View(getContext());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DisplayUtils.dip2px(getContext(), 6.0f),
                    DisplayUtils.dip2px(getContext(), 2.0f));

            layoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 5.0f);
            layoutParams.rightMargin = DisplayUtils.dip2px(getContext(), 5.0f);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            view.setBackgroundResource(R.drawable.bg_indicator);
            indicatorContainer.addView(view, layoutParams);

            // Runs after each added dot, so once the loop ends the first dot is the selected one.
            setSelected(0);
        }
    }

    /**
     * Clears every dot, then selects only the one at index, so exactly one dot shows as selected;
     * index must be below the current dot count.
     */
    public void setSelected(int index) {
        for (int i = 0; i < indicatorContainer.getChildCount(); ++i) {
            indicatorContainer.getChildAt(i).setSelected(false);
        }

        indicatorContainer.getChildAt(index).setSelected(true);
    }
}
