/*
 * Adapts a list of buckets, each a list of media items, to rows inflated from ps_photo_list_item.
 * Each row shows the bucket's name, its size and its first photo's thumbnail. setData replaces the
 * buckets and redraws. A bucket's name is its first item's, and thumbnails come from the shared
 * ImageLoader, with a tag check against recycled rows.
 */
package com.syneno.libs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syneno.libs.R;
import com.syneno.libs.imageloader.ImageCallback;
import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.service.PhotoData;

import java.util.List;

/**
 * The album list: one row per bucket with its first thumbnail, name and photo count.
 */
public class PhotoListAdapter extends BaseAdapter {
    private final Context context;
    private ListView listView;
    private List<List<LHHImageMediaItem>> buckets;

    public PhotoListAdapter(Context context) {
        this.context = context;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setData(PhotoData data, List<List<LHHImageMediaItem>> buckets) {
        this.buckets = buckets;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Gives zero rows before setData and after dispose.
        return buckets == null ? 0 : buckets.size();
    }

    /**
     * The bucket's live item list.
     */
    @Override
    public Object getItem(int position) {
        // Returns the list itself, so changes made through it change what this adapter shows.
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getBucketName(int position) {
        List<LHHImageMediaItem> bucket = buckets.get(position);
        // An empty bucket has an empty name, a count of 0 and no icon.
        return bucket.isEmpty() ? "" : bucket.get(0).getBucketName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ps_photo_list_item, parent, false);
        List<LHHImageMediaItem> bucket = buckets.get(position);
        ((TextView) row.findViewById(R.id.ps_album_name)).setText(getBucketName(position));
        ((TextView) row.findViewById(R.id.ps_album_count)).setText(String.valueOf(bucket.size()));
        final ImageView icon = (ImageView) row.findViewById(R.id.ps_album_icon);
        // Cleared first so a recycled row never keeps the previous bucket's icon, including when
        // this bucket is empty.
        icon.setImageBitmap(null);
        if (!bucket.isEmpty()) {
            final LHHImageMediaItem first = bucket.get(0);
            icon.setTag(first);
            Bitmap bmp = ImageLoader.getInstance().loadImage(context, first,
                    icon.getLayoutParams().width, 30, new ImageCallback() {
                        @Override
                        public void onImageLoaded(Bitmap image, String id) {
                            // Only the photo the icon was last tagged with is shown, so a late
                            // load for a row that has since been reused is dropped.
                            if (icon.getTag() == first && image != null && !image.isRecycled()) {
                                icon.setImageBitmap(image);
                            }
                        }
                    });
            if (bmp != null && !bmp.isRecycled()) {
                icon.setImageBitmap(bmp);
            }
        }
        return row;
    }

    public void dispose() {
        buckets = null;
        listView = null;
    }
}
