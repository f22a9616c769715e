package com.syneno.libs.sticker.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syneno.libs.sticker.fragment.StickerGridFragment;
import com.syneno.libs.sticker.fragment.StickerGridFragment.StickerSelectListener;
import com.syneno.libs.sticker.model.StickerFactory;
import com.syneno.libs.sticker.model.StickerFactory.StickerType;

/**
 * Builds one sticker grid page per catalog. Titles and types come from StickerFactory.
 */
public class StickerPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Holds only the last page created by getItem(position), so release() reaches just that page.
	 */
	StickerGridFragment currentFragment;
	private Context context;
	StickerFactory factory;
	
	
	
	public StickerPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}
	
	/**
	 * Set this before pages are created, because each new page takes the listener at creation.
	 */
	StickerSelectListener listener;
	public void setListener(StickerSelectListener listener){
		this.listener = listener;
	}
	
	// fragment shown on the page at the given position
	@Override
	public Fragment getItem(int position) {
		// The factory is created lazily here and in getCount and getPageTitle, whichever of them runs first.
		if(factory == null){
			factory = new StickerFactory(context);
		}
		
		StickerType stickerType = factory.getStickerType(position);
		currentFragment = new StickerGridFragment(stickerType);
		currentFragment.setListener(listener);
		return currentFragment;
	}

	// number of pages
	@Override
	public int getCount() {
		if(factory == null){
			factory = new StickerFactory(context);
		}
		return factory.getCatalogCount();
	}
	
	// tab title of the page at the given position
	@Override
	public CharSequence getPageTitle(int position) {
		if(factory == null){
			factory = new StickerFactory(context);
		}
		
		return factory.getTitle(position);
	}
	
	public void release(){
		if(currentFragment != null)
			currentFragment.release();
	}
	
}
