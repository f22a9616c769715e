/*
 * Feeds a grid with one sticker icon per catalog item and owns the bitmaps shown in its cells.
 * setContext fixes the cell height and must come first. loadStickers then fills the item list from
 * the factory's catalog, and getView loads each cell's bitmap as the cell is bound. The holder of
 * every inflated cell is kept, so release can clear and recycle all bitmaps at once and drop the
 * item list.
 */
package com.syneno.libs.sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.sticker.catalog.StickerCatalog;
import com.syneno.libs.sticker.model.StickerFactory;
import com.syneno.libs.sticker.model.StickerFactory.StickerType;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.instasticker.R;

public class StickerGridAdapter extends BaseAdapter {

	List<PurchasableItem> items = new ArrayList<PurchasableItem>();
	StickerFactory factory;
	private Context context;
	private List<ViewHolder> holders = new ArrayList<>();
	int itemHeight;
	public void setContext(Context context) {
		this.context = context;
		// Integer division of the screen width minus 3 by 4: for a 1080-pixel screen, (1080 - 3) /
		// 4 = 269 pixels.
		itemHeight = (DisplayUtils.getScreenWidth(context) - 3)/4;
	}

	/**
	 * Appends to any items already held, in catalog order. A type with no catalog, such as null,
	 * returns and leaves the list unchanged.
	 */
	public void loadStickers(StickerType stickerType) {
		if(factory == null)
			factory = new StickerFactory(context);
		
		StickerCatalog catalog = factory.createCatalog(stickerType);
		if(catalog == null)
			return;
		// The context must be set before loadItems, because the catalog gives each item its own
		// context while building it.
		catalog.setContext(context);
		catalog.loadItems();
		
		int count = catalog.getCount();
		for(int i = 0; i < count; i ++){
			PurchasableItem item = catalog.getItem(i);
			items.add(item);
		}
	}
	
	@Override
	public int getCount() {
		// After release the list is null, so the grid then reports no items.
		if(items == null)
			return 0;
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void release(){
		if(items != null){
			items.clear();
			items = null;
		}

		for(int i = 0 ; i < holders.size(); i ++){
			ViewHolder holder = holders.get(i);
			holder.imageView.setImageBitmap(null);
			if(holder.bitmap != null && !holder.bitmap.isRecycled())
				holder.bitmap.recycle();
			holder.bitmap = null;
		}
		holders.clear();


	}


	public final class ViewHolder {
		public ImageView imageView;
		public Bitmap bitmap;
		public FrameLayout frame;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
			// A recycled cell still holds the previous item's bitmap. It is detached from the view
			// before it is recycled, so the view never draws a recycled bitmap.
			holder.imageView.setImageBitmap(null);
			if(holder.bitmap != null && !holder.bitmap.isRecycled())
				holder.bitmap.recycle();
			holder.bitmap = null;
		}else{
			convertView = LayoutInflater.from(context).inflate(R.layout.view_bmsticker_icon_item, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.frame = (FrameLayout)convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);
			// Only newly inflated holders are recorded, so the list has one entry per cell rather
			// than one per bind.
			holders.add(holder);
		}

		PurchasableItem item = items.get(position);
		holder.frame.getLayoutParams().height = itemHeight;
		// A fresh bitmap is loaded on every bind, and the holder keeps it so the next recycle or
		// release can free it.
		Bitmap bitmap = item.loadBitmap();
		holder.bitmap = bitmap;
		holder.imageView.setImageBitmap(bitmap);
		holder.imageView.invalidate();
		return convertView;
	}

}
