/*
 * Feeds a RecyclerView grid that mixes photos with two kinds of ad cells, all kept in one private
 * item list. getItemViewType maps each item to a type number, onCreateViewHolder builds a matching
 * holder, and onBindViewHolder dispatches on the holder's class. Photos load through the
 * ImageLoader singleton with an async callback, and small ads load through Glide. A click in any
 * cell reports an item to the single OnItemSelectListener and drops that position's entry from
 * imageViews.
 */
package org.syneno.libadphotoselect.photoselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.libs.imageloader.ImageCallback;
import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.service.LHHImageMediaItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.syneno.libadphotoselect.R;

public class PhotoSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems runs, and getItemCount then reports 0, so RecyclerView asks for no
     * positions and getItemViewType never reads it while null.
     */
    private List<LHHImageMediaItem> items;

    /**
     * 列表项对应的图片控件，列表项被选择时移除
     */
    HashMap<LHHImageMediaItem, ImageView> imageViews = new HashMap<>();

    /**
     * Side length in pixels: photo and small-ad cells are forced to itemSize by itemSize, it is
     * the target size for ImageLoader, and it goes to the big ad view.
     */
    private int itemSize;
    private Context context;

    private OnItemSelectListener listener;
    /**
     * Only passed on, with itemSize, to GalleryBigAdView.setImageSize.
     */
    private  int spacing=0;

    public PhotoSelectAdapter(Context context, int itemSize, int spacing) {
        this.context = context;
        this.itemSize = itemSize;
        this.spacing=spacing;
    }

    /**
     * Copies into a new list, so later changes to the caller's list reach the adapter only through
     * another setItems call; then forces a full rebind.
     */
    public void setItems(List<LHHImageMediaItem> items) {
        // 容错，避免在逻辑层修改了列表
        this.items = new LinkedList<>();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // These numbers must match getItemViewType: 2 is the small ad and 3 the group, and every
        // other value, including 1, gets the photo layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.libps_pic_small_ad_item, parent, false);
            viewHolder = new SmallAdViewHolder(view);
        } else if (viewType == 3) {
            viewHolder = new AdViewHolder(new GalleryBigAdView(context));
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.libps_pic_normal_item, parent, false);
            viewHolder = new PhotoViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            bindPhotoViewHolder((PhotoViewHolder) holder, position);
        } else if (holder instanceof SmallAdViewHolder) {
            bindSmallAdViewHolder((SmallAdViewHolder) holder, position);
        } else if (holder instanceof AdViewHolder) {
            bindAdViewHolder((AdViewHolder) holder, position);
        }
    }

    private void bindAdViewHolder(AdViewHolder holder, int position) {
        GalleryBigAdView view = (GalleryBigAdView) holder.itemView;
        LHHImageMediaItem item = items.get(position);
        // getItemViewType returns 3 only for groups, so this check normally passes and the view
        // receives the group's inner items.
        if (item instanceof LHHImageMediaItemGroup) {
            view.setData(((LHHImageMediaItemGroup) item).getItems());
        }
    }

    private void bindSmallAdViewHolder(SmallAdViewHolder holder, int position) {
        LHHImageMediaItem item = items.get(position);
        // A null entry leaves the holder's views as they are.
        if (item == null) {
            return;
        }

        com.bumptech.glide.Glide.with(context).load(item.getImageUrl()).into(holder.image);
        // Only the first ImageView bound for an item is stored; later bindings of the same item to
        // other recycled views keep the original entry.
        if (imageViews.get(item) == null) {
            imageViews.put(item, holder.image);
        }
        holder.title.setText(item.getTitle());
    }

    private void bindPhotoViewHolder(final PhotoViewHolder holder, int position) {
        LHHImageMediaItem item = items.get(position);
        final Uri uri = item.getImageUri();
        // The tag records which URI this view currently shows, so the callback below can detect
        // that the view was recycled before loading finished.
        holder.image.setTag(uri);

        if (imageViews.get(item) == null) {
            imageViews.put(item, holder.image);
        }

        // When the returned bitmap is non-null and not recycled it is shown at once; otherwise the
        // view keeps its current image until the callback delivers one.
        Bitmap bitmap = ImageLoader.getInstance().loadImage(context, item, itemSize, 30,
                new ImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        // Example: a view bound to URI A is recycled and rebound to URI B; the
                        // late callback for A sees tag B and is ignored.
                        if (uri.equals(holder.image.getTag())) {
                            holder.image.setImageBitmap(bitmap);
                        }
                    }
                });
        // 暂时未缓存的图片用空白
        if (bitmap == null || bitmap.isRecycled()) {
        } else {
            holder.image.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        LHHImageMediaItem item = items.get(position);
        // An ad with any type other than 17 falls through to 1 and is shown as a photo; the
        // fragment wraps type 18 into a group, so it arrives here as type 3.
        if (item != null && item instanceof LHHImageMediaItemAd) {
            LHHImageMediaItemAd ad = (LHHImageMediaItemAd) item;
            if (ad.getAdType() == 17) {
                return 2;
            }
        } else if (item != null && item instanceof LHHImageMediaItemGroup) {
            return 3;
        }
        return 1;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates to clearQueues on the loader from ImageLoader.getInstance.
     */
    public void clearImageCache() {
        ImageLoader.getInstance().clearQueues();
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.normal_pic_view);
            // The inflate call passes the parent with attach set to false, so these params come
            // from the layout's root; they are overwritten to a square of itemSize.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width=itemSize;
            layoutParams.height=itemSize;
            itemView.setLayoutParams(layoutParams);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, so the item matches the cell's
                        // current position even after the list has shifted.
                        listener.onItemSelected(items.get(getAdapterPosition()));
                        if (imageViews.get(items.get(getAdapterPosition())) != null) {
                            imageViews.remove(items.get(getAdapterPosition()));
                        }
                    }
                }
            });
        }
    }

    class SmallAdViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;

        public SmallAdViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width=itemSize;
            layoutParams.height=itemSize;
            itemView.setLayoutParams(layoutParams);

            image = (ImageView) itemView.findViewById(R.id.small_ad_pic_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemSelected(items.get(getAdapterPosition()));
                        if (imageViews.get(items.get(getAdapterPosition())) != null) {
                            imageViews.remove(items.get(getAdapterPosition()));
                        }
                    }
                }
            });

            title = (TextView) itemView.findViewById(R.id.ad_title);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof GalleryBigAdView) {
                GalleryBigAdView view = (GalleryBigAdView) itemView;
                view.setImageSize(itemSize, spacing);
                view.setItemClickListener(new GalleryBigAdView.ItemClickListener() {
                    @Override
                    public void onItemClick(LHHImageMediaItem item) {
                        if (listener != null) {
                            // The inner item that was clicked is reported, but the imageViews
                            // entry removed is keyed by the group item at this holder's position.
                            listener.onItemSelected(item);

                            if (imageViews.get(items.get(getAdapterPosition())) != null) {
                                imageViews.remove(items.get(getAdapterPosition()));
                            }
                        }
                    }
                });
            }
        }
    }

    // 当列表项被选择时回调此接口。
    public interface OnItemSelectListener {
        void onItemSelected(LHHImageMediaItem selectedItem);
    }
}
