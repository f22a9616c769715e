/*
 * Shows the device's photos grouped into buckets, one tab per bucket, and reports a tapped photo
 * as a file Uri. onCreate sets up a fullscreen window, the tab strip and the pager, then starts a
 * photo loader picked by platform version. The loader's callback passes the loaded PhotoData to
 * showPhotos, which builds a two-column PhotoPagerAdapter and binds the tab strip to the pager. A
 * tap on a photo goes through the adapter's listener into onPhotoPicked. Image loading is started
 * in onStart and stopped in onStop and onDestroy; onDestroy also releases the adapter and clears
 * the shared PhotoSelectionHolder.
 */
package com.syneno.libs.sysphotoselector;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.syneno.libs.activity.LHHFragmentActivityTemplate;
import com.syneno.libs.service.ImageLoaderUtil;
import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.service.LegacyPhotoLoader;
import com.syneno.libs.service.MediaConfig;
import com.syneno.libs.service.OnPhotosLoadedListener;
import com.syneno.libs.service.PhotoData;
import com.syneno.libs.service.PhotoLoader;

import java.io.File;
import java.util.List;

/**
 * 图片列表Acitivity
 */
public class LHHCommonSinglePhotoSelectorActivity extends LHHFragmentActivityTemplate {

	PhotoPagerAdapter pagerAdapter;
	ViewPager viewPager;

	LHHPagerSlidingTabStrip tabStrip;

	// The loader started in onCreate; onDestroy detaches its listener from this activity.
	LegacyPhotoLoader loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏函数
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Must come after requestWindowFeature, which Android rejects once content has been added.
		setContentView(R.layout.activity_lhh_common_single_photo_selector);

		tabStrip = (LHHPagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setIndicatorColor(getResources().getColor(R.color.photoselector_common_main_color));
		tabStrip.setDividerColor(Color.RED);

		viewPager = (ViewPager) findViewById(R.id.pager);

		ImageLoaderUtil.start();
		// Old platform versions use the legacy loader
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			// Taken on API level 10 and below; newer versions use the shared PhotoLoader singleton
			// instead.
			MediaConfig config = new MediaConfig();
			loader = new LegacyPhotoLoader(this, config);

			loader.setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

				@Override
				public void onPhotosLoaded(PhotoData data) {
					// Photos are shown before the progress indicator is dismissed.
					LHHCommonSinglePhotoSelectorActivity.this.showPhotos(data);
					LHHCommonSinglePhotoSelectorActivity.this.dismissProgress();
				}
			});
			loader.load();
		} else {

			// The singleton is initialised with a fresh MediaConfig before getInstance fetches it.
			PhotoLoader.init(this, new MediaConfig());

			loader = PhotoLoader.getInstance();

			loader.setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

				@Override
				public void onPhotosLoaded(PhotoData data) {
					LHHCommonSinglePhotoSelectorActivity.this.showPhotos(data);
					// Only this branch releases PhotoLoader, once its data has been handed to
					// showPhotos.
					PhotoLoader.release();
					LHHCommonSinglePhotoSelectorActivity.this.dismissProgress();
				}
			});
			loader.load();
		}

		View btBack = this.findViewById(R.id.btBack);

		btBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void showPhotos(PhotoData data) {

		// With null data only a toast appears, and the pager is left without an adapter.
		if (data != null) {

			List<List<LHHImageMediaItem>> mediaGroup = data.getBuckets();

			pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), getApplicationContext());
			pagerAdapter.setData(mediaGroup);
			pagerAdapter.setColumnCount(2);

			pagerAdapter.setOnPhotoClickListener(new PhotoPagerAdapter.OnPhotoClickListener() {

				@Override
				public void onPhotoClick(LHHImageMediaItem item, View v) {

					// Builds a file Uri straight from the item's path.
					Uri photoUri = Uri.fromFile(new File(item.getPath()));

					onPhotoPicked(photoUri);
				}

				@Override
				public void onGroupClick() {

				}
			});

			viewPager.setAdapter(pagerAdapter);

			// Bound only after setAdapter, so the strip is attached to a pager that already has
			// its pages.
			tabStrip.setViewPager(viewPager);

		} else {

			Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onStart() {
		// Image loading resumes before the base class's onStart runs.
		ImageLoaderUtil.start();
		super.onStart();
	}

	@Override
	protected void onStop() {
		ImageLoaderUtil.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		ImageLoaderUtil.stop();
		// A load that finishes after this point no longer reaches showPhotos or dismissProgress on
		// the destroyed activity.
		loader.setOnPhotosLoadedListener(null);

		if (pagerAdapter != null) {
			pagerAdapter.release();
			pagerAdapter = null;
		}

		// Empties the shared selection singleton so no selection carries over to the next screen.
		PhotoSelectionHolder.getInstance().clear();

		super.onDestroy();
	}

	/**
	 * Receives the Uri built from the tapped item's path; the body here does nothing.
	 */
	public void onPhotoPicked(Uri photoUri) {
		
	}

}
