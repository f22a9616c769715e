/*
 * Backs a ViewPager with one PhotoGridFragment per album, where an album is one inner list of
 * groups. getItem builds each page with a cell width equal to the screen width divided by the
 * column count. It routes the page's taps to this adapter's listener.
 */
package com.syneno.libs.sysphotoselector;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per album, each a PhotoGridFragment; the page title is the album's name.
 */
public class PhotoPagerAdapter extends FragmentPagerAdapter {

    public interface OnPhotoClickListener {
        void onPhotoClick(LHHImageMediaItem item, View view);

        void onGroupClick();
    }

    private final Context context;
    private List<List<LHHImageMediaItem>> groups = new ArrayList<>();
    private int columnCount = 4;
    private OnPhotoClickListener listener;

    public PhotoPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * The list is kept, not copied, so the caller's later changes show up when the pager next asks
     * for counts or pages.
     */
    public void setData(List<List<LHHImageMediaItem>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setColumnCount(int count) {
        columnCount = count;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: a 1080px-wide screen and 4 columns give 270px cells.
        PhotoGridFragment page = PhotoGridFragment.newInstance(DisplayUtils.getScreenWidth(context) / columnCount);
        page.setColumnCount(columnCount);
        page.setPhotos(groups.get(position), false);
        page.setOnPhotoGridListener(new PhotoGridFragment.OnPhotoGridListener() {
            @Override
            public void onImageAdded(LHHImageMediaItem item, View target) {
                if (listener != null) {
                    listener.onPhotoClick(item, target);
                }
            }
        });
        return page;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        List<LHHImageMediaItem> group = groups.get(position);
        // An album's name comes from its first photo; an empty album gets an empty title.
        return group.isEmpty() ? "" : group.get(0).getBucketName();
    }

    public void release() {
        listener = null;
    }
}
