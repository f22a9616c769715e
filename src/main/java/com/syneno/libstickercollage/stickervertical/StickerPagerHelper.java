/*
 * Replaces the ViewPager's private mScroller field with a SpeedScroller by reflection when
 * constructed. setCurrentPage then passes the negation of smooth to that scroller before asking
 * the pager to change page.
 */
package com.syneno.libstickercollage.stickervertical;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

/**
 * Gives the ViewPager a SpeedScroller and moves it to a page, animated or at once.
 */
public class StickerPagerHelper {
    private final ViewPager viewPager;
    private SpeedScroller scroller;

    public StickerPagerHelper(ViewPager viewPager) {
        this.viewPager = viewPager;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new SpeedScroller(viewPager.getContext());
            field.set(viewPager, scroller);
        } catch (Exception e) {
            // If the field lookup or the assignment throws, scroller stays null, the pager keeps
            // its own scroller and setCurrentPage skips the setInstant call.
            scroller = null;
        }
    }

    public void setCurrentPage(int page, boolean smooth) {
        if (scroller != null) {
            scroller.setInstant(!smooth);
        }
        viewPager.setCurrentItem(page, smooth);
    }
}
