/*
 * Pairs a horizontal list of sticker groups with a ViewPager of sticker pages and keeps them in
 * step both ways. Tapping a group highlights it and turns the pager to the same index, and swiping
 * the pager highlights the group and scrolls the list to it. Taps on a sticker inside a page come
 * back through this view's onItemClick, which resolves the resource through StickerManagerFactory
 * and hands it to the listener. A tap on the root layout reports onBarClick instead.
 */
package com.galmerix.libsticker.sticker2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.galmerix.libsticker.R;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;
import com.syneno.libs.util.DisplayUtils;

public class LHHLibStickerBarView extends FrameLayout implements AdapterView.OnItemClickListener {

    private ViewPager viewPager;
    private Context context;
    private StickerGroupAdapter stickerGroupAdapter;
    private LHHWBHorizontalListView groupList;

    private OnStickerChooseListener chooseListener;

    public interface OnStickerChooseListener {

        void onStickerChosen(Resource resource);

        void onBarClick();
    }

    /**
     * init runs during construction, before any listener can be set, so early clicks find
     * chooseListener null and are dropped.
     */
    public LHHLibStickerBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bm_view_tool_sticker, this, true);

        findViewById(R.id.rl_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseListener != null) {
                    chooseListener.onBarClick();
                }

            }
        });

        groupList = (LHHWBHorizontalListView) findViewById(R.id.sticker_group_list);
        stickerGroupAdapter = new StickerGroupAdapter(context);
        groupList.setAdapter(stickerGroupAdapter);

        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerGroupAdapter.setSelectedPosition(position);
                // viewPager is assigned further down in init, but this only runs on a user tap
                // after construction, so it is set by then.
                viewPager.setCurrentItem(position);

            }
        });

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // ViewPager raises limits below 1 to its default of 1, so neighbouring pages are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                stickerGroupAdapter.setSelectedPosition(position);
                // Scroll the group list so the selected icon is centered.
                int scrollX = position * DisplayUtils.dip2px(LHHLibStickerBarView.this.context, 100.0F)
                        + (DisplayUtils.dip2px(LHHLibStickerBarView.this.context, 100.0F)
                        - DisplayUtils.getScreenWidth(LHHLibStickerBarView.this.context)) / 2;
                // Assumes each group cell is 100 dp wide. For example, at 3 px per dp (300 px
                // cells) on a 1080 px screen, position 2 gives 600 + (300 - 1080) / 2 = 210, which
                // puts that cell's centre at 750 - 210 = 540. Early positions give negative
                // values, such as -390 for position 0.
                groupList.scrollToX(scrollX);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        StickerPagerAdapter adapter = new StickerPagerAdapter(context);
        viewPager.setAdapter(adapter);
        // Routes sticker taps from every page to this view's onItemClick.
        adapter.setOnItemClickListener(this);

    }

    public void setOnStickerChooseListener(OnStickerChooseListener listener) {
        chooseListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each page's AdapterView must carry its GroupType as its tag, or this cast fails.
        StickerManagerFactory.GroupType type = (StickerManagerFactory.GroupType) parent.getTag();
        // The resource is only looked up when someone is listening.
        if (chooseListener != null) {
            Resource sticker = StickerManagerFactory.getManager(context, type).getStickerRes(
                    position);
            chooseListener.onStickerChosen(sticker);
        }
    }
}
