/*
 * Lets the user pick several photos, up to maxCount, from albums on the device. A loader picked by
 * platform version fills a ListView with one row per bucket. Tapping a row shows a
 * PhotoGridFragment in the container with that bucket's photos and hides the list. The fragment is
 * created on the first tap and reused by hide and show after that. The back button returns from
 * the grid to the list, or finishes when the list is showing. The grid's add and remove callbacks
 * keep the choose bar and the "selected of max" label in step, and the OK button hands off to the
 * choose bar.
 */
package com.syneno.libs.sysphotoselector;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.libs.activity.LHHFragmentActivityTemplate;
import com.syneno.libs.service.ImageLoaderUtil;
import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.service.LegacyPhotoLoader;
import com.syneno.libs.service.MediaConfig;
import com.syneno.libs.service.OnPhotosLoadedListener;
import com.syneno.libs.service.PhotoData;
import com.syneno.libs.service.PhotoLoader;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.view.LHHPhotoChooseBarView;
import com.syneno.libs.view.PhotoListAdapter;

import java.util.List;

/**
 * 图片列表Acitivity
 */
public class LHHMultiPhotoSelectorActivity extends LHHFragmentActivityTemplate implements PhotoGridFragment.OnPhotoGridListener, LHHPhotoChooseBarView.OnChooseClickListener {

	/**
	 * Default limit of 9, used for the label until setMaxCount changes it.
	 */
	int maxCount = 9;
	int mode = 1;

	ListView photoList;
	PhotoListAdapter photoAdapter;
	LHHPhotoChooseBarView chooseBar;

	PhotoGridFragment albumFragment;

	ImageView backButton;

	TextView titleText;

	/**
	 * Format string with two int arguments: the chosen count, then the limit.
	 */
	String selectedFormat;

	Button okButton;
	TextView countText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//去除标题栏函数
	      requestWindowFeature(Window.FEATURE_NO_TITLE);       
	     //全屏显示
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_lhh_ps_multi_selector);

		ImageLoaderUtil.start();

		photoList = (ListView) findViewById(R.id.listView1);
		okButton = (Button) findViewById(R.id.btOK);

		selectedFormat = this.getResources().getString(R.string.photo_selected);
		countText = (TextView) findViewById(R.id.tx_middle);
		// The label starts at 0 chosen out of the default limit, for example (0, 9).
		String text = String.format(selectedFormat, 0, maxCount);
		countText.setText(text );
		
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// What happens next is up to the choose bar, whose listener is this activity.
				chooseBar.finishChoose();
			}
		});

		// Old platform versions use the legacy loader
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			MediaConfig config = new MediaConfig();
			// getActivityContext returns this activity itself.
			LegacyPhotoLoader loader = new LegacyPhotoLoader(this.getActivityContext(), config);

			loader.setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

				@Override
				public void onPhotosLoaded(PhotoData data) {
					LHHMultiPhotoSelectorActivity.this.showPhotos(data);
					LHHMultiPhotoSelectorActivity.this.dismissProgress();
				}
			});
			loader.load();
		} else {

			PhotoLoader.init(this, new MediaConfig());

			PhotoLoader loader = PhotoLoader.getInstance();

			loader.setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

				@Override
				public void onPhotosLoaded(PhotoData data) {
					LHHMultiPhotoSelectorActivity.this.showPhotos(data);
					PhotoLoader.release();
					LHHMultiPhotoSelectorActivity.this.dismissProgress();
				}
			});
			loader.load();
		}

		titleText = (TextView) findViewById(R.id.tx_title);
		
		backButton = (ImageView) findViewById(R.id.btBack);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A visible list means the grid is not showing, so back closes the selector. The
				// list only becomes invisible after albumFragment has been created.
				if (photoList.getVisibility() == View.VISIBLE) {
					closeSelector();
				} else if (!albumFragment.isHidden()) {

					// Restores the album title before the grid is hidden.
					titleText.setText(LHHMultiPhotoSelectorActivity.this.getResources().getString(R.string.lib_album));

					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

					// The grid is cleared before it is hidden, so the next album starts from an
					// empty grid.
					albumFragment.clear();
					albumFragment.setActivityContext(LHHMultiPhotoSelectorActivity.this);
					ft.hide(albumFragment);
					// commitAllowingStateLoss does not throw if the activity's state has already
					// been saved, but the change may be lost on restore.
					ft.commitAllowingStateLoss();
					photoList.setVisibility(View.VISIBLE);
				}
			}
		});

		chooseBar = (LHHPhotoChooseBarView) this.findViewById(R.id.photoChooseBarView1);
		chooseBar.setOnChooseClickListener(this);

		photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Each adapter row holds one bucket's list of photos, so the unchecked cast gives
				// that album's items.
				List<LHHImageMediaItem> photos = (List<LHHImageMediaItem>) LHHMultiPhotoSelectorActivity.this.photoAdapter.getItem(position);

				if (albumFragment == null ) {
					// The fragment gets a quarter of the screen width, for example 270 for a
					// 1080-pixel-wide screen.
					albumFragment = PhotoGridFragment.newInstance(DisplayUtils.getScreenWidth(LHHMultiPhotoSelectorActivity.this) / 4);

					// offsetX, offsetY and columnCount are read from the fields at the end of the
					// class, which default to 0, 0 and 4.
					albumFragment.setOffset(offsetX, offsetY);
					
					albumFragment.setColumnCount(columnCount);
					
					albumFragment.setActivityContext(LHHMultiPhotoSelectorActivity.this);
					albumFragment.setOnPhotoGridListener(LHHMultiPhotoSelectorActivity.this);

					// The first album is passed with false; reused fragments at the else branch
					// get true.
					albumFragment.setPhotos(photos, false);

					getSupportFragmentManager().beginTransaction().add(R.id.container, albumFragment).commitAllowingStateLoss();

				} else {
					albumFragment.clear();
					albumFragment.setActivityContext(LHHMultiPhotoSelectorActivity.this);
					albumFragment.setPhotos(photos, true);

					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.show(albumFragment);
					ft.commitAllowingStateLoss();
				}

				String title = photoAdapter.getBucketName(position);

				titleText.setText(title);

				// INVISIBLE rather than GONE; the back handler checks this to decide whether to
				// hide the grid or finish.
				photoList.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void showPhotos(PhotoData data) {

		if (data != null) {

			List<List<LHHImageMediaItem>> mediaGroup = data.getBuckets();

			// Logs how many buckets were loaded.
			Log.v("lb", String.valueOf(mediaGroup.size()));

			photoAdapter = new PhotoListAdapter(this);

			if (photoList != null) {
				photoAdapter.setListView(photoList);
			}

			// The adapter gets both the whole PhotoData and its bucket list.
			photoAdapter.setData(data, mediaGroup);

			photoList.setAdapter(photoAdapter);
		} else {
			Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops image loading, disposes the adapter, grid and choose bar if present, and drops the
		// references before the base class is destroyed.
		ImageLoaderUtil.stop();

		if (photoAdapter != null) {
			photoAdapter.dispose();
		}
		photoAdapter = null;

		if (albumFragment != null) {
			albumFragment.clear();
		}

		albumFragment = null;

		if (chooseBar != null) {
			chooseBar.dispose();
		}
		chooseBar = null;

		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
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
	 * Needs onCreate to have run, since it uses selectedFormat, countText and chooseBar. It resets
	 * the label to 0 of the new limit, for example (0, 5), whatever is already chosen.
	 */
	public void setMaxCount(int max) {
		String text = String.format(selectedFormat, 0, max);
		countText.setText(text );
		chooseBar.setMax(max);
		this.maxCount = max;
	}

	@Override
	public void onImageAdded(LHHImageMediaItem item, View target) {
		// The count is read after the add, so adding a third photo with a limit of 9 formats (3,
		// 9).
		chooseBar.addItem(item);

		String text = String.format(selectedFormat, chooseBar.getItemCount(), maxCount);
		countText.setText(text );
	}

	@Override
	public void onImageRemoved(LHHImageMediaItem item) {

		// Only refreshes the label from the choose bar's current count.
		String text = String.format(selectedFormat, chooseBar.getItemCount(), maxCount);
		countText.setText(text );

	}

	@Override
	public void onPhotosChosen(List<Uri> uris, List<LHHImageMediaItem> items) {

	}

	public void closeSelector() {
		finish();
	}

	@Override
	public void onUrisChosen(List<Uri> uris) {
		
	}
	
	/**
	 * Returns this activity; the legacy loader and the grid fragment use it as their context.
	 */
	public Context getActivityContext() {
		return this;
	}
	/**
	 * Read only when the grid fragment is first created, so later changes do not reach an existing
	 * fragment.
	 */
	private int columnCount = 4;
	private int offsetX = 0;
	private int offsetY = 0;


}
