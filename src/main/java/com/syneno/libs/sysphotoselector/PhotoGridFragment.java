/*
 * Shows one album as a GridView of square ImageViews, each itemWidth pixels wide, filled with
 * thumbnails from the shared ImageLoader. The owner creates it with newInstance and sets columns,
 * offsets, photos and a listener. Only then does onCreateView build the grid from those values, so
 * changing columns or offsets afterwards does not alter a grid already shown. GridAdapter reads
 * the same photos list, and a tap hands the tapped photo and its cell to the listener.
 */
package com.syneno.libs.sysphotoselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.syneno.libs.imageloader.ImageCallback;
import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.service.LHHImageMediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of square thumbnails of one album; a tap reports the photo to the listener.
 */
public class PhotoGridFragment extends Fragment {

    public interface OnPhotoGridListener {
        void onImageAdded(LHHImageMediaItem item, View target);
    }

    private int itemWidth;
    private int offsetX;
    private int offsetY;
    private int columnCount = 4;
    private Context context;
    private OnPhotoGridListener listener;
    private final List<LHHImageMediaItem> photos = new ArrayList<>();
    private final GridAdapter adapter = new GridAdapter();

    public static PhotoGridFragment newInstance(int itemWidthPx) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        fragment.itemWidth = itemWidthPx;
        return fragment;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setColumnCount(int count) {
        columnCount = count;
    }

    public void setActivityContext(Context context) {
        this.context = context;
    }

    public void setOnPhotoGridListener(OnPhotoGridListener listener) {
        this.listener = listener;
    }

    /**
     * Pass notify false before the view exists, when no grid is attached to redraw. The items are
     * added into this fragment's own list, so later changes to the caller's list are not seen.
     */
    public void setPhotos(List<LHHImageMediaItem> items, boolean notify) {
        photos.clear();
        photos.addAll(items);
        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops the queued thumbnail loads.
     */
    public void clear() {
        ImageLoader.getInstance().clearQueues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            // Falls back to the hosting activity when setActivityContext was not called.
            context = getActivity();
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(columnCount);
        // The same offset pads both horizontal sides, and likewise both vertical ones.
        grid.setPadding(offsetX, offsetY, offsetX, offsetY);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onImageAdded(photos.get(position), view);
                }
            }
        });
        return grid;
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells arrive as convertView. The picture is cleared below so a reused cell
            // does not show the previous photo while its own loads.
            final ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageBitmap(null);
            final LHHImageMediaItem item = photos.get(position);
            // The tag marks which photo the cell now shows, so a late callback for a photo the
            // cell no longer holds is dropped.
            view.setTag(item);
            Bitmap bmp = ImageLoader.getInstance().loadImage(context, item, itemWidth, 30, new ImageCallback() {
                @Override
                public void onImageLoaded(Bitmap image, String id) {
                    if (view.getTag() == item && image != null && !image.isRecycled()) {
                        view.setImageBitmap(image);
                    }
                }
            });
            // A bitmap returned at once is shown immediately; otherwise the cell waits for the
            // callback. Recycled bitmaps are never set.
            if (bmp != null && !bmp.isRecycled()) {
                view.setImageBitmap(bmp);
            }
            return view;
        }
    }
}
