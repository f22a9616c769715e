/*
 * Hosts the photo grid: onCreateView builds a RecyclerView with a GridLayoutManager, and showItems
 * loads a list into a PhotoSelectAdapter, optionally putting an ad from the AdProvider at the
 * head. Column count and spacing come from the Bundle written by newInstance and are read again in
 * onCreate, onCreateView and showItems. Whichever of showItems and onCreateView runs first creates
 * the adapter, and it needs the context field, set by setContext or filled from the activity in
 * onCreateView. Selections pass from the adapter's OnItemSelectListener to
 * OnPhotoClickListener.onPhotoClick with a null source view. onCreate also counts launches in
 * preferences.
 */
package org.syneno.libadphotoselect.photoselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.syneno.libadphotoselect.R;

public class PhotoSelectFragment extends Fragment    implements AdapterView.OnItemClickListener {

    /**
     * Queried once in each showItems call; the returned ad decides what is inserted.
     */
    private AdProvider adProvider;
    /**
     * True once the stored launch count has reached 3, as decided in onCreate.
     */
    private boolean hintShown;
    private boolean compactMode = false;

    public interface OnPhotoClickListener {
        void onPhotoClick(LHHImageMediaItem item, View source);
    }

    public interface AdProvider {
        LHHImageMediaItemAd getAdItem();
    }

    public void setAdProvider(AdProvider provider) {
        adProvider = provider;
    }

    private int columnCount = 0;
    private int gridColumnSpacingPix = 0;

    /**
     * The two keys differ in case and must match the getInt calls exactly; mode is set on the
     * instance and is not stored in the Bundle.
     */
    public static PhotoSelectFragment newInstance(int gridColumnCnt,int mode,int gridColumnSpacingPix) {
        PhotoSelectFragment fragment = new PhotoSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gridColumnCnt", gridColumnCnt);
        bundle.putInt("GridColumnSpacingPix", gridColumnSpacingPix);
        fragment.setArguments(bundle);
        fragment.setMode(mode);
        return fragment;
    }

    /**
     * 选中照片以后通过该接口回调给上级窗体
     */
    private OnPhotoClickListener photoClickListener;


    public void setCompactMode(boolean compact) {
        this.compactMode = compact;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.photoClickListener = onPhotoClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    private PhotoSelectAdapter adapter;
    private List<LHHImageMediaItem> items;

    /**
     * Stays at 1 unless newInstance or setMode changes it.
     */
    private int mode = 1;

    public void setMode(int mode) {
        this.mode=mode;
    }


    /**
     * Each call replaces the held list rather than appending to it, and it clears image queues
     * first.
     */
    public void showItems(List<LHHImageMediaItem> items, boolean notifyChange) {
        try {
            // 容错处理。避免因逻辑层代码修改造成的遍历错误
            clearCache();
            // The list object is reused across calls; clearing it does not touch the adapter,
            // which copies the list in setItems.
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }

            this.items.addAll(items);
            columnCount = getArguments().getInt("gridColumnCnt");
            gridColumnSpacingPix = getArguments().getInt("GridColumnSpacingPix");
            // getInt returns 0 for a missing key, and 0 is replaced by 2 pixels.
            if(gridColumnSpacingPix==0){
                gridColumnSpacingPix=2;
            }
            // Example: screen 1080 px, spacing 6 px, so (1080 - 12) / 4 columns = 267 px. A
            // column count of 0 throws, and the catch below swallows it.
            int itemSize = (DisplayUtils.getScreenWidth(context) - gridColumnSpacingPix*2) / columnCount;

            // The adapter keeps its first itemSize, so later changes to the screen width or
            // arguments do not resize the cells.
            if (adapter == null) {
                adapter = new PhotoSelectAdapter(context, itemSize,gridColumnSpacingPix);
            }
            LHHImageMediaItemAd ad ;
            if (adProvider!=null && (ad=adProvider.getAdItem())!=null) {
                // Type 18 becomes one group holding the ad plus at most four leading photos.
                // Example: 10 photos give a group of the ad and 4 photos, and then 6 photos, 7
                // items in all. With 3 photos the list holds only the group.
                if (ad.getAdType() == 18) {

                    LHHImageMediaItemGroup group = new LHHImageMediaItemGroup();
                    List<LHHImageMediaItem> groupItems = new ArrayList<>();
                    groupItems.add(ad);
                    // Exactly four photos go to the else branch, which moves all four, with the
                    // same result.
                    if (this.items.size() > 4) {
                        List<LHHImageMediaItem> tmp = new ArrayList<>();

                        // 取出前四张照片放入广告组
                        tmp.add(this.items.remove(0));
                        tmp.add(this.items.remove(0));
                        tmp.add(this.items.remove(0));
                        tmp.add(this.items.remove(0));

                        groupItems.addAll(tmp);
                    } else {
                        groupItems.addAll(this.items);
                        this.items.clear();
                    }

                    group.setItems(groupItems);

                    this.items.add(0, group);
                } else if (ad.getAdType() == 17) {
                    // 在头部添加小广告位
                    this.items.add(0, ad);
                }
            }

            // setItems already triggers a full refresh; notifyChange below asks for one more.
            adapter.setItems(this.items);
            // The listener is replaced on every call; null items are dropped before reaching
            // photoClickListener.
            adapter.setOnItemSelectListener(new PhotoSelectAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelected(LHHImageMediaItem item) {
                    if (item != null && photoClickListener != null) {
                        photoClickListener.onPhotoClick(item, null);
                    }
                }
            });

            if (notifyChange) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        try {
            // Failures here are only printed; onCreateView and showItems read the arguments again.
            columnCount = getArguments().getInt("gridColumnCnt");
            gridColumnSpacingPix = getArguments().getInt("GridColumnSpacingPix");
        }catch (Exception e){
            e.printStackTrace();
        }

        hintShown = checkLaunchTimes();
    }

    private boolean checkLaunchTimes() {
        // The count is stored as a decimal string and is missing on the first launch.
        String launchTimes = PreferenceUtil.getString(getContext(), "photo_grid_launch_times", "launch_times");

        // 启动次数达到三次返回true，否则计数加一
        if (launchTimes != null && Integer.valueOf(launchTimes) >= 3) {
            return true;
        }
        // Example: a stored "2" is not yet 3, so "3" is written and false returned; the next
        // onCreate reads "3" and returns true without writing.
        int count = Integer.valueOf(launchTimes == null ? "0" : launchTimes);
        count++;

        PreferenceUtil.putString(getContext(), "photo_grid_launch_times", "launch_times", String.valueOf(count));

        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the loader queues before the fragment is torn down.
        clearCache();
        super.onDestroy();
    }

    private RecyclerView recyclerView;

    private View indicatorView;
    private TextView indicatorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the hosting activity when setContext was not called.
        if(context==null) context=getActivity();

        View view;
        if (compactMode) {
            view = inflater.inflate( R.layout.photo_grid, container, false);
        } else {
            view = inflater.inflate( R.layout.photo_grid, container, false);
        }

        columnCount = getArguments().getInt("gridColumnCnt");
        gridColumnSpacingPix = getArguments().getInt("GridColumnSpacingPix");
        if(gridColumnSpacingPix==0){
            gridColumnSpacingPix=2;
        }
        // The spacing is in pixels, as in showItems. Example: (1080 - 4) / 4 = 269 px.
        int itemSize = (DisplayUtils.getScreenWidth(context) - gridColumnSpacingPix*2) / columnCount;

        recyclerView = (RecyclerView)view.findViewById(R.id.ry);
        indicatorText = (TextView)view.findViewById(R.id.txt_indicator);
        indicatorText.setText(R.string.txt_select_model_face);
        indicatorView = view.findViewById(R.id.indicator);

        if (adapter == null) {
            adapter = new PhotoSelectAdapter(context, itemSize,gridColumnSpacingPix);
        }



        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);

        // Group items fill a whole row. Example: with 4 columns the group takes all 4 spans and
        // each photo takes 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (null != adapter && adapter.getItemViewType(position) == 3) {
                    return columnCount;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Only a top gap is added; the left, right and bottom offsets stay 0.
                outRect.top = gridColumnSpacingPix;

            }
        });
        // The adapter may already hold items from an earlier showItems call.
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Does nothing before an adapter exists.
     */
    public void clearCache() {
        if (adapter != null) {
            adapter.clearImageCache();
        }
    }

    public void refreshAdapter() {
    }
}
