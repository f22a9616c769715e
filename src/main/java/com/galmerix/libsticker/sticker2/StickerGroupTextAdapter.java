/*
 * Binds text rows for the sticker groups in the shared StickerRepository. Each row shows the
 * group's icon, name, a "new" badge and a lock icon. The lock shows only while the group is locked
 * and preferences under StickerConfig.PREFS_NAME hold no value for its name, which is the same key
 * StickerRepository.checkLockState reads. As in the icon strip, holders are tracked so recycle()
 * can free all row bitmaps, and setSelectedPosition recycles them and redraws.
 */
package com.galmerix.libsticker.sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmerix.libsticker.R;
import com.galmerix.libsticker.config.StickerConfig;
import com.syneno.libs.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class StickerGroupTextAdapter extends BaseAdapter {

	private StickerRepository repository;
	private Context context;
	private List<StickerGroupTextViewHolder> holders;
	/**
	 * Stored by setSelectedPosition; getView here does not read it.
	 */
	private int selectedPosition = 0;

	public StickerGroupTextAdapter(Context context) {
		repository = StickerRepository.getInstance(context);
		holders = new ArrayList<>();
		this.context = context;
	}

	public void recycle() {
		for (StickerGroupTextViewHolder holder : holders) {
			holder.recycle();
		}
		holders.clear();
	}

	@Override
	public int getCount() {
		if (repository != null) {
			return repository.getCount();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (repository != null) {
			return repository.getSticker(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StickerGroupTextViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bm_view_sticker_group_item_new, parent, false);

			holder = new StickerGroupTextViewHolder ();
			holder.image = (ImageView) convertView
					.findViewById(R.id.sticker_item_image);
			holder.text = (TextView) convertView
					.findViewById(R.id.sticker_item_text);
			holder.newTag = (ImageView) convertView
					.findViewById(R.id.img_sticker_new);
			holder.lockIcon = (ImageView) convertView
					.findViewById(R.id.img_sticker_lock);
			holder.layout = convertView.findViewById(R.id.sticker_item_layout);
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (StickerGroupTextViewHolder) convertView.getTag();
			holder.recycle();
			// A holder dropped by recycle() is listed again the first time its row is reused.
			if (!holders.contains(holder)) {
				holders.add(holder);
			}
		}

		if (repository != null) {
			final StickerGroupResource resource = repository.getSticker(position);
			// The row's image and badge views are handed to loadIconBitmap, and whatever bitmap it
			// returns is set right away. That bitmap is later freed by the holder's recycle.
			final Bitmap bitmap = resource.loadIconBitmap(holder.image,holder.newTag);
			holder.image.setImageBitmap(bitmap);
			holder.text.setText(repository.getSticker(position).getName());
		}
		//判断是否显示new角标
		if(repository.getSticker(position).isNew()){
			// Visibility is set in both branches because a reused row may still carry the badge
			// state of the group it showed before.
			holder.newTag.setVisibility(View.VISIBLE);
		}else{
			holder.newTag.setVisibility(View.GONE);
		}
		// 判断是否显示上锁图标
		if (repository.getSticker(position).isLocked()
				&& null == PreferenceUtil.getString(context,StickerConfig
						.PREFS_NAME, repository.getSticker(position).getName())) {
			// Any stored value under the group name hides the lock. For example, a group with
			// isLock 1 shows the lock until some value is saved for its name, and it is hidden
			// from then on.
			holder.lockIcon.setVisibility(View.VISIBLE);
		} else{
			holder.lockIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Recycling before notifyDataSetChanged makes every visible row reload its icon when it
	 * rebinds.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		this.recycle();
		this.notifyDataSetChanged();
	}

	private static class StickerGroupTextViewHolder {
		public ImageView image;
		public View layout;
		public TextView text;
		public ImageView newTag;
		public ImageView lockIcon;

		/**
		 * The image is cleared before its bitmap is recycled so the view never draws a recycled
		 * bitmap. The cast assumes getView only ever set a bitmap.
		 */
		private void recycleImage(ImageView image) {
			if (image != null) {
				final Drawable drawable = image.getDrawable();
				image.setImageBitmap(null);
				if (drawable != null) {
					final BitmapDrawable bd = (BitmapDrawable) drawable;
					bd.setCallback(null);
					final Bitmap bitmap = bd.getBitmap();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}

		public void recycle() {
			recycleImage(image);
		}
	}

}
