/*
 * Hosts a full-screen, title-less pager of sticker grids, one tab per sticker category, and
 * returns the picked sticker to whoever started it. onCreate wires a pager adapter to the view
 * pager and tab indicator, and registers this activity as the adapter's selection listener, which
 * the adapter hands to each grid page. A pick arrives in onStickerSelected, which packs the item
 * name and a numeric type code into the result intent and finishes. onDestroy releases the
 * adapter's bitmaps.
 */
package com.syneno.libs.sticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.sticker.adapter.StickerPagerAdapter;
import com.syneno.libs.sticker.fragment.StickerGridFragment.StickerSelectListener;
import com.syneno.libs.sticker.model.StickerFactory.StickerType;

import org.galmerix.instasticker.R;
import org.galmerix.viewpagerindicator.LHHTabPageIndicator;

public class LHHMainStickerActivity extends FragmentActivity  implements StickerSelectListener{

	ViewPager viewPager;
	StickerPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_bmsticker);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		pagerAdapter = new StickerPagerAdapter(getSupportFragmentManager(), this);
		// Set before the pager asks for pages, since each page takes whatever listener the adapter
		// holds when the page is created.
		pagerAdapter.setListener(this);

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);

		LHHTabPageIndicator indicator = (LHHTabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);


		FrameLayout vTopBack = (FrameLayout)findViewById(R.id.vTopBack);
		vTopBack.setOnClickListener(new BackClickListener());
	}

	protected class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

	@Override
	public void onStickerSelected(PurchasableItem item, StickerType stickType) {
		Intent intent = new Intent();
		String stick_type;
		// The codes do not follow tab order: EMOJI gives "1", HEART gives "2", and CUTE or any
		// other value, null included, gives "3".
		if(stickType == StickerType.EMOJI)
		{
			stick_type = "1";
		}else if(stickType == StickerType.HEART)
		{
			stick_type = "2";
		}else
		{
			stick_type = "3";
		}
		intent.putExtra("stickerResName",item.getName());
		intent.putExtra("stickerType",stick_type);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	public void releaseResources(){
		if(pagerAdapter != null)
			pagerAdapter.release();
	}
	
	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Back still finishes the activity, but false is returned for every key.
		return false;
	}
}
