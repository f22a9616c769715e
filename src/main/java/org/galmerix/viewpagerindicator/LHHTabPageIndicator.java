/*
 * A TabLayout whose only addition, setViewPager, forwards to setupWithViewPager, which builds one
 * tab per adapter page titled by the page title and keeps tab and page selection in step.
 */
package org.galmerix.viewpagerindicator;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** Row of tabs, one per page of a ViewPager, titled with the adapter's page titles. */
public class LHHTabPageIndicator extends TabLayout {

    public LHHTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
