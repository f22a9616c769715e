/*
 * Supplies the rows of a horizontal blur picker: position 0 is a fixed "none" icon, the last
 * position is a fixed "add" icon, and each position between them shows one thumbnail taken from
 * the resource array at position minus one. The selected position shows a blurred preview with a
 * marker, and the others show an unblurred copy. Each bind creates new bitmaps, so a reused row
 * recycles the bitmap it showed before. releaseHolders recycles the bitmaps of every row this
 * adapter inflated.
 */
package com.syneno.libbecommoncollage.widget.blur;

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

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.resource.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlurAdapter extends BaseAdapter {

    /**
     * Entries are expected to be BlurItem objects, because getView casts each one to that type.
     */
    private Resource[] resourceItems;
    private Context context;

    /**
     * Holders of every thumbnail row this adapter inflated, kept so that releaseHolders can
     * recycle their bitmaps.
     */
    private List<ViewHolder> items = new ArrayList<ViewHolder>();
    private LayoutInflater inflater;

    /**
     * Adapter position of the highlighted row, counted with the leading fixed item, so resource
     * entry 0 is position 1.
     */
    private int selectedPosition = 0;
    HashMap<Integer, View> viewMap = new HashMap<Integer, View>();

    /**
     * Height override for newly inflated thumbnail rows; zero keeps the height from the layout.
     */
    private int itemHeight = 0;

    public BlurAdapter(Context context, Resource[] items) {
        this.context = context;
        this.resourceItems = items;

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Invalidating makes the list rebuild its rows, so the marker and the blurred preview move
        // to the new position.
        super.notifyDataSetInvalidated();
    }

    /**
     * Rows still attached are left with no image, because recycleImage clears the view before it
     * recycles the bitmap.
     */
    public void releaseHolders() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).recycle();
        }
        items.clear();
    }

    @Override
    public int getCount() {
        // Two fixed items wrap the thumbnails: with 3 resources the count is 5, and with no array
        // it is still 2.
        return null != resourceItems ?  resourceItems.length + 2 : 2;
    }

    @Override
    public Object getItem(int index) {
        // Only the middle positions map to a resource: with 3 resources, positions 1 to 3 give
        // entries 0 to 2, while positions 0 and 4 give null.
        return (null != resourceItems && index > 0 && index < (getCount() - 1)) ? resourceItems[index - 1] : null;
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a thumbnail row and type 1 is either fixed icon, so convert views are only
        // reused for rows of the same kind.
        if (position > 0 && position < (getCount() - 1))
            return 0;
        return 1; // Other item
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 0) {
            ViewHolder holder;

            // if already created and available in the list, use it. Otherwise - create new one
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.collage_blur_background_item, parent, false);

                ViewGroup itemLayout = (ViewGroup) convertView.findViewById(R.id.ly_item);

                ViewGroup.LayoutParams params = itemLayout.getLayoutParams();

                if (itemHeight > 0) {
                    params.height = itemHeight;
                }

                itemLayout.setLayoutParams(params);

                ImageView imgMain = (ImageView) convertView.findViewById(R.id.img_main);
                ImageView imgSelect = (ImageView) convertView.findViewById(R.id.img_select);
                TextView textView = (TextView) convertView.findViewById(R.id.txt_name);

                holder = new ViewHolder();
                holder.imageView = imgMain;
                holder.selectedIcon = imgSelect;
                holder.nameText = textView;
                convertView.setTag(holder);
                // Only newly created holders are added, so each row's holder appears once in the
                // list however often the row is reused.
                items.add(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (holder == null) {
                return null;
            }

            if (null != resourceItems) {
                // Frees the bitmap this row showed for an earlier position before a new one is
                // assigned; a fresh row has no image yet, so nothing is recycled.
                holder.recycle();
                BlurItem item = (BlurItem) resourceItems[position - 1];
                item.setContext(context);

                if (item.isGrouped()) {
                    holder.nameText.setText(item.getTag());
                    holder.nameText.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setVisibility(View.GONE);
                }
                // The selected row gets a newly blurred bitmap and the others get a mutable copy,
                // so each row owns its bitmap and can recycle it without touching the item's
                // stored one.
                if (position == selectedPosition) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                    holder.imageView.setImageBitmap(item.getBlurredBitmap());
                } else {
                    holder.selectedIcon.setVisibility(View.INVISIBLE);
                    holder.imageView.setImageBitmap(item.copy());
                }

            }
            viewMap.put(position, convertView);
        } else { // Other item
            NormalViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.collage_blur_normal_item, null);
                holder = new NormalViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NormalViewHolder) convertView.getTag();
            }
            // Position 0 shows the "none" icon; the only other type-1 position is the last one,
            // which shows the "add" icon.
            if (position == 0) {
                holder.imageView.setImageResource(R.drawable.common_collage_bottombar_none);
            } else {
                holder.imageView.setImageResource(R.drawable.common_collage_bottombar_add);
            }
        }

        return convertView;
    }

    /**
     * Class that contain objects inside view
     */
    private static class ViewHolder {
        public ImageView imageView;
        public ImageView selectedIcon;

        public TextView nameText;

        /**
         * The bitmap is detached before it is recycled, so the view never draws a recycled bitmap.
         * The cast assumes the drawable was set through setImageBitmap.
         */
        private void recycleImage(ImageView imageView) {
            if (null != imageView) {
                Drawable d = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (null != d) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    bd.setCallback(null);
                    Bitmap bmp = bd.getBitmap();
                    if (null != bmp && !bmp.isRecycled())
                        bmp.recycle();
                }
            }
        }

        public void recycle() {
            recycleImage(imageView);
        }

    }

    private static class NormalViewHolder {
        public ImageView imageView;

        public NormalViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.image);
            // Each fixed icon is given the width of the shared item container dimension.
            int s = (int) view.getResources().getDimension(R.dimen.adapter_item_container_size);
            imageView.getLayoutParams().width = s;
        }
    }

}
