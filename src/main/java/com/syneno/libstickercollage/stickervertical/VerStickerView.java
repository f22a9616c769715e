/*
 * Sticker picker panel: a tab strip of sticker groups above a ViewPager whose pages run through
 * every group's pages in order, with a dot indicator. Construction inflates the layout and starts
 * an asynchronous load of the data source. When loading completes, the tabs refresh, the pager is
 * built, and the view may jump to a chosen group. Tab clicks go through selectItem, and page
 * swipes go through onPageSelected, so the two stay in step by way of each group's page offset.
 * Grid taps and the two buttons are forwarded to the listener.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.syneno.libs.onlineImage.LHHImageViewOnline;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.ui.LHHHorizontalListView;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.util.PreferenceUtil;
import com.syneno.libstickercollage.R;
import com.syneno.libstickercollage.stickervertical.store.Sticker;

import java.util.ArrayList;
import java.util.List;

public class VerStickerView extends FrameLayout {

    private Context context;
    private ViewPager viewPager;
    StickerDataSource dataSource;
    LHHHorizontalListView tabList;
    private StickerPagerHelper pagerHelper;
    private StickerGroupAdapter tabAdapter;
    /**
     * The five grid adapters built by loadPages, shared round-robin by all non-special pages.
     * reset empties it.
     */
    private final List<StickerGridAdapter> pageAdapters = new ArrayList<StickerGridAdapter>();

    /**
     * normalShow picks which group to jump to after loading. firstLoad limits the default-sticker
     * jump to the first load.
     */
    private boolean normalShow = true;
    private boolean firstLoad = true;

    private OnStickerNewChooseListener listener;
    private Sticker defaultSticker;

    public void setOnStickerNewChooseListener(OnStickerNewChooseListener listener) {
        this.listener = listener;
    }

    public VerStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initData();
    }

    public VerStickerView(Context context, boolean isNormalShow) {
        super(context);
        this.normalShow = isNormalShow;
        init(context);
        initData();
    }

    public void setNormalShow(boolean isNormalShow) {
        this.normalShow = isNormalShow;
    }

    /**
     * The listener is checked at click time, so it can be set after construction.
     */
    public void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.st_view_sticker_v, this);
        findViewById(R.id.fl_sure).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        findViewById(R.id.btn_addmore).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddMore();
                        }
                    }
                });
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * Creates a new data source and tab adapter on each call, which reset relies on to rebuild
     * from scratch.
     */
    private void initData() {
        dataSource = new StickerDataSource(getContext());
        tabAdapter = new StickerGroupAdapter(getContext(), this, dataSource);
        tabAdapter.setSelectedPosition(0);
        tabList = (LHHHorizontalListView) findViewById(R.id.HorizontalListView);
        tabList.setAdapter(tabAdapter);
        tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position, true);
            }
        });

        // Everything that needs group data runs only in this callback, including creating
        // pagerHelper inside loadPages.
        dataSource.load(new StickerDataSource.Callback() {

            @Override
            public void onComplete() {
                tabAdapter.notifyDataSetChanged();
                loadPages();
                if (!normalShow) {
                    // jump to the sticker group that was last applied
                    final String mUsedSticker = PreferenceUtil.getString(context, "sp_smd", "key_smd_apply");
                    int index = tabAdapter.getStickerIndex(mUsedSticker);
                    if (index != -1) {
                        // The jump is queued on this thread's message queue and runs 300 ms later,
                        // after the pager exists.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectItem(index, false);
                            }
                        }, 300);

                    }
                } else {
                    if (firstLoad) {
                        firstLoad = false;
                        String name = defaultSticker != null ? defaultSticker.getName() : null;
                        final int index = tabAdapter.getStickerIndex(name);
                        if (index != -1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    selectItem(index, false);
                                }
                            }, 200);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requires loadPages to have run, since pagerHelper is created there. When needScroll is
     * false, the tab strip is scrolled to centre the tab, assuming 60 dp per tab. Example: with
     * 120 px tabs on a 1080 px screen, position 5 gives 600 - 480 = 120 px.
     */
    public void selectItem(int position, boolean needScroll) {
        if (!needScroll) {
            // scroll the tab list so that the selected tab is centered
            int offset = DisplayUtils.dip2px(getContext(), 60.0F) * position - ((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(getContext(), 60.0F)) / 2);
            tabList.scrollToX(offset);
        }
        StickerGroup sticker = tabAdapter.getSticker(position);
        // Moves to the group's first page without a smooth scroll.
        pagerHelper.setCurrentPage(sticker.getPageOffset(), false);
    }

    /**
     * Frees tab and grid bitmaps and detaches the pager adapter, then reloads data, which builds
     * new tabs and pages.
     */
    public void reset() {
        if (tabAdapter != null) {
            tabAdapter.recycleHolders();
        }
        tabAdapter = null;
        for (StickerGridAdapter adapter : pageAdapters) {
            adapter.recycleHolders();
        }
        viewPager.setAdapter(null);
        pageAdapters.clear();
        initData();
    }

    /**
     * Builds five reusable grid pages and the pager adapter over all groups' pages. It also wires
     * page changes back to the tabs and the indicator.
     */
    private void loadPages() {
        final List<GridView> lstPages = new ArrayList<GridView>();
        for (int i = 0; i < 5; i++) {

            final GridView page = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.ver_gridview, null, false);
            lstPages.add(page);

            final StickerGridAdapter adapter = new StickerGridAdapter(getContext());

            pageAdapters.add(adapter);
            page.setAdapter(adapter);
            page.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onStickerSelected(adapter.getSticker(position));
                }
            });
        }

        pagerHelper = new StickerPagerHelper(viewPager);
        final VerPageIndicatorView pageIndicator = (VerPageIndicatorView) findViewById(R.id.vp_indicator);
        {
            // Sets up the tab highlight and indicator for page 0 before any page-change event
            // fires. The selected dot is the page's index within its group.
            int groupIndex = tabAdapter.getGroupIndex(0);
            tabAdapter.setSelectedPosition(groupIndex);
            StickerGroup sticker_tmp = tabAdapter.getSticker(groupIndex);
            if (sticker_tmp != null && sticker_tmp.isSpecial()) {
                pageIndicator.setVisibility(View.GONE);
            }
            if (sticker_tmp != null) {
                pageIndicator.setPageCount(sticker_tmp.getPageCount());

                pageIndicator.setSelectedPage(0 - sticker_tmp.getPageOffset());
            }
        }

        PagerAdapter adapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // The sum of the pages of every group, spanning all of them in sequence.
                return dataSource.getTotalPages();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int groupIndex = tabAdapter.getGroupIndex(position);
                StickerGroup sticker_tmp = tabAdapter.getSticker(groupIndex);
                // A special group gets a single card for the recent sticker whose name matches the
                // group. Its download button hands that sticker to the listener.
                if (sticker_tmp.isSpecial()) {
                    Sticker stickerItem = null;
                    for (Sticker recent : com.syneno.libstickercollage.stickervertical.store.StickerManager.getInstance().getRecentStickers()) {
                        if (sticker_tmp.getGroupName().equals(recent.getName())) {
                            stickerItem = recent;
                            break;
                        }
                    }
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.sticker_bar_item_style_one, null, false);
                    if (stickerItem != null) {
                        LHHImageViewOnline iv_rec_icon = (LHHImageViewOnline) view.findViewById(R.id.rec_icon);
                        iv_rec_icon.setImageBitmapFromUrl(stickerItem.getIconUrl());

                        TextView tv_descr = (TextView) view.findViewById(R.id.rec_name);
                        tv_descr.setText(stickerItem.getName());

                        final Sticker stickerItemDownload = stickerItem;
                        view.findViewById(R.id.rec_download).setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (stickerItemDownload != null && listener != null) {
                                    listener.onStickerDownload(stickerItemDownload);
                                }
                            }
                        });
                    }
                    container.addView(view);
                    return view;
                } else {
                    // the five grid pages are reused in rotation
                    int index = position % 5;
                    // Example: position 7 uses grid 2. The grid is detached from its previous
                    // parent first, because a view can have only one parent.
                    pageAdapters.get(index).setSticker(sticker_tmp,
                            tabAdapter.getPosition(sticker_tmp, position));
                    GridView grid = lstPages.get(index);
                    ViewGroup parent = (ViewGroup) grid.getParent();
                    if (parent != null) {
                        parent.removeView(grid);
                    }
                    container.addView(grid);
                    return grid;
                }
            }

            // A special card is removed here. Grids are detached only when instantiateItem reuses
            // them.
            @Override
            public void destroyItem(ViewGroup container, int position,
                          Object object) {
                if (!lstPages.contains(object)) {
                    container.removeView((View) object);
                }
            }
        };

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
            }

            // Maps the page to its group and highlights that tab, which also reloads tab icons. It
            // then scrolls the strip to the tab's left edge and refreshes the dots. Example:
            // offset 4 and position 6 select dot 2.
            @Override
            public void onPageSelected(int position) {
                int groupIndex = tabAdapter.getGroupIndex(position);
                tabAdapter.setSelectedPosition(groupIndex);
                tabList.scrollToX(DisplayUtils.dip2px(context, 60.0F) * groupIndex);
                StickerGroup sticker_tmp = tabAdapter.getSticker(groupIndex);
                if (sticker_tmp.isSpecial()) {
                    pageIndicator.setPageCount(0);
                    pageIndicator.setVisibility(View.GONE);
                } else {
                    pageIndicator.setPageCount(sticker_tmp.getPageCount());
                    pageIndicator.setVisibility(View.VISIBLE);
                }

                pageIndicator.setSelectedPage(position
                        - sticker_tmp.getPageOffset());
            }
        });
    }

    /**
     * Acts only when a listener is set. A group needing download is switched to the asset source
     * type before being passed on in a one-element list.
     */
    private void onStickerSelected(StickerGroup sticker) {
        if (listener != null) {
            List<Resource> resList = new ArrayList<Resource>();
            if (sticker.needsDownload()) {
                sticker.setSource(Resource.SourceType.ASSERT);
                sticker.setAssetName(sticker.getAssetName());
                sticker.setSourceType(Resource.SourceType.ASSERT);
            }
            resList.add(sticker);
            listener.onStickersChosen(resList);
        }
    }

    /**
     * Frees tab and grid bitmaps but keeps the adapters and pager, unlike reset.
     */
    public void release() {
        if (tabAdapter != null) {
            tabAdapter.recycleHolders();
        }
        if (pageAdapters != null) {
            for (StickerGridAdapter adapter : pageAdapters) {
                adapter.recycleHolders();
            }
        }
    }

    /**
     * Callbacks for the confirm and add-more buttons, for downloading a recent sticker, and for a
     * chosen sticker.
     */
    public interface OnStickerNewChooseListener {
        void onSure();

        void onAddMore();

        void onStickerDownload(Sticker sticker);

        void onStickersChosen(List<Resource> stickers);

    }
}
