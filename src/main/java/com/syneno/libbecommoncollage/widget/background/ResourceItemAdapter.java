/*
 * Binds Resource items to selectable list cells that show an icon, an optional label, a download
 * state and a like mark, with icons that may be clipped to circles. getView either configures a
 * freshly inflated cell (sizes, label style, selection look) or resets a reused one, then loads
 * the icon and records the cell in viewCache by position. Selection lives in selectedPosition,
 * selectedImage and selectedHolder: setSelected moves it between cells found in viewCache, and
 * getView applies it when the selected position is bound. Each holder keeps the bitmap it shows so
 * that bitmap can be freed on reuse or by recycle(). On a message with what 1 and a position in
 * obj, the handler restores that cell's download icons and shows a failure toast.
 */
package com.syneno.libbecommoncollage.widget.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.view.image.LHHBorderImageView;
import com.syneno.libs.bitmap.BitmapUtil;
import com.syneno.libs.resource.ColorResource;
import com.syneno.libs.resource.BitmapCallback;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Selection shows in one of two ways. With textHighlight off, the LHHBorderImageView gets a border,
 * mask and shadow. With it on, only the label's colors change. viewCache maps a position to the
 * view now bound to it, for setSelected and the download-failure handler.
 */
public class ResourceItemAdapter extends ArrayAdapter<Resource> {
    /**
     * Border color for the selected icon when textHighlight is off; setBorderColor replaces it.
     */
    private int borderColor = Color.rgb(0, 235, 232);
    LHHBorderImageView selectedImage;
    ItemHolder selectedHolder;
    HashMap<Integer, View> viewCache = new HashMap<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * iconWidth, iconHeight and cellHeight are in dp and are converted with dip2px only when a
     * cell is inflated, so setItemSize affects cells inflated after the call.
     */
    private int iconWidth = 52;
    private int iconHeight = 52;
    private int cellHeight = 60;
    private int textBottomMargin = 0;
    /**
     * -1 matches no position, so no cell is selected until setSelected or a caller assigns one.
     */
    public int selectedPosition = -1;
    private List<ItemHolder> holders = new ArrayList<>();
    private int textColor = Color.BLACK;
    /**
     * 0 skips setting a background on fresh cells, while resetting a reused label passes the value
     * as it is.
     */
    private int textBackground = 0;
    private int selectedTextColor = 0;
    private int selectedTextBackground = Color.BLUE;
    private int textWidth = 52;
    /**
     * Only a positive value sets the label height.
     */
    private int textHeight = -1;
    private int textSize = 11;
    private boolean keepAspect = false;
    /**
     * When positive, it replaces the computed cell width, even with a smaller value.
     */
    private int minWidth = 0;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private ImageView.ScaleType selectedScaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean scaleTypeEnabled = false;
    private boolean filletEnabled = false;
    private boolean textHighlight = false;
    /**
     * When positive, it sets the select mark's width in dp.
     */
    private int checkWidth = -1;
    private boolean cornerRadius = false;
    private int cornerRadiusExtra = 0;
    private boolean shadowEnabled = false;
    private float shadowSize = 0;
    float borderWidth = 5;
    private String packageName;
    private boolean selectedScaleEnabled = false;
    private int labelMargin = 6;
    int itemCount = 0;
    private boolean maskEnabled = false;
    private Bitmap maskBitmap = null;

    /**
     * Bitmap from the most recent synchronous load of an enabled resource. It is never shown, the
     * reuse paths skip recycling a holder bitmap that is this same object, and recycle() frees it.
     */
    private Bitmap lastBitmap;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter, so
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The string form of msg.obj must parse as an int, or parseInt throws.
                    int position = Integer.parseInt(msg.obj.toString());
                    // The position's cell may never have been bound or may have been rebound
                    // elsewhere; with no cached view nothing happens and no toast is shown.
                    View convertView = ResourceItemAdapter.this.viewCache.get(position);
                    if (convertView != null) {
                        ItemHolder holder = (ItemHolder) convertView.getTag();
                        holder.progress.setVisibility(View.INVISIBLE);
                        holder.backgroundIcon.setVisibility(View.VISIBLE);
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Download failed!", Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }

        }
    };

    public ResourceItemAdapter(Context context, Resource[] resources) {
        super(context, R.layout.lhh_res_view_widget_selectitem, resources);
        if (resources != null) {
            // A null array leaves itemCount at 0.
            itemCount = resources.length;
        }

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        packageName = context.getApplicationInfo().packageName;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setShadow(boolean enabled, float size) {
        shadowEnabled = enabled;
        shadowSize = size;
    }

    public void setItemSize(int cellHeightDIP, int widthDIP, int heightDIP) {
        cellHeight = cellHeightDIP;
        iconWidth = widthDIP;
        iconHeight = heightDIP;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception in binding is printed, and whatever convertView holds at that point is
        // returned, bound or not.
        try {
            Resource resource = this.getItem(position);
            resource.setContext(this.context);
            // Only a PurchasableItem can be undownloaded; every other resource counts as present.
            boolean downloaded = !(resource instanceof PurchasableItem) || ((PurchasableItem) resource).isDownloaded(this.getContext());
            // Only a liked PurchasableItem shows the like mark.
            boolean isHot = resource instanceof PurchasableItem && ((PurchasableItem) resource).isLiked();
            ItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.lhh_res_view_widget_selectitem, parent, false);
                LHHBorderImageView icon = (LHHBorderImageView) convertView.findViewById(R.id.item_icon);
                icon.setRoundCorner(cornerRadius, cornerRadiusExtra);
                if (filletEnabled) {
                    icon.setFilletState(filletEnabled);
                }

                if (scaleTypeEnabled) {
                    icon.setScaleType(scaleType);
                }

                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = DisplayUtils.dip2px(this.getContext(), cellHeight);
                    // The cell is at least iconWidth plus 8dp wide; e.g. iconWidth 52 on a 2x
                    // screen gives 120px unless the layout already asks for more.
                    if (DisplayUtils.dip2px(this.getContext(), iconWidth + 8) > layoutParams.width) {
                        layoutParams.width = DisplayUtils.dip2px(this.getContext(), iconWidth + 8);
                    }

                    if (minWidth > 0) {
                        layoutParams.width = DisplayUtils.dip2px(this.getContext(), minWidth);
                    }

                    if (keepAspect) {
                        // grow the width until screen width / item width has a fractional part between 0.4 and 0.6
                        int itemWidth = layoutParams.width;
                        // Example: on a 1080px screen with width 120, 1080/120 leaves 0, widths
                        // 121 to 125 leave .93 down to .64, and 126 leaves about .57, so the width
                        // becomes 126 and the screen holds a whole number of cells plus about half
                        // a cell.
                        float residual = (float) DisplayUtils.getScreenWidth(this.context) / (float) layoutParams.width - (float) ((int) ((float) DisplayUtils.getScreenWidth(this.context) / (float) layoutParams.width));

                        for (; residual <= 0.4D || residual >= 0.6D; residual = (float) DisplayUtils.getScreenWidth(this.context) / (float) itemWidth - (float) ((int) ((float) DisplayUtils.getScreenWidth(this.context) / (float) itemWidth))) {
                            ++itemWidth;
                        }

                        layoutParams.width = itemWidth;
                    }
                }

                // The icon and its frame get the same dp size.
                FrameLayout.LayoutParams itemLayoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
                if (itemLayoutParams != null) {
                    itemLayoutParams.width = DisplayUtils.dip2px(this.getContext(), iconWidth);
                    itemLayoutParams.height = DisplayUtils.dip2px(this.getContext(), iconHeight);
                }

                if (selectedScaleEnabled) {
                    icon.setScaleType(selectedScaleType);
                }

                FrameLayout frameLayout = convertView.findViewById(R.id.item_layout);
                FrameLayout.LayoutParams layLayoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                if (layLayoutParams != null) {
                    layLayoutParams.width = DisplayUtils.dip2px(this.getContext(), iconWidth);
                    layLayoutParams.height = DisplayUtils.dip2px(this.getContext(), iconHeight);
                }

                // A visible label adds labelMargin dp below both the icon and its frame.
                if (resource.isShowText()) {
                    itemLayoutParams.bottomMargin = DisplayUtils.dip2px(this.getContext(), labelMargin);
                    layLayoutParams.bottomMargin = DisplayUtils.dip2px(this.getContext(), labelMargin);
                }

                ProgressBar progress = convertView.findViewById(R.id.progressBar);
                ImageView downloadIcon = convertView.findViewById(R.id.imageDownload);
                ImageView backgroundIcon = convertView.findViewById(R.id.imageBackGround);
                ImageView selectMark = convertView.findViewById(R.id.imgItemSelect);
                ImageView likeIcon = convertView.findViewById(R.id.imageLike);
                TextView text = convertView.findViewById(R.id.textView1);
                if (text != null) {
                    text.setTextColor(textColor);
                    // A 0 textBackground leaves the layout's own label background.
                    if (textBackground != 0) {
                        text.setBackgroundColor(textBackground);
                    }

                    text.setWidth(DisplayUtils.dip2px(this.getContext(), textWidth));
                    text.setTextSize(textSize);
                    if (textHeight > 0) {
                        text.setHeight(DisplayUtils.dip2px(this.getContext(), textHeight));
                    }

                    if (resource.isShowText()) {
                        text.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the label's space, so cells with and
                        // without labels line up.
                        text.setVisibility(View.INVISIBLE);
                    }

                    if (this.textBottomMargin != 0) {
                        FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) text.getLayoutParams();
                        textLayoutParams.bottomMargin = DisplayUtils.dip2px(this.getContext(), this.textBottomMargin);
                        text.setLayoutParams(textLayoutParams);
                    }
                }

                if (checkWidth > 0) {
                    FrameLayout.LayoutParams selectLayoutParams = (FrameLayout.LayoutParams) selectMark.getLayoutParams();
                    selectLayoutParams.width = DisplayUtils.dip2px(this.getContext(), checkWidth);
                    selectMark.setLayoutParams(selectLayoutParams);
                }

                // The icon's tag holds the bound resource; the async callback compares against it
                // to detect a rebind.
                icon.setTag(resource);
                holder = new ItemHolder();
                holder.image = icon;
                holder.progress = progress;
                holder.downloadIcon = downloadIcon;
                holder.backgroundIcon = backgroundIcon;
                holder.selectMark = selectMark;
                holder.likeIcon = likeIcon;
                holder.text = text;
                // Records this cell as the selected one so setSelected can undo its look later;
                // textHighlight picks the border look or the label colors.
                if (selectedPosition == position) {
                    selectedImage = holder.image;
                    selectedHolder = holder;
                    if (!textHighlight) {
                        holder.image.setBorderColor(borderColor);
                        holder.image.setShowBorder(true);
                        holder.image.setBorderWidth(borderWidth);
                        holder.image.setOverlay(maskEnabled, maskBitmap);
                        holder.image.setShadow(shadowEnabled, shadowSize);
                        holder.image.invalidate();
                    } else if (selectedHolder.text != null) {
                        selectedHolder.text.setTextColor(selectedTextColor);
                        selectedHolder.text.setBackgroundColor(selectedTextBackground);
                    }
                }

                // fadeTo pins the alpha: fully hidden when downloaded, otherwise 0.5 for the
                // download icon and 0.2 for its backing.
                if (downloaded) {
                    downloadIcon.setVisibility(View.INVISIBLE);
                    backgroundIcon.setVisibility(View.INVISIBLE);
                    fadeTo(downloadIcon, 0);
                    fadeTo(backgroundIcon, 0);
                } else {
                    downloadIcon.setVisibility(View.VISIBLE);
                    backgroundIcon.setVisibility(View.VISIBLE);
                    fadeTo(downloadIcon, 0.5F);
                    fadeTo(backgroundIcon, 0.2F);
                }

                if (isHot) {
                    holder.likeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.likeIcon.setVisibility(View.INVISIBLE);
                }

                convertView.setTag(holder);
                // Tracked so recycle() can free its bitmap.
                holders.add(holder);
            } else {
                // A reused cell keeps the sizes and label style set at inflate; only per-item
                // state is reset below.
                holder = (ItemHolder) convertView.getTag();
                holder.image.setTag(resource);
                holder.image.setRoundCorner(cornerRadius, cornerRadiusExtra);
                // Undoes any selection look left from a position this cell showed before.
                if (selectedPosition != position) {
                    if (textHighlight) {
                        // A reused view may carry the highlight of a previously selected item.
                        if (holder.text != null) {
                            holder.text.setTextColor(textColor);
                            holder.text.setBackgroundColor(textBackground);
                        }
                    } else {
                        holder.image.setShowBorder(false);
                    }
                } else {
                    selectedImage = holder.image;
                    selectedHolder = holder;
                    if (textHighlight) {
                        if (selectedHolder != null && selectedHolder.text != null) {
                            selectedHolder.text.setTextColor(selectedTextColor);
                            selectedHolder.text.setBackgroundColor(selectedTextBackground);
                        }
                    } else {
                        holder.image.setBorderColor(borderColor);
                        holder.image.setShowBorder(true);
                        holder.image.setBorderWidth(borderWidth);
                        holder.image.setOverlay(maskEnabled, maskBitmap);
                        holder.image.setShadow(shadowEnabled, shadowSize);
                    }
                }

                // The image is cleared before its old bitmap is freed so the view never draws a
                // recycled bitmap; lastBitmap is skipped because recycle() frees it.
                holder.image.setImageBitmap(null);
                if (holder.bitmap != lastBitmap && holder.bitmap != null && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }

                holder.bitmap = null;
                // The progress bar is hidden only when the item is downloaded; otherwise its
                // visibility is left as it was.
                if (holder.downloadIcon != null) {
                    if (downloaded) {
                        holder.downloadIcon.setVisibility(View.INVISIBLE);
                        holder.backgroundIcon.setVisibility(View.INVISIBLE);
                        holder.progress.setVisibility(View.INVISIBLE);
                    } else {
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        holder.backgroundIcon.setVisibility(View.VISIBLE);
                    }
                }

                if (isHot) {
                    holder.likeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.likeIcon.setVisibility(View.INVISIBLE);
                }
            }

            // Color items show their color as the view background and keep no bitmap.
            if (resource instanceof ColorResource) {
                ColorResource colorRes = (ColorResource) resource;
                holder.image.setBackgroundColor(colorRes.getColor());
                holder.bitmap = null;
                if (holder.text != null) {
                    if (resource.isShowText()) {
                        if (resource.getTextColor() != 0) {
                            holder.text.setTextColor(resource.getTextColor());
                        }

                        holder.text.setText(resource.getShowText());
                    } else {
                        holder.text.setText("");
                    }
                }
            } else {
                Bitmap oldBitmap = holder.bitmap;
                // Loaded synchronously for every non-color item; for enabled resources this result
                // only feeds lastBitmap.
                Bitmap bitmap = resource.loadBitmap();
                if (oldBitmap != lastBitmap && oldBitmap != null && !oldBitmap.isRecycled()) {
                    holder.image.setImageBitmap(null);
                    oldBitmap.recycle();
                }

                if (holder.text != null) {
                    if (resource.isShowText()) {
                        if (resource.getTextColor() != 0) {
                            holder.text.setTextColor(resource.getTextColor());
                        }

                        holder.text.setText(resource.getShowText());
                    } else {
                        holder.text.setText("");
                    }
                }

                // Enabled resources show the icon delivered asynchronously, and others show the
                // synchronous load at once.
                if (resource.isEnabled()) {
                    lastBitmap = bitmap;
                    ItemHolder captured = holder;
                    resource.loadBitmapAsync(new BitmapCallback() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            // A holder since rebound to another item keeps its own icon.
                            if (bitmap != null && captured.image.getTag() == resource) {
                                // Cacheable bitmaps are clipped to a circle, and the source is
                                // freed only when a usable circle came back.
                                if (resource.isCacheable()) {
                                    Bitmap newBitmap = ResourceItemAdapter.this.makeCircle(bitmap);
                                    if (newBitmap != null && !newBitmap.isRecycled()) {
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }

                                        bitmap = newBitmap;
                                    }
                                }

                                captured.image.setImageBitmap(bitmap);
                                // Stored so the next reuse of this holder or recycle() frees it.
                                captured.bitmap = bitmap;
                            }
                        }
                    });
                } else {
                    // Same circle step as in the callback, applied to the synchronous load.
                    if (resource.isCacheable()) {
                        Bitmap newBitmap = ResourceItemAdapter.this.makeCircle(bitmap);
                        if (newBitmap != null && !newBitmap.isRecycled()) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }

                            bitmap = newBitmap;
                        }
                    }

                    holder.image.setImageBitmap(bitmap);
                    holder.bitmap = bitmap;
                }
            }

            // Repeated after both branches so a reused cell's download icons match this resource's
            // state.
            if (downloaded) {
                fadeTo(holder.downloadIcon, 0);
                fadeTo(holder.backgroundIcon, 0);
            } else {
                fadeTo(holder.downloadIcon, 0.5F);
                fadeTo(holder.backgroundIcon, 0.2F);
            }

            // Keyed by position. A reused view is dropped from the position it showed before.
            this.viewCache.values().remove(convertView);
            // setSelected and the download-failure handler look up cells through this map.
            this.viewCache.put(position, convertView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    // scales down to at most 90px and clips to a circle with a white outline
    private Bitmap makeCircle(Bitmap bitmap) {
        // Null or recycled input gives null. The side is the shorter edge capped at 90px, e.g.
        // 200x120 gives 90 and 80x60 gives 60.
        if (bitmap != null && !bitmap.isRecycled()) {
            int w;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                w = bitmap.getHeight();
            } else {
                w = bitmap.getWidth();
            }

            if (w > 90) {
                w = 90;
            }

            // After a successful resize the input is recycled here, so the callers' isRecycled
            // checks skip freeing it a second time.
            Bitmap resized = BitmapUtil.resizeBitmap(bitmap, w, w);
            if (resized != null) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                bitmap = resized;
            }

            try {
                Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas;
                try {
                    canvas = new Canvas(output);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (output != null && !output.isRecycled()) {
                        output.recycle();
                    }

                    output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    canvas = new Canvas(output);
                }

                // The rect spans the w by w square computed above.
                Rect rect = new Rect(0, 0, w, w);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // Clears the canvas to fully transparent, since the alpha argument is 0.
                canvas.drawARGB(0, 255, 255, 255);
                paint.setColor(-12434878);
                // The disc is inset 10px on each side; e.g. a 90px square gives a disc from 10 to
                // 80.
                RectF rectF = new RectF(10.0F, 10.0F, (float) (bitmap.getWidth() - 10), (float) (bitmap.getHeight() - 10));
                canvas.drawArc(rectF, 0.0F, 360.0F, true, paint);
                // SRC_IN keeps the bitmap only where the disc was drawn, so the corners stay
                // transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rect, paint);
                Paint ringPaint = new Paint();
                ringPaint.setAntiAlias(true);
                ringPaint.setStrokeWidth(3.0F);
                ringPaint.setStyle(Paint.Style.STROKE);
                ringPaint.setColor(Color.WHITE);
                // The white outline is centered, with a radius 5px less than half the side, e.g.
                // 40 for a 90px image, and a 3px stroke.
                float s = (float) bitmap.getWidth() / 2.0F;
                canvas.drawCircle(s, s, s - 5.0F, ringPaint);
                return output;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the callers keep the unclipped bitmap.
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * selectedPosition is set even when no cell for it is cached; getView applies the look when
     * that position is bound.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        View convertView = viewCache.get(position);
        if (convertView != null) {
            ItemHolder holder = (ItemHolder) convertView.getTag();
            LHHBorderImageView image = holder.image;
            // The old look is undone only when a different view was selected, by hiding its border
            // or restoring its label colors.
            if (image != selectedImage) {
                if (selectedImage != null) {
                    if (!textHighlight) {
                        selectedImage.setShowBorder(false);
                        selectedImage.setOverlay(maskEnabled, maskBitmap);
                        selectedImage.invalidate();
                    } else if (selectedHolder != null && selectedHolder.text != null) {
                        selectedHolder.text.setTextColor(textColor);
                        selectedHolder.text.setBackgroundColor(textBackground);
                    }
                }

                selectedImage = image;
                selectedHolder = holder;
            }

            if (selectedImage != null) {
                // Border color and width are set in both modes, but only border mode shows them.
                selectedImage.setBorderColor(borderColor);
                selectedImage.setBorderWidth(borderWidth);
                if (!textHighlight) {
                    selectedImage.setShowBorder(true);
                    selectedImage.setOverlay(maskEnabled, maskBitmap);
                    selectedImage.setShadow(shadowEnabled, shadowSize);
                    selectedImage.invalidate();
                } else if (selectedHolder != null && selectedHolder.text != null) {
                    selectedHolder.text.setTextColor(selectedTextColor);
                    selectedHolder.text.setBackgroundColor(selectedTextBackground);
                }
            }
        }

    }

    /**
     * Frees lastBitmap, every tracked holder's bitmap and the mask. Holders stay in the list, so
     * their views can still be reused, and getView loads new bitmaps into them.
     */
    public void recycle() {
        if (lastBitmap != null && !lastBitmap.isRecycled()) {
            lastBitmap.recycle();
        }

        for (int i = 0; i < holders.size(); ++i) {
            ItemHolder holder = holders.get(i);
            holder.image.setImageBitmap(null);
            // The isRecycled check keeps a bitmap already freed elsewhere from being recycled
            // twice.
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        }

        if (maskBitmap != null) {
            if (!maskBitmap.isRecycled()) {
                maskBitmap.recycle();
            }

            maskBitmap = null;
        }

    }

    /**
     * A zero-length AlphaAnimation with fillAfter holds the view at the given alpha, e.g. 0.5
     * draws it half transparent, until another animation replaces it.
     */
    private void fadeTo(View view, float alpha) {
        AlphaAnimation anim = new AlphaAnimation(alpha, alpha);
        anim.setDuration(0);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    private class ItemHolder {
        public LHHBorderImageView image;
        /**
         * The icon bitmap this holder shows, or null for color items and cells still waiting on an
         * async load.
         */
        public Bitmap bitmap;
        public ProgressBar progress;
        public ImageView downloadIcon;
        public ImageView backgroundIcon;
        public TextView text;
        public ImageView selectMark;
        public ImageView likeIcon;

        private ItemHolder() {
        }
    }
}
