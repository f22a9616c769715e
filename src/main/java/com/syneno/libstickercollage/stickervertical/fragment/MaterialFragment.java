/*
 * Shows the sticker library as one two-column grid: a full-width banner carousel at position 0,
 * then, for each sticker group, a full-width title row followed by its stickers two per row.
 * loadStickers reads the StickerManager data once in onCreateView. It also works out each group's
 * title position into groupHeaderPositions and groupByPosition. Span sizing, view types, binding
 * and clicks all use those two structures to map an adapter position to a group and an index
 * inside it. Tapping a banner or a sticker opens StickerMaterialDetailActivity, as a result
 * request when the host asked for one. The host's resume callback rebinds every row so the
 * apply/free labels follow the current download state.
 */
package com.syneno.libstickercollage.stickervertical.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syneno.libs.onlineImage.LHHImageViewOnline;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libstickercollage.R;
import com.syneno.libstickercollage.stickervertical.store.Sticker;
import com.syneno.libstickercollage.stickervertical.store.StickerDownloader;
import com.syneno.libstickercollage.stickervertical.store.StickerGroup;
import com.syneno.libstickercollage.stickervertical.store.StickerManager;
import com.syneno.libstickercollage.stickervertical.ui.HomeTopViewPagerIndicator;
import com.syneno.libstickercollage.stickervertical.ui.MaterialLibraryActivity;
import com.syneno.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MaterialFragment extends Fragment implements MaterialLibraryActivity.ResumeListener{

    /**
     * Maps each group to its stickers; the iteration order of its keys sets the order of the
     * sections on screen.
     */
    private Map<StickerGroup, List<Sticker>> groupedStickers;
    /**
     * Used only by getItemCount; the row count lines up with the header positions only when its
     * size equals the total of all grouped lists.
     */
    private List<Sticker> stickers;
    private List<Sticker> carouselStickers;
    /**
     * Adapter position of each group's title row, strictly ascending in key iteration order; index
     * i here is the group index that findGroupIndex returns.
     */
    private int[] groupHeaderPositions;
    private MaterialAdapter adapter;
    private StickerDownloader stickerDownloader;
    /**
     * Reverse lookup from a title position to its group, filled in the same loop as
     * groupHeaderPositions.
     */
    private Map<Integer, StickerGroup> groupByPosition = new HashMap<Integer, StickerGroup>();
    /**
     * -1 means no initial scroll; otherwise it holds the title position of the group named by
     * targetGroup.
     */
    private int scrollPosition = -1;
    /**
     * Matched while loading, so it must be set through setTargetGroup before onCreateView runs.
     */
    private String targetGroup;
    /**
     * Copied from the host in onAttach; when true, detail screens are started for a result instead
     * of plainly.
     */
    private boolean pickForResult = false;

    /**
     * The adapter exists from construction, so onResumed can notify it even before the view is
     * built.
     */
    public MaterialFragment() {
        adapter = new MaterialAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MaterialLibraryActivity; any other host makes this cast throw
        // ClassCastException.
        MaterialLibraryActivity activity = (MaterialLibraryActivity) context;
        pickForResult = activity.isForResult();
        // Registers this fragment for the host's resume callback, which arrives in onResumed.
        activity.setCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_material, null);

        // Data and positions must be ready before the adapter is attached, because the layout
        // manager asks for span sizes and view types as soon as it lays out.
        loadStickers();
        setupRecyclerView(view);

        return view;
    }

    private void loadStickers() {
        stickerDownloader = new StickerDownloader(getContext());
        carouselStickers = StickerManager.getInstance().getDefaultStickers();
        stickers = StickerManager.getInstance().getStickers();
        groupedStickers = StickerManager.getInstance().getGroupedStickers();

        // With no groups, the method returns before any header positions or scroll target are set.
        if (groupedStickers == null || groupedStickers.size() == 0) {
            Toast.makeText(getContext(), "Data Error", Toast.LENGTH_SHORT).show();
            return;
        }

        Set<StickerGroup> groups = groupedStickers.keySet();
        groupHeaderPositions = new int[groups.size()];

        StickerGroup previous = null;
        int i = 0;
        // Each title sits after the previous title and all of that group's stickers: with group
        // sizes 3 and 2, the titles land at 1 and 5, the first group's stickers at 2–4 and the
        // second's at 6–7, with the carousel at 0.
        for (StickerGroup group : groups) {
            if (i == 0) {
                // Position 0 holds the carousel, so the first title is at 1.
                groupHeaderPositions[i] = 1;
            } else {
                groupHeaderPositions[i] = groupHeaderPositions[i - 1] + groupedStickers.get(previous).size() + 1;
            }

            groupByPosition.put(groupHeaderPositions[i], group);

            checkScrollTarget(i, group);

            i++;
            previous = group;
        }
    }

    /**
     * Records the title position of the group whose name equals targetGroup; with duplicate names
     * the last match wins, and a null or empty target leaves scrollPosition at -1.
     */
    private void checkScrollTarget(int i, StickerGroup group) {
        if (!TextUtils.isEmpty(targetGroup)) {
            if (targetGroup.equals(group.getName())) {
                scrollPosition = groupHeaderPositions[i];
            }
        }
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fm_rv);
        // Two spans: each sticker takes one, giving two per row, while the carousel and the titles
        // return 2 and fill the row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }

                // Linear scan over all title positions on every lookup; getItemViewType uses the
                // same test, so span sizes and view types stay in step.
                for (int pos : groupHeaderPositions) {
                    if (position == pos) {
                        return 2;
                    }
                }

                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Scrolls once, when the view is created, straight to the target group's title row.
        if (scrollPosition != -1) {
            layoutManager.scrollToPosition(scrollPosition);
        }
    }


    @Override
    public void onResumed() {
        // Rebinding every row re-runs isStickerDownloaded, so on return from a detail screen the
        // apply/free labels show the current state.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Turns positions into three row kinds using the fragment's header arrays; it reads the
     * fragment's fields directly, so loadStickers must have filled them before any bind.
     */
    private class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int TYPE_CAROUSEL = 0; // 轮播
        private int TYPE_ITEM = 1; // 内容条目
        private int TYPE_TITLE = 2; // 分组标题条目

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_CAROUSEL) {
                // Inflated without a parent, so the layout params on the XML root are not applied
                // to this row.
                return new CarouselViewHolder(View.inflate(getContext(), R.layout.sticker_item_carousel, null));
            } else if (viewType == TYPE_ITEM) {
                return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_matrial_item, parent, false));
            } else if (viewType == TYPE_TITLE) {
                return new GroupTitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.sticker_group_title_layout, parent, false));
            }

            // getItemViewType only produces the three types above, so this null is reached only
            // for an unknown type.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The carousel row refreshes its pages and its indicator dot count from
            // carouselStickers on every bind.
            if (position == 0) {
                if (holder instanceof CarouselViewHolder) {
                    CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
                    carouselViewHolder.pagerAdapter.notifyDataSetChanged();
                    carouselViewHolder.indicator.setViewCount(carouselStickers.size());
                }
            } else {
                if (holder instanceof ItemViewHolder) {
                    // With titles at 1 and 5, position 6 gives group 1 and itemPosition 6 - 5 - 1
                    // = 0, the first sticker of that group.
                    int groupIndex = findGroupIndex(position);
                    if (groupIndex == -1) {
                        return;
                    }
                    final int itemPosition = position - groupHeaderPositions[groupIndex] - 1;
                    // Finds the list through the title position, so it follows the same group
                    // order as loadStickers.
                    List<Sticker> stickers = groupedStickers.get(groupByPosition.get(groupHeaderPositions[groupIndex]));

                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    Sticker sticker = stickers.get(itemPosition);

                    String iconUrl = sticker.getIconUrl();

                    Glide.with(getActivity())
                            .load(iconUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_300))
                            .into(itemHolder.icon);

                    itemHolder.nameText.setText(sticker.getName());

                    // Holders are recycled, so each branch sets everything the other one changes:
                    // text color, background, text, padding, hint icon visibility and the name's
                    // layout rules.
                    if (stickerDownloader.isStickerDownloaded(sticker)) {
                        // setBackgroundResource can replace padding with the drawable's own, so
                        // horizontal padding is saved first and restored afterward with zero
                        // vertical padding.
                        int paddingLeft = itemHolder.statusText.getPaddingLeft();
                        int paddingRight = itemHolder.statusText.getPaddingRight();
                        itemHolder.statusText.setTextColor(getResources().getColor(R.color.white));
                        itemHolder.statusText.setBackgroundResource(R.drawable.solid_not_normal_usually);
                        itemHolder.statusText.setText(getString(R.string.material_apply));
                        itemHolder.statusText.setPadding(paddingLeft, 0, paddingRight, 0);
                        itemHolder.hintIcon.setVisibility(View.GONE);

                        // Downloaded: the name is centered in the parent with no left margin.
                        RelativeLayout.LayoutParams apply_nameText = (RelativeLayout.LayoutParams) itemHolder.nameText.getLayoutParams();
                        apply_nameText.leftMargin = 0;
                        apply_nameText.addRule(RelativeLayout.CENTER_IN_PARENT);
                        itemHolder.nameText.setLayoutParams(apply_nameText);
                    } else {
                        int paddingLeft = itemHolder.statusText.getPaddingLeft();
                        int paddingRight = itemHolder.statusText.getPaddingRight();
                        itemHolder.statusText.setTextColor(0xffffbb44);
                        itemHolder.statusText.setBackgroundResource(R.drawable.stroke_not_normal_usually);
                        itemHolder.statusText.setText(getString(R.string.material_free));
                        itemHolder.hintIcon.setVisibility(View.VISIBLE);
                        itemHolder.statusText.setPadding(paddingLeft, 0, paddingRight, 0);

                        // Not downloaded: CENTER_IN_PARENT is removed by passing 0, and the name
                        // sits 8dp from the left, centered vertically.
                        RelativeLayout.LayoutParams free_nameText = (RelativeLayout.LayoutParams) itemHolder.nameText.getLayoutParams();
                        free_nameText.leftMargin = DisplayUtils.dip2px(getActivity(),8);
                        free_nameText.addRule(RelativeLayout.CENTER_IN_PARENT,0);
                        free_nameText.addRule(RelativeLayout.CENTER_VERTICAL);

                        itemHolder.nameText.setLayoutParams(free_nameText);
                    }
                } else if (holder instanceof GroupTitleViewHolder) {
                    GroupTitleViewHolder groupTitleHolder = (GroupTitleViewHolder) holder;

                    // Title positions strictly increase, so at most one entry matches the bound
                    // position.
                    for (int pos : groupHeaderPositions) {
                        if (position == pos) {
                            StickerGroup stickerGroup = groupByPosition.get(position);
                            groupTitleHolder.groupName.setText(stickerGroup.getName());
                        }
                    }
                }
            }
        }

        /**
         * Finds the group whose title lies just before the position: greater than title i and
         * below title i+1, or any position after the last title. The carousel and the title rows
         * themselves match nothing and give -1.
         */
        private int findGroupIndex(int position) {
            for (int i = 0; i < groupHeaderPositions.length; i++) {
                if (position > groupHeaderPositions[i]) {
                    if (i == groupHeaderPositions.length - 1) {
                        return i;
                    } else if (position < groupHeaderPositions[i + 1]) {
                        return i;
                    }
                }
            }

            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_CAROUSEL;
            }

            for (int pos : groupHeaderPositions) {
                if (position == pos) {
                    return TYPE_TITLE;
                }
            }

            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // One carousel row, one title per group and one row per sticker; with groups of 3 and
            // 2 and five stickers, that is 8 rows, positions 0–7.
            return stickers.size() + 1 + groupedStickers.size();
        }

        class GroupTitleViewHolder extends RecyclerView.ViewHolder {
            private TextView groupName;
            private LHHImageViewOnline groupIcon;

            public GroupTitleViewHolder(View itemView) {
                super(itemView);

                groupName = (TextView) itemView.findViewById(R.id.group_name);
                groupIcon = (LHHImageViewOnline) itemView.findViewById(R.id.sticker_group_icon);
            }
        }

        class CarouselViewHolder extends RecyclerView.ViewHolder {
            /**
             * Pages come straight from carouselStickers; the notifyDataSetChanged call on bind
             * refreshes the page count.
             */
            private PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return carouselStickers.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // instantiateItem returns the page view itself, so the object passed here is
                    // that view.
                    if (object instanceof View) {
                        container.removeView((View) object);
                    }
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    View view = View.inflate(getContext(), R.layout.sticker_carousel_item, null);
                    final ImageView imageView = (ImageView) view.findViewById(R.id.mii_img);

                    ViewGroup.LayoutParams cLayoutParams = imageView.getLayoutParams();
                    // The page image spans the screen width and its height is about 0.567 times
                    // that, so 1080 px wide gives about 612 px.
                    cLayoutParams.width = DisplayUtils.getScreenWidth(getContext());
                    cLayoutParams.height = (int) (cLayoutParams.width * 0.56666666f); //固定宽高比例为 17：30
                    String url = carouselStickers.get(position).getBannerUrl();

                    // Loads into a SimpleTarget and sets the resulting drawable on the image by
                    // hand.
                    Glide.with(getActivity())
                            .load(url)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    imageView.setImageDrawable(resource);
                                }
                            });

                    // The page is added to the container before it is returned, as PagerAdapter
                    // requires.
                    container.addView(view);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), StickerMaterialDetailActivity.class);
                            // Passes the sticker at this page's position, captured when the page
                            // was created.
                            intent.putExtra("sticker", carouselStickers.get(position));
                            if (pickForResult) {
                                intent.putExtra("for_result", true);
                                // The result comes back to this fragment's onActivityResult under
                                // request code 1639.
                                startActivityForResult(intent, 1639);
                            } else {
                                startActivity(intent);
                            }
                        }
                    });
                    return view;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // Identity check that matches instantiateItem returning the page view as its
                    // key.
                    return view == object;
                }

            };

            /**
             * Assigned in setupPager; bind sets its dot count and page changes move its selection.
             */
            HomeTopViewPagerIndicator indicator;

            public CarouselViewHolder(View itemView) {
                super(itemView);
                setupPager(itemView);
            }

            private void setupPager(View itemView) {
                ViewPager viewPager = (ViewPager) itemView.findViewById(R.id.sticker_view_pager);
                indicator = (HomeTopViewPagerIndicator) itemView.findViewById(R.id.indicator_viewpager);

                // Keeps up to three pages on each side of the current one alive.
                viewPager.setOffscreenPageLimit(3);

                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.width = DisplayUtils.getScreenWidth(getContext());
                // Same ratio as the page images, so the pager height fits them.
                layoutParams.height = (int) (layoutParams.width * 0.56666666f); // 固定宽高比例为 17：30

                // Pages within one page width of center shrink with distance, down to 85%, and are
                // shifted toward the center so neighbors show at the sides; pages further out get
                // alpha 0.
                viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {

                    private static final float MIN_SCALE = 0.85f;

                    private static final float MIN_ALPHA = 0.0f;

                    @Override
                    public void transformPage(View view, float position) {
                        int pageWidth = view.getWidth();
                        int pageHeight = view.getHeight();

                        if (position < -1) {
                            view.setAlpha(MIN_ALPHA);
                        } else if (position <= 1) {
                            // [-1,1]
                            // 缩小因子(1到0.85)
                            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

                            // For a page 0.1 right of center the scale is 0.9; on a 1000×567 page
                            // horzMargin is 50 and vertMargin about 28, so it shifts left by about
                            // 36 px.
                            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

                            // 让两边的View能在两边显示
                            // Center Page 效果（左右显示）
                            if (position < 0) {
                                view.setTranslationX(horzMargin - vertMargin / 2);
                            } else {
                                view.setTranslationX(-horzMargin + vertMargin / 2);
                            }

                            view.setScaleX(scaleFactor);
                            view.setScaleY(scaleFactor);

                            // 可见范围内的页面保持完全不透明
                            view.setAlpha((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * MIN_ALPHA + 1.0f);

                        } else {
                            // With MIN_ALPHA at 0, the alpha formula above always gives 1, so only
                            // pages beyond ±1 turn transparent.
                            view.setAlpha(MIN_ALPHA);
                        }
                    }
                });

                viewPager.setAdapter(pagerAdapter);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the indicator's selected dot on the page being shown.
                        indicator.setSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                });

            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            RoundedCornerImageView icon;
            TextView nameText;
            TextView statusText;
            ImageView hintIcon;

            public ItemViewHolder(View itemView) {
                super(itemView);

                // Each sticker cell is a square half the screen width across, matching the
                // two-span grid.
                itemView.getLayoutParams().width = (int) ((DisplayUtils.getScreenWidth(getActivity())/2.0f)
                        -DisplayUtils.dip2px(getActivity(),0));

                itemView.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth(getActivity())/2.0f)
                        -DisplayUtils.dip2px(getActivity(),0));

                icon = (RoundedCornerImageView) itemView.findViewById(R.id.iv_group_icon);
                // The radius is in pixels, and RoundedCornerImageView applies it only to images
                // set through setImageBitmap.
                icon.setCornerRadius(4);
                hintIcon = (ImageView) itemView.findViewById(R.id.item_tv_hint_img);
                nameText = (TextView) itemView.findViewById(R.id.sticker_g_name);
                statusText = (TextView) itemView.findViewById(R.id.item_tv_hint);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time. If the row is no longer bound,
                        // getAdapterPosition gives -1, findGroupIndex returns -1 too, and the
                        // click is ignored.
                        int position = getAdapterPosition();
                        final int groupIndex = findGroupIndex(position);
                        if (groupIndex == -1) {
                            return;
                        }
                        final int itemPosition = position - groupHeaderPositions[groupIndex] - 1;
                        List<Sticker> stickers = groupedStickers.get(groupByPosition.get(groupHeaderPositions[groupIndex]));
                        Intent intent = new Intent(getActivity(), StickerMaterialDetailActivity.class);
                        intent.putExtra("sticker", stickers.get(itemPosition));
                        if (pickForResult) {
                            intent.putExtra("for_result", true);
                            startActivityForResult(intent, 1639);
                        } else {
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Takes effect only when called before onCreateView, since the match is made during loading.
     */
    public void setTargetGroup(String targetGroup) {
        this.targetGroup = targetGroup;
    }

}
