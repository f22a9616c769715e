/*
 * Shows one sticker category as a grid and reports taps to a listener. The category comes in only
 * through the constructor. onCreateView builds a new grid adapter, loads that category's stickers
 * into it, and passes each tapped item, with the category, to the listener. onDestroy releases the
 * adapter's bitmaps.
 */
package com.syneno.libs.sticker.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.sticker.adapter.StickerGridAdapter;
import com.syneno.libs.sticker.model.StickerFactory.StickerType;

import org.galmerix.instasticker.R;

@SuppressLint("ValidFragment")
public class StickerGridFragment extends Fragment {
	private StickerType stickerType;
	private StickerGridAdapter adapter;
	private GridView gridView;
	/**
	 * Implemented by the hosting activity, and passed by the pager adapter to each page it
	 * creates.
	 */
	public interface StickerSelectListener {
		public void onStickerSelected(PurchasableItem item,StickerType stickerType);
	}
	
	@SuppressLint("ValidFragment")
	public StickerGridFragment(StickerType stickerType) {
		this.stickerType = stickerType;
	}

	private StickerSelectListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.bmsticker_grid_fragment, container, false);
		
		gridView = (GridView) root.findViewById(R.id.sticker_gridView);
		
		adapter = new StickerGridAdapter();
		// The context has to reach the adapter before loadStickers, which uses it to build the
		// factory, the catalog and its items.
		adapter.setContext(getActivity());
		adapter.loadStickers(stickerType);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PurchasableItem item = (PurchasableItem) adapter.getItem(position);
				// With no listener set, taps are ignored.
				if(listener != null)
					listener.onStickerSelected(item, stickerType);
			}
		});
		
		gridView.setAdapter(adapter);
		
		return root;
	}
	
	public void setListener(StickerSelectListener listener){
		this.listener = listener;
	}
	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}
	
	/**
	 * Does nothing if the view was never created, since the adapter is built only in onCreateView.
	 */
	public void release(){
		if(adapter != null)
			adapter.release();
	}
}
