/*
 * Feeds a RecyclerView an almost endless carousel of drawable images. getItemCount reports
 * Integer.MAX_VALUE, and each position wraps onto the resource list. Every holder forces its
 * ImageView to a size that the constructor computes once from the screen width.
 */
package com.obdarex.collageeditor.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syneno.libs.util.DisplayUtils;

import java.util.List;

import piccollage.photolayout.collageeditorlight.R;

public class HomeCarouselAdapter extends RecyclerView.Adapter<HomeCarouselAdapter.ImageViewHolder>
{
    private Context context;
    private List<Integer> imageResIds;
    int itemWidth = 0;
    int itemHeight = 0;

    public HomeCarouselAdapter(Context context, List<Integer> imageResIds)
    {
        this.context = context;
        this.imageResIds = imageResIds;
        // Each item is one third of the screen wide and four times that tall, so a 1080-pixel
        // screen gives 360 by 1440. Holders read these fields when they are built.
        itemWidth = DisplayUtils.getScreenWidth(context) / 3;
        itemHeight = itemWidth * 4;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
    {
        return createItemHolder(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position)
    {
        bindItem(holder, position);
    }

    public ImageViewHolder createItemHolder(ViewGroup viewGroup, int type)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_cy, viewGroup, false);
        return new ImageViewHolder(view);
    }

    public void bindItem(ImageViewHolder viewHolder, int position)
    {
        // Wraps the adapter position onto the list: with 5 images, position 12 shows index 2. The
        // list must not be empty, or the modulo throws ArithmeticException.
        int pos = position % imageResIds.size();
        viewHolder.image.setImageResource(imageResIds.get(pos));
        // The tag stores the unwrapped adapter position, not the list index.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount()
    {
        return Integer.MAX_VALUE;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder
    {
        ImageView image;

        public ImageViewHolder(View itemView)
        {
            super(itemView);
            image = (ImageView) itemView.findViewById(com.syneno.libfilter.R.id.img);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // Layout params that are missing are created here, and the next lines overwrite the
            // size either way.
            if (params == null) {
                params = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            }
            params.width = itemWidth;
            params.height = itemHeight;
            image.setLayoutParams(params);
        }
    }
}
