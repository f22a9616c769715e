/*
 * Backs the horizontal tab strip of sticker groups. Each row shows the group icon and name, plus a
 * new badge and a lock badge. The selected row gets a light grey background. Every holder it
 * creates is tracked so its icon bitmap can be recycled when the selection changes or the view is
 * released. Group data comes from StickerDataSource, and helper methods map pager page positions
 * to group indices and to item start indices.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.libs.util.PreferenceUtil;
import com.syneno.libstickercollage.R;

import java.util.ArrayList;
import java.util.List;

public class StickerGroupAdapter extends BaseAdapter {

    private Context context;
    private StickerDataSource dataSource;
    /**
     * Every holder made by getView. recycleHolders frees their icon bitmaps and empties the list.
     */
    private List<StickerItemHolder> holders;
    private int selectedPosition = 0;
    VerStickerView stickerView;

    public StickerGroupAdapter(Context context, VerStickerView stickerView, StickerDataSource dataSource) {
        super();
        this.dataSource = dataSource;
        holders = new ArrayList<>();
        this.context = context;
        this.stickerView = stickerView;
    }

    /**
     * After this call the tracked icons show nothing until getView loads them again.
     */
    public void recycleHolders() {
        for (StickerItemHolder holder : holders) {
            holder.recycle();
        }

        holders.clear();
    }

    @Override
    public int getCount() {
        // A missing data source yields an empty strip rather than an error.
        if (dataSource != null) {
            return dataSource.getCount();
        }

        return 0;
    }

    public StickerGroup getSticker(int index) {
        StickerGroup sticker = null;
        if (dataSource != null) {
            sticker = dataSource.getSticker(index);
        }

        return sticker;
    }

    @Override
    public Object getItem(int position) {
        return getSticker(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not stay stable if the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StickerItemHolder holder;
        // A fresh row is inflated and tracked. A reused row has its old icon bitmap recycled
        // before the new icon is set.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.view_sticker_group_item, parent, false);
            holder = new StickerItemHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.sticker_item_image);
            holder.name = (TextView) convertView
                    .findViewById(R.id.sticker_item_text);
            holder.newBadge = (ImageView) convertView
                    .findViewById(R.id.img_sticker_new);
            holder.lockBadge = (ImageView) convertView
                    .findViewById(R.id.img_sticker_lock);
            holder.container = convertView.findViewById(R.id.sticker_item_layout);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (StickerItemHolder) convertView.getTag();
            holder.recycle();
        }
        if (selectedPosition == position) {
            // An opaque light grey marks the selected group.
            holder.container.setBackgroundColor(0xFFF1F1F1);
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        if (dataSource != null) {
            // loadIcon receives the icon and new-badge views and returns the bitmap shown now.
            holder.icon.setImageBitmap(dataSource.getSticker(position).loadIcon(holder.icon, holder.newBadge));
            holder.name.setText(dataSource.getSticker(position).getGroupName());
        }
        if (dataSource.getSticker(position).isNew()) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        // locked groups show the lock until they have been unlocked in the config preferences
        if (dataSource.getSticker(position).isLocked() && PreferenceUtil.getString(context, StickerConstants.configKey, dataSource.getSticker(position).getGroupName()) == null) {
            holder.lockBadge.setVisibility(View.VISIBLE);
        } else {
            holder.lockBadge.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Recycling before notifyDataSetChanged means every row redrawn after a selection change
     * reloads its icon.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        recycleHolders();
        notifyDataSetChanged();
    }

    /**
     * Maps a pager page position to the index of the group that owns that page.
     */
    public int getGroupIndex(int position) {
        return dataSource.findStickerIndex(position);
    }

    /**
     * Gives the first item index for a page: the page's index within its group times 8. For
     * example, a group with offset 3 at position 5 gives (5 - 3) * 2 * 4 = 16.
     */
    public int getPosition(StickerGroup sticker, int position) {
        return ((position - sticker.getPageOffset()) * 2) * 4;
    }

    /**
     * A null or empty name returns -1, which callers treat as no match.
     */
    public int getStickerIndex(String stickName) {
        if (TextUtils.isEmpty(stickName)) {
            return -1;
        } else {
            return dataSource.indexOfSticker(stickName);
        }

    }

    private static class StickerItemHolder {
        public ImageView icon;
        public TextView name;
        public ImageView newBadge;
        public ImageView lockBadge;
        public View container;

        /**
         * The view is cleared first, then the callback is detached and the bitmap recycled unless
         * it already is. The drawable must be a BitmapDrawable or the cast fails.
         */
        private void recycleImage(ImageView iv) {
            if (iv != null) {
                Drawable drawable = iv.getDrawable();
                iv.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    bd.setCallback(null);
                    Bitmap image = bd.getBitmap();
                    if (image != null && !image.isRecycled()) {
                        image.recycle();
                    }
                }
            }
        }

        /**
         * Only the icon is recycled. The badge images keep their drawables.
         */
        public void recycle() {
            recycleImage(icon);
        }
    }

}
