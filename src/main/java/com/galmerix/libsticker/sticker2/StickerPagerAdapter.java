/*
 * Builds pages on demand. instantiateItem creates a GridView, fills a StickerGridAdapter from a
 * fresh manager for that group and adds the grid to the container; destroyItem removes the grid
 * and recycles its adapter. The page count is read from the repository on every call.
 */
package com.galmerix.libsticker.sticker2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galmerix.libsticker.sticker.StickerGridAdapter;

/**
 * One page per group of StickerRepository: a four-column grid of the group's stickers, tagged
 * with the group's StickerManagerFactory.GroupType.
 */
public class StickerPagerAdapter extends PagerAdapter {
    private final Context context;
    private AdapterView.OnItemClickListener listener;

    public StickerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return StickerRepository.getInstance(context).getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the grid itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StickerManagerFactory.GroupType type = new StickerManagerFactory.GroupType(position);
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setTag(type);
        StickerGridAdapter adapter = new StickerGridAdapter();
        adapter.init(context);
        adapter.addStickers(StickerManagerFactory.getManager(context, type));
        grid.setAdapter(adapter);
        // The listener is captured when the page is built, so pages made before
        // setOnItemClickListener keep the old listener, or none.
        grid.setOnItemClickListener(listener);
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        GridView grid = (GridView) object;
        container.removeView(grid);
        ((StickerGridAdapter) grid.getAdapter()).recycle();
    }
}
