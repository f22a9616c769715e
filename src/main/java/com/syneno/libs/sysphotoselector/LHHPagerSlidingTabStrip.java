/*
 * Builds one centred, padded TextView per page of the ViewPager inside a horizontal LinearLayout,
 * and draws the dividers and the current-page underline over that row itself. setViewPager needs a
 * pager that already has its adapter. It rebuilds the tabs, makes each tab select its page, and
 * listens for page changes to scroll the strip and redraw. onDraw reads the pager's current item
 * every time, so the underline follows the page with no state of its own.
 */
package com.syneno.libs.sysphotoselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of the ViewPager; the current tab is underlined with the
 * indicator colour, tabs are parted by dividers, and a tapped tab selects its page.
 */
public class LHHPagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private int indicatorColor = 0xff666666;
    private int dividerColor = 0x1a000000;
    private ViewPager pager;

    public LHHPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // HorizontalScrollView skips onDraw by default, so without this the dividers and underline
        // would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.removeAllViews();
        int count = pager.getAdapter().getCount();
        // Gives each tab 12dp of padding on each side, which is 24px at density 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View tab = tabs.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the selected tab's left edge lines up with the strip's left edge.
                    // A position with no tab only redraws.
                    smoothScrollTo(tab.getLeft(), 0);
                }
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null || tabs.getChildCount() == 0) {
            return;
        }
        int h = getHeight();
        paint.setColor(dividerColor);
        // Stops one short, so no divider follows the last tab. Each divider is a 1px bar on a
        // tab's right edge over the middle half of the height, e.g. y 12 to 36 when h is 48.
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            View tab = tabs.getChildAt(i);
            canvas.drawRect(tab.getRight() - 1, h / 4, tab.getRight(), h * 3 / 4, paint);
        }
        View current = tabs.getChildAt(pager.getCurrentItem());
        if (current != null) {
            paint.setColor(indicatorColor);
            // The underline is h/12 + 1 pixels tall: 5px at the bottom of a 48px strip.
            canvas.drawRect(current.getLeft(), h - h / 12 - 1, current.getRight(), h, paint);
        }
    }
}
