/*
 * A compound view that inflates one large main image, four square thumbnails and a title.
 * setImageSize sizes the tiles so the main image spans two thumbnails plus one gap. setData first
 * clears and recycles the old thumbnails. It then loads the main image with Glide, but only when
 * the first item is an ad item, and fills thumbnails from items 1 to 4 through the shared
 * ImageLoader. Clicks on each tile pass the matching item to the registered ItemClickListener.
 */
package org.syneno.libadphotoselect.photoselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syneno.libs.imageloader.ImageCallback;
import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.service.LHHImageMediaItem;

import java.util.List;

import org.syneno.libadphotoselect.R;

public class GalleryBigAdView extends RelativeLayout {
    private ImageView mainImageView;
    private ImageView picOneView;
    private ImageView picTwoView;
    private ImageView picThreeView;
    private ImageView picFourView;

    private ItemClickListener itemClickListener;
    private TextView titleView;

    /**
     * The thumbnail size requested from ImageLoader. Call setImageSize before setData so
     * thumbnails are loaded at the new size instead of the 160 default.
     */
    private int picSize = 160;

    public GalleryBigAdView(Context context) {
        super(context);
        initViews(context);
    }

    public interface ItemClickListener {
        public void onItemClick(LHHImageMediaItem item);
    }

    public GalleryBigAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GalleryBigAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Shared by all three constructors. Inflating with attachToRoot true makes the layout's
     * children part of this view, so the findViewById calls below can find them.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.libps_pic_big_ad_item, this, true);

        mainImageView = (ImageView) findViewById(R.id.big_ad_pic_view);
        picOneView = (ImageView) findViewById(R.id.big_ad_pic_view_one);
        picTwoView = (ImageView) findViewById(R.id.big_ad_pic_view_two);
        picThreeView = (ImageView) findViewById(R.id.big_ad_pic_view_three);
        picFourView = (ImageView) findViewById(R.id.big_ad_pic_view_four);

        titleView = (TextView) findViewById(R.id.ad_title);
    }

    /**
     * The main image side is 2 * size + spacing; with size 160 and spacing 5 it is 325, the height
     * of two thumbnails and one gap. Thumbnails two and four also get a top margin, so they sit
     * one gap below the others. The casts require each thumbnail's parent in the layout to be a
     * LinearLayout, or they throw ClassCastException.
     */
    public void setImageSize(int size, int spacing) {
        this.picSize = size;
        ViewGroup.LayoutParams mainLayoutParams = mainImageView.getLayoutParams();
        mainLayoutParams.height = mainLayoutParams.width = size * 2 + spacing;

        android.widget.LinearLayout.LayoutParams picOneParams = (android.widget.LinearLayout.LayoutParams) picOneView
                .getLayoutParams();
        picOneParams.width = size;
        picOneParams.height = size;
        picOneParams.leftMargin = spacing;

        android.widget.LinearLayout.LayoutParams picTwoParams = (android.widget.LinearLayout.LayoutParams) picTwoView
                .getLayoutParams();
        picTwoParams.width = size;
        picTwoParams.height = size;
        picTwoParams.leftMargin = spacing;
        picTwoParams.topMargin = spacing;

        android.widget.LinearLayout.LayoutParams picThreeParams = (android.widget.LinearLayout.LayoutParams) picThreeView
                .getLayoutParams();
        picThreeParams.width = size;
        picThreeParams.height = size;
        picThreeParams.leftMargin = spacing;

        android.widget.LinearLayout.LayoutParams picFourParams = (android.widget.LinearLayout.LayoutParams) picFourView
                .getLayoutParams();
        picFourParams.width = size;
        picFourParams.height = size;
        picFourParams.leftMargin = spacing;
        picFourParams.topMargin = spacing;

        // The parameters are written back after all the edits so each view lays out again at its
        // new size.
        mainImageView.setLayoutParams(mainLayoutParams);
        picOneView.setLayoutParams(picOneParams);
        picTwoView.setLayoutParams(picTwoParams);
        picThreeView.setLayoutParams(picThreeParams);
        picFourView.setLayoutParams(picFourParams);
    }

    /**
     * A null list returns early and leaves the current images in place.
     */
    public void setData(final List<LHHImageMediaItem> items) {
        if (items == null) {
            return;
        }
        clearImages();
        // A first item that is not an ad leaves the main image empty and the title unchanged,
        // since clearImages does not touch the title. Items past index 4 are never shown.
        if (items.size() > 0 && items.get(0) instanceof LHHImageMediaItemAd) {
            // 主图单独加载，其他的根据imageloader做处理
            com.bumptech.glide.Glide.with(getContext()).load(items.get(0).getImageUrl()).into(mainImageView);

            titleView.setText(items.get(0).getTitle());
        }
        
        if (items.size() > 1) {
            loadImage(items, 1, picOneView);
        }
        if (items.size() > 2) {
            loadImage(items, 2, picTwoView);
        }
        if (items.size() > 3) {
            loadImage(items, 3, picThreeView);
        }
        if (items.size() > 4) {
            loadImage(items, 4, picFourView);
        }
        
        // Each listener keeps a reference to this items list and checks its size, so a tap on a
        // tile with no item does nothing. A tap on the main image forwards item 0 even when it is
        // not an ad.
        mainImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener && items.size() >= 1) {
                    itemClickListener.onItemClick(items.get(0));
                }
            }
        });
        picOneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener && items.size() >= 2) {
                    itemClickListener.onItemClick(items.get(1));
                }
            }
        });
        picTwoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener && items.size() >= 3) {
                    itemClickListener.onItemClick(items.get(2));
                }
            }
        });
        picThreeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener && items.size() >= 4) {
                    itemClickListener.onItemClick(items.get(3));
                }
            }
        });
        picFourView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener && items.size() >= 5) {
                    itemClickListener.onItemClick(items.get(4));
                }
            }
        });
    }

    /**
     * Thumbnail bitmaps are recycled while their views still hold them, because recycleImage reads
     * the drawable currently shown; the views are then cleared. The main image is only cleared,
     * never recycled.
     */
    public void clearImages() {
        if(mainImageView != null) {
            mainImageView.setImageBitmap(null);
        }
        recycleImage(picOneView);
        recycleImage(picThreeView);
        recycleImage(picTwoView);
        recycleImage(picFourView);

        if (picOneView != null) {
            picOneView.setImageBitmap(null);
        }
        if (picTwoView != null) {
            picTwoView.setImageBitmap(null);
        }
        if (picThreeView != null) {
            picThreeView.setImageBitmap(null);
        }
        if (picFourView != null) {
            picFourView.setImageBitmap(null);
        }
    }

    /**
     * The view is tagged with the item's URI. A callback that arrives later only sets its bitmap
     * while the tag still matches, so a slow load from an earlier setData cannot replace a newer
     * image. A bitmap returned at once is shown straight away. Any exception, such as a bad index,
     * is printed and the tile stays empty.
     */
    private void loadImage(List<LHHImageMediaItem> items, int position, final ImageView imageView) {
        try {
            LHHImageMediaItem item = items.get(position);

            final Uri uri = item.getImageUri();
            imageView.setTag(uri);

            Bitmap bitmap = ImageLoader.getInstance().loadImage(getContext(), item, picSize, 30,
                    new ImageCallback() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap, String url) {
                            if (uri.equals(imageView.getTag())) {
                                if (null != bitmap && !bitmap.isRecycled()) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });

            if (null != bitmap && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only bitmaps inside a BitmapDrawable are recycled. A recycled bitmap must not be drawn
     * again, so callers must clear the view afterwards, as clearImages does.
     */
    public void recycleImage(ImageView imageView) {
        if (imageView == null)
            return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
