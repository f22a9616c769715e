/*
 * A full-screen activity for picking photos album by album. On create it loads all image buckets,
 * with LegacyPhotoLoader on API 10 and below and the PhotoLoader singleton otherwise, and lists
 * them in a ListView. Tapping a bucket shows its images in a PhotoSelectFragment over the list.
 * Back, from the button or the key, hides the fragment and shows the list again, or closes the
 * activity when the list is already showing. Clicked photos go into the choose bar and update the
 * counter. Subclasses override onPhotosSelected, getAdItem and onExtraData to receive results and
 * supply ads.
 */
package org.syneno.libadphotoselect.photoselect;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.libs.activity.LHHFragmentActivityTemplate;
import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.service.ImageLoaderUtil;
import com.syneno.libs.service.LegacyPhotoLoader;
import com.syneno.libs.service.MediaConfig;
import com.syneno.libs.service.OnPhotosLoadedListener;
import com.syneno.libs.service.PhotoData;
import com.syneno.libs.service.PhotoLoader;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.view.LHHCommonPhotoChooseBarView;
import com.syneno.libs.view.PhotoListAdapter;

import java.util.List;

import org.syneno.libadphotoselect.R;

public class MultiPhotoSelectorActivityNew extends LHHFragmentActivityTemplate implements
        LHHCommonPhotoChooseBarView.OnChooseClickListener, PhotoSelectFragment.OnPhotoClickListener,
        PhotoSelectFragment.AdProvider {

    /**
     * Its listener is this activity, through onChooseUris, onChooseItems, onNothingChosen and
     * onItemRemoved.
     */
    protected LHHCommonPhotoChooseBarView chooseBarView;
    protected TextView selectedCountView;

    TextView maxCountView;
    PhotoListAdapter adapter;
    ListView listView;

    String selectedFormat;

    View backContainer;
    PhotoSelectFragment photoGridFragment;
    TextView titleView;
    Button okButton;

    /**
     * maxCount only feeds the counter texts built in onCreate and onItemRemoved.
     */
    int maxCount = 9;
    int minCount = 1;

    private FrameLayout adBanner;
   

    /**
     * These three values go into PhotoSelectFragment.newInstance when the first bucket is opened.
     * After onCreate, spacing holds pixels.
     */
    private int selectType = 1;
	private int columnCount = 4;
	private int spacing = 5;

    /**
     * This only has an effect when called before the first bucket tap, because the fragment is
     * created once with the value held at that time.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setSpacing(int px) {
        this.spacing = px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);// 设置无标题
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_multi_photo_selector);
        setupViews();

        setColumnCount(columnCount);
        // Converts the spacing from dp to pixels once. A later setSpacing call is therefore
        // expected in pixels.
        setSpacing(DisplayUtils.dip2px(this, spacing));
        
        // Paired with the stop calls in onStop and onDestroy; onStart starts it again.
        ImageLoaderUtil.start();

        adBanner = (FrameLayout)findViewById(R.id.ad_banner);
        listView = (ListView) findViewById(R.id.listView1);
        okButton = (Button) findViewById(R.id.btOK);
        
        selectedFormat = getResources().getString(R.string.photo_selected);
        selectedCountView = (TextView) this.findViewById(R.id.tx_middle);
        // The counter starts at 0 of maxCount.
        String text = String.format(selectedFormat, 0, maxCount);
        selectedCountView.setText(text);

        maxCountView = (TextView) this.findViewById(R.id.tx_middle_all);
        String maxText = String.format(
                getResources().getString(R.string.photoselector_common_photo_max_number), maxCount);
        maxCountView.setText("/" + maxText);

        okButton.setOnClickListener(new View.OnClickListener() { // 添加确定按钮事件
                    @Override
                    public void onClick(View view) {
                        chooseBarView.finishChoose();
                    }
                });

        // GINGERBREAD_MR1 is API level 10; those devices use the legacy loader.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            MediaConfig config = new MediaConfig();
            LegacyPhotoLoader loader = new LegacyPhotoLoader(getActivityContext(), config);
            loader.setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

                @Override
                public void onPhotosLoaded(PhotoData data) {
                    showBuckets(data);
                    MultiPhotoSelectorActivityNew.this.dismissProgress();
                }

            });

            loader.load();
        } else {
            // The singleton is set up again on each create and released once the buckets are
            // shown.
            PhotoLoader.init(this, new MediaConfig());
            PhotoLoader loader = PhotoLoader.getInstance();
            loader.setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

                @Override
                public void onPhotosLoaded(PhotoData data) {
                    showBuckets(data);
                    PhotoLoader.release(); // 显示出buckets之后，就release
                    MultiPhotoSelectorActivityNew.this.dismissProgress();
                }

            });
            loader.load();
        }

        titleView = (TextView) findViewById(R.id.tx_title);
        backContainer = findViewById(R.id.back_container);
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list's visibility is the only navigation state: visible means the bucket
                // list is showing, otherwise a bucket's photos are showing.
                if (listView.getVisibility() == View.VISIBLE) {
                    closeActivity();
                } else {
                    // The list only becomes invisible after a bucket tap, which creates the
                    // fragment, so photoGridFragment is not null here.
                    if (!photoGridFragment.isHidden()) {
                        titleView.setText(getResources().getString(
                                R.string.lib_album));
                        FragmentTransaction transaction = getSupportFragmentManager()
                                .beginTransaction();
                        photoGridFragment.clearCache();
                        photoGridFragment.setContext(MultiPhotoSelectorActivityNew.this);
                        transaction.hide(photoGridFragment);
                        transaction.commitAllowingStateLoss();
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        chooseBarView = (LHHCommonPhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
        chooseBarView.setOnChooseClickListener(this);

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
                // Each adapter row is the item list of one bucket.
                @SuppressWarnings("unchecked")
                List<LHHImageMediaItem> items = ((List<LHHImageMediaItem>) adapter.getItem(position));
                // The first tap creates the fragment and adds it to the container. Later taps
                // reuse it: they clear its cache, give it the new items and show it again.
                if (photoGridFragment == null) {
                    photoGridFragment = PhotoSelectFragment.newInstance(columnCount, selectType, spacing);
                    photoGridFragment.setCompactMode(false);
                    photoGridFragment.setContext(MultiPhotoSelectorActivityNew.this);
                    photoGridFragment.setOnPhotoClickListener(MultiPhotoSelectorActivityNew.this);
                    photoGridFragment.setAdProvider(MultiPhotoSelectorActivityNew.this);
                    photoGridFragment.showItems(items,
                            false);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.container, photoGridFragment)
                            .commitAllowingStateLoss();
                } else {
                    photoGridFragment.clearCache();
                    photoGridFragment.setContext(MultiPhotoSelectorActivityNew.this);
                    photoGridFragment.setAdProvider(MultiPhotoSelectorActivityNew.this);
                    photoGridFragment.showItems(items, true);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.show(photoGridFragment);
                    transaction.commitAllowingStateLoss();
                }

                String title = adapter.getBucketName(position);
                titleView.setText(title);
                // Marks the photo view as active for the back handling. INVISIBLE hides the list
                // but keeps its layout space.
                listView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void setupViews() {

    }

    /**
     * Repeats the back container's logic. The back key is always consumed, so leaving goes through
     * closeActivity, never the default back action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listView.getVisibility() == View.VISIBLE) {
                closeActivity();
            } else {
                if (!photoGridFragment.isHidden()) {
                    titleView.setText(getResources().getString(R.string.lib_album));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    photoGridFragment.clearCache();
                    photoGridFragment.setContext(MultiPhotoSelectorActivityNew.this);
                    transaction.hide(photoGridFragment);
                    transaction.commitAllowingStateLoss();
                    listView.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null PhotoData shows a toast and sets no adapter.
     */
    private void showBuckets(PhotoData pd) {
        if (pd != null) {
            List<List<LHHImageMediaItem>> buckets = pd.getBuckets();

            Log.v("lb", String.valueOf(buckets.size()));

            adapter = new PhotoListAdapter(MultiPhotoSelectorActivityNew.this);
            if (listView != null) {
                adapter.setListView(listView);
            }
            adapter.setData(pd, buckets);

            listView.setAdapter(adapter);
        } else {
            Toast.makeText(MultiPhotoSelectorActivityNew.this, "No picture!", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Stops the image loader, then releases the fragment, the adapter and the choose bar in turn,
     * clearing references as it goes.
     */
    @Override
    protected void onDestroy() {
        ImageLoaderUtil.stop();

        if (this.photoGridFragment != null) {
            this.photoGridFragment.refreshAdapter();
            this.photoGridFragment = null;
        }

        if (this.adapter != null) {
            this.adapter.dispose();
            this.adapter = null;
        }

        if (this.chooseBarView != null) {
            chooseBarView.dispose();
        }
        this.chooseBarView = null;

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        ImageLoaderUtil.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        ImageLoaderUtil.stop();
        super.onStop();
    }

    /**
     * An ad item with a non-null extra object goes to onExtraData and is not selected. Any other
     * item, including an ad with no extra object, is added to the choose bar.
     */
    @Override
    public void onPhotoClick(LHHImageMediaItem item, View view) {
    	
    	 if(item!=null && item instanceof LHHImageMediaItemAd) {
         	LHHImageMediaItemAd ad = (LHHImageMediaItemAd)item; 
         	
         	Object obj = ad.getExtraData();
         	
         	if(null != obj) {
         		onExtraData(obj);
         		return;
         	}
         }
    	 
        chooseBarView.addItem(item);

        // This counter uses a one-argument string. onItemRemoved uses selectedFormat with both the
        // count and maxCount.
        String text = String.format(
                getResources().getString(R.string.photoselector_common_photo_selected_number),
                chooseBarView.getItemCount());

        selectedCountView.setText(text);
    }

    /**
     * Choose-bar results go on to onPhotosSelected, which subclasses override to receive them.
     */
    @Override
    public void onChooseUris(List<Uri> uris) {
        onPhotosSelected(uris);
    }

    /**
     * Empty by default; subclasses override it to receive the chosen URIs.
     */
    public void onPhotosSelected(List<Uri> uris) {
    }

    @Override
    public void onChooseItems(List<Uri> uris, List<LHHImageMediaItem> items) {
    }

    @Override
    public void onNothingChosen() {
    }

    /**
     * Rebuilds the counter from the choose bar's current count.
     */
    @Override
    public void onItemRemoved(LHHImageMediaItem item) {
        String text = String.format(selectedFormat, chooseBarView.getItemCount(), maxCount);
        selectedCountView.setText(text);

    }

    /**
     * Goes through onSelectorBack so a subclass can change what happens on close; by default it
     * finishes the activity.
     */
    public void closeActivity() {
        onSelectorBack();
    }

    public void onSelectorBack() {
        finish();
    }
    
    public Context getActivityContext () {
    	return this;
    }

	/**
	 * Supplies no ad item by default; subclasses return one for the fragment.
	 */
	@Override
	public LHHImageMediaItemAd getAdItem() {
		//sub class override
		return null;
	}
	
	/**
	 * Ignores the ad's extra object by default.
	 */
	protected void onExtraData(Object data) {
		//sub class override
	}
}
