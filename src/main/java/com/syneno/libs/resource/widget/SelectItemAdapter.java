/*
 * Binds an array of Resource items to icon rows for an AdapterView, drawing each item's thumbnail
 * or color swatch, a caption, a selection marker, a like badge and download-state overlays.
 * getView either inflates a row and caches its child views in an ItemHolder stored as the view's
 * tag, or reuses a recycled row and resets its state; both paths then fill the thumbnail,
 * synchronously or through loadBitmapAsync. Shared state ties the methods together:
 * selectedPosition decides which row gets the border or highlighted caption, viewsByPosition lets
 * showProgress, hideProgress and notifyDownloadFailed reach the row showing a position, and
 * holders plus pendingBitmap let recycleBitmaps free the bitmaps the adapter still holds. Download
 * failures go through downloadHandler, which updates the row on the thread that created the
 * adapter.
 */
package com.syneno.libs.resource.widget;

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

import com.syneno.libs.R;
import com.syneno.libs.bitmap.BitmapUtil;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.resource.BitmapCallback;
import com.syneno.libs.resource.ColorResource;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.view.image.LHHBorderImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends ArrayAdapter, so getItem and getCount come from the array passed to the constructor;
 * every row is built from the lhh_res_view_widget_selectitem layout.
 */
public class SelectItemAdapter extends ArrayAdapter<Resource> {

	 
	/**
	 * Index of the selected row, or -1 for none; it is public and read only inside getView, so a
	 * change shows only when getView next runs for the affected rows.
	 */
	public int selectedPosition = -1;						
	/**
	 * Border color drawn around the selected icon when useSelectedTextStyle is false.
	 */
	private int borderColor = Color.rgb(0, 235, 232);
	private LayoutInflater inflater;
	/**
	 * Set by getView to the image and holder of the row bound to selectedPosition; they keep
	 * pointing there until another getView call binds the selected position.
	 */
	LHHBorderImageView selectedImage;
	ItemHolder selectedHolder;
	/**
	 * Thumbnail from the last loadBitmap call that went on to an async load; the recycle checks in
	 * getView skip a holder bitmap equal to it, and recycleBitmaps frees it.
	 */
	private Bitmap pendingBitmap;
	/**
	 * Maps a list position to the row view currently showing it; getView keeps each view under at
	 * most one key.
	 */
	HashMap<Integer,View> viewsByPosition = new HashMap<Integer,View>();
			
	/**
	 * Icon size, passed through DisplayUtils.dip2px before use; the row is also made at least
	 * itemWidth + 8 wide.
	 */
	private int itemWidth = 52;
	private int itemHeight = 52;

	/**
	 * Row height, converted the same way and applied only when a row is inflated.
	 */
	private int rowHeight = 60;
	private int textBottomMargin = 0;
	
	/**
	 * Every holder getView has created, so recycleBitmaps can reach the bitmaps of rows that are
	 * off screen or reused.
	 */
	private List<ItemHolder> holders = new ArrayList<ItemHolder>();

	private int textColor = Color.BLACK;
	private int textBackgroundColor = Color.TRANSPARENT;
	private int selectedTextColor = Color.WHITE;
	private int selectedTextBackground = Color.GRAY;
	private int textWidth = 52;
	/**
	 * Caption height; only values above zero are applied, otherwise the layout's own height stays.
	 */
	private int textHeight = -1;
	private int textSize = 11;
	
	private boolean autoAdjustWidth = false;
	/**
	 * When above zero, replaces the width computed from itemWidth.
	 */
	private int fixedWidth = 0;
	private ImageView.ScaleType iconScaleType = ImageView.ScaleType.FIT_CENTER;
	private ImageView.ScaleType secondIconScaleType = ImageView.ScaleType.FIT_CENTER;
	private boolean scaleIconEnabled = false;
	private boolean filletEnabled = false;
	private boolean useSelectedTextStyle = false;
	/**
	 * Width of the select icon; only values above zero are applied.
	 */
	private int selectedIconWidth = -1;
	
	
	private boolean roundCorners = false;
	private int cornerRadius = 0;
	
	private boolean shadowEnabled = false;
	/**
	 * Shadow radius and borderWidth below are handed to the selected row's LHHBorderImageView
	 * together with the border color.
	 */
	private float shadowRadius = 500;
	
	float borderWidth = 5;
	
	private boolean secondScaleTypeEnabled = false;
	
	private int bottomMargin = 6;

	/**
	 * Length of the array given to the constructor, or 0 when it is null.
	 */
	int itemCount = 0;

	/**
	 * Overlay image passed to the selected icon along with its border; recycleBitmaps recycles and
	 * clears it.
	 */
	private boolean overlayEnabled = false;
	private Bitmap overlayBitmap = null;
	
	/**
	 * Child views of one row, found once at inflation and stored as the row's tag so reused rows
	 * skip findViewById; bitmap is the image the row owns and recycles when it is replaced.
	 */
	private class ItemHolder
	{
		public LHHBorderImageView image;
		public Bitmap bitmap;
		public ProgressBar progressBar;
		public ImageView downloadImage;
		public ImageView backgroundImage;
		public TextView textView;
		public ImageView selectIcon;
		public ImageView likeImage;
	}
	
	private Context context;
	private String packageName;

	
	/**
	 * The layout id goes to ArrayAdapter, while getView inflates the same layout itself; a null
	 * array leaves itemCount at 0.
	 */
	public SelectItemAdapter(Context context, Resource[] objects) {
		super(context, R.layout.lhh_res_view_widget_selectitem, objects);
		
		if ( objects != null )
			itemCount = objects.length;
	
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.context = context;
		this.packageName = context.getApplicationInfo().packageName;
	}
	
	/**
	 * Takes effect only for rows inflated afterwards, since reused rows keep the sizes set when
	 * they were inflated.
	 */
	public void setItemSize(int width,int height)
	{
		itemWidth = width;
		itemHeight = height;
	}

	
	/**
	 * Binds a position to a row in three stages: reuse or build the row, fill its thumbnail or
	 * color, then set the download overlay alpha and record the position in viewsByPosition. Any
	 * exception is printed and the row is returned as far as it got, which is null if inflation
	 * itself threw.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		
		try
		{
			Resource item = getItem(position);
			ItemHolder holder = null;
			// The item receives the adapter's context before isAvailable, loadBitmap or any other
			// item call below.
			item.setContext(context);
			
			// An item counts as disabled only when it is a PurchasableItem that is not available;
			// disabled rows show the download icon and a dimmed background.
			boolean itemEnabled = true;
			if ( item instanceof PurchasableItem )
			{
				PurchasableItem pItem = (PurchasableItem) item;
				
				if ( pItem.isAvailable( getContext() ) == false )
				{
					itemEnabled = false;
				}
			}
			
			boolean itemLiked = false;
			if ( item instanceof PurchasableItem )
			{
				PurchasableItem pItem = (PurchasableItem) item;
				if ( pItem.isLiked() )
				{
					itemLiked = true;
				}		
			}
			
			
			if ( view != null )
			{
				// A reused row carries its holder in the tag set at inflation; moving the image
				// tag to the new item makes async callbacks for the old item skip this row.
				holder = (ItemHolder)convertView.getTag();
				holder.image.setTag( item );

				holder.image.setRoundCorner(roundCorners,cornerRadius);

				
				// clear the selection style
				if ( selectedPosition != position )
				{
					if ( useSelectedTextStyle )
					{
						// This row may have shown the selected item before it was recycled.
						if ( holder.textView != null )
						{
							holder.textView.setTextColor(textColor);
							holder.textView.setBackgroundColor(textBackgroundColor);
						}
					}
					else
					{
						holder.image.setShowBorder(false);
					}
 				}
				else
				{
					// keep track of the selected image
					selectedImage = holder.image;
					selectedHolder = holder;
					
					if ( useSelectedTextStyle )
					{
						if ( selectedHolder != null && selectedHolder.textView != null )
						{
							
							selectedHolder.textView.setTextColor(selectedTextColor);
							selectedHolder.textView.setBackgroundColor(selectedTextBackground);							
						}							
					}
					else
					{
						// set selected border
						holder.image.setBorderColor(borderColor);
						holder.image.setShowBorder(true);
						holder.image.setBorderWidth(borderWidth);
						holder.image.setOverlay(overlayEnabled,overlayBitmap);
					
						
						if ( shadowEnabled )
						{
							holder.image.setShadow(shadowEnabled,shadowRadius);
						}
					}
					
				}

				// The previous item's bitmap is detached and recycled before the new one loads,
				// unless it is pendingBitmap, which recycleBitmaps frees instead.
				holder.image.setImageBitmap(null);
				if ( holder.bitmap != pendingBitmap && holder.bitmap != null && !holder.bitmap.isRecycled() )
				{
					holder.bitmap.recycle();
				}
				holder.bitmap = null;

				// Disabled rows show the download icon and background; enabled rows hide them
				// along with the progress bar.
				if ( holder.downloadImage != null )
				{
					if ( itemEnabled )
					{
						holder.downloadImage.setVisibility(View.INVISIBLE);
						holder.backgroundImage.setVisibility(View.INVISIBLE);
						holder.progressBar.setVisibility(View.INVISIBLE);
					}
					else
					{
						holder.downloadImage.setVisibility(View.VISIBLE);
						holder.backgroundImage.setVisibility(View.VISIBLE);
					}
					
				}
				
				if ( itemLiked )
				{
					holder.likeImage.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.likeImage.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				// Fresh rows are sized and styled once here; none of these layout settings are
				// applied again to reused rows.
				view = inflater.inflate(R.layout.lhh_res_view_widget_selectitem, parent, false);				
				
				
				LHHBorderImageView image = (LHHBorderImageView) view.findViewById(R.id.item_icon);

				image.setRoundCorner(roundCorners,cornerRadius);
				
				if ( filletEnabled )
				{
					image.setFilletState(filletEnabled);
				}
				
				if ( scaleIconEnabled )
				{
					image.setScaleType(iconScaleType);
				}
				
				
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				if ( layoutParams != null )
				{
					layoutParams.height = DisplayUtils.dip2px(getContext(), rowHeight);
		
					// The row width grows to at least itemWidth + 8 but never shrinks here; a
					// fixedWidth above zero then replaces it. Example: itemWidth 52 asks for 60
					// before conversion.
					if ( DisplayUtils.dip2px(getContext(), itemWidth + 8) > layoutParams.width )
					{						
						layoutParams.width = DisplayUtils.dip2px(getContext(), itemWidth+8);
					}
					
					if ( fixedWidth > 0 )
					{
						layoutParams.width = DisplayUtils.dip2px(getContext(), fixedWidth);
					}
					
					// widen the item until the screen holds a whole number of items plus about a half
					if ( autoAdjustWidth )
					{
						// Example with a screen width of 1080 and a 180 row: 6.0 per screen has
						// fraction 0, so the width steps up; 192 gives 5.625, still at or above
						// 0.6, and 193 gives 5.596, so the row becomes 193. The loop stops on the
						// first width whose fractional part lies strictly between 0.4 and 0.6.
						float itemsPerScreen = DisplayUtils.getScreenWidth(context) /(float)(layoutParams.width);
						int adjustedWidth = layoutParams.width;
						
						while ( (itemsPerScreen - (int)itemsPerScreen <=0.4 ) || (itemsPerScreen - (int)(itemsPerScreen)>=0.6) )
						{
							adjustedWidth++;
							itemsPerScreen = (float)DisplayUtils.getScreenWidth(context) /(float)(adjustedWidth);						
						}
						
						layoutParams.width = adjustedWidth;
					}
				}
				
				FrameLayout.LayoutParams imageParam = (FrameLayout.LayoutParams) image.getLayoutParams();
				if ( imageParam != null )
				{
					imageParam.width = DisplayUtils.dip2px(getContext(), itemWidth);
					imageParam.height = DisplayUtils.dip2px(getContext(), itemHeight);
				}
				
				
				if ( secondScaleTypeEnabled )
				{
					image.setScaleType(secondIconScaleType);
				}	
				
				
					
				// The frame around the icon takes the same itemWidth by itemHeight size as the
				// icon.
				FrameLayout layout = (FrameLayout) view.findViewById(R.id.item_layout);				
				FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) layout.getLayoutParams();
				
				if ( param != null )
				{					
					param.width = DisplayUtils.dip2px(getContext(), itemWidth);
					param.height = DisplayUtils.dip2px(getContext(), itemHeight);

				}
				
				if ( item.isShowText() )
				{
					imageParam.bottomMargin = DisplayUtils.dip2px(getContext(), bottomMargin);
					param.bottomMargin = DisplayUtils.dip2px(getContext(), bottomMargin);					
				}
				
				
				
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);				
				ImageView downloadImage = (ImageView) view.findViewById(R.id.imageDownload);
				ImageView backgroundImage = (ImageView) view.findViewById(R.id.imageBackGround);
				ImageView selectIcon = (ImageView) view.findViewById(R.id.imgItemSelect);
				ImageView likeImage = (ImageView) view.findViewById(R.id.imageLike);
				
				TextView textView = (TextView) view.findViewById(R.id.textView1);	
				// The caption settings are skipped when the layout has no textView1;
				// holder.textView is then null and later code checks for that.
				if ( textView != null )
				{
					textView.setTextColor(textColor);
					// The transparent default is not set at all, leaving the layout's own
					// background.
					if ( textBackgroundColor != Color.TRANSPARENT )
					{
						textView.setBackgroundColor(textBackgroundColor);						
					}
					textView.setWidth(DisplayUtils.dip2px(getContext(), textWidth));	
					textView.setTextSize(textSize);
					
					if ( textHeight > 0 )
					{
						textView.setHeight(DisplayUtils.dip2px(getContext(), textHeight));
					}
					
					if ( item.isShowText() )
					{
						textView.setVisibility(View.VISIBLE);
					}
					else
					{
						textView.setVisibility(View.INVISIBLE);	
					}
					
					if (textBottomMargin != 0 )
					{
						FrameLayout.LayoutParams textParam = (FrameLayout.LayoutParams) textView.getLayoutParams();
						textParam.bottomMargin = DisplayUtils.dip2px(getContext(), textBottomMargin);
						textView.setLayoutParams(textParam);
					}
				}
				
				if ( selectedIconWidth > 0 )
				{
					FrameLayout.LayoutParams selectParam = (FrameLayout.LayoutParams) selectIcon.getLayoutParams();
					selectParam.width = DisplayUtils.dip2px(getContext(), selectedIconWidth);
					selectIcon.setLayoutParams(selectParam);
				}
				
				image.setTag( item );
				
				holder = new ItemHolder();							
				holder.image = image;			
				holder.progressBar = progressBar;
				holder.downloadImage = downloadImage;
				holder.backgroundImage = backgroundImage;
				holder.selectIcon=selectIcon;
				holder.likeImage = likeImage;
				holder.textView = textView;
			
				// keep track of the selected image
				if ( selectedPosition == position )
				{
					selectedImage = holder.image;
					selectedHolder = holder;
					if ( useSelectedTextStyle )
					{
						
					}
					else
					{
						// set selected border
						holder.image.setBorderColor(borderColor);
						holder.image.setShowBorder(true);	
						holder.image.setBorderWidth(borderWidth);
						holder.image.setOverlay(overlayEnabled,overlayBitmap);
						if ( shadowEnabled )
						{
							holder.image.setShadow(shadowEnabled,shadowRadius);
						}
						holder.image.invalidate();
					}
					
					if (useSelectedTextStyle)
					{
						if ( selectedHolder.textView != null )
						{
							selectedHolder.textView.setTextColor(selectedTextColor);
							selectedHolder.textView.setBackgroundColor(selectedTextBackground);
						}
					}
				}
				
				// 0 hides the overlay completely, while disabled rows get 0.5 for the download
				// icon and 0.2 for the background; the same alphas are set again after the
				// thumbnail step.
				if ( itemEnabled )
				{
					downloadImage.setVisibility(View.INVISIBLE);
					holder.backgroundImage.setVisibility(View.INVISIBLE);

					fadeView(downloadImage,0.0f);
					
				fadeView(backgroundImage,0.0f);

				}
				else
				{
					downloadImage.setVisibility(View.VISIBLE);
					holder.backgroundImage.setVisibility(View.VISIBLE);
					
					fadeView(downloadImage,0.5f);
					
					fadeView(backgroundImage,0.2f);

				}
				
				if ( itemLiked )
				{
					holder.likeImage.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.likeImage.setVisibility(View.INVISIBLE);
				}
		
				
				view.setTag(holder);
			
				holders.add(holder);
			}
			
			// set thumbnails
			if ( item instanceof ColorResource )
			{
				ColorResource colorResource = (ColorResource)item;
				holder.image.setBackgroundColor( colorResource.getColor() );	
				holder.bitmap = null;
				
				if ( holder.textView != null )
				{
					if ( item.isShowText() )
					{
						// A text color of 0 means the item sets none, so the color already on the
						// row stays.
						if ( item.getTextColor() != 0 )
						{
							holder.textView.setTextColor(item.getTextColor());
						}
						
						holder.textView.setText(item.getShowText());
					}
					else
					{
						holder.textView.setText("");
					}
				}
				
			}
			else
			{
				Bitmap oldBitmap = holder.bitmap;
				// loadBitmap runs on the calling thread for every non-color item, even when an
				// async load follows.
				final Bitmap thumbnail = item.loadBitmap();
				final ItemHolder itemHolder = holder;
				
				// The bitmap the holder owned is recycled before it is replaced, again sparing
				// pendingBitmap.
				if ( oldBitmap != pendingBitmap && oldBitmap != null && !oldBitmap.isRecycled() )
				{
					holder.image.setImageBitmap(null);
					oldBitmap.recycle();
				}
				
				if ( holder.textView != null )
				{
					if ( item.isShowText() )
					{
						if ( item.getTextColor() != 0 )
						{
							holder.textView.setTextColor(item.getTextColor());
						}
						
						holder.textView.setText(item.getShowText());
					}
					else
					{
						holder.textView.setText("");
					}
				}
				
				

				
				// Enabled items get their final image from the callback, which writes into the
				// captured holder only while its row still shows this item.
				if ( item.isEnabled() )
				{
					// In this branch the synchronous thumbnail is never shown; marking it as
					// pendingBitmap keeps the holder recycle checks from freeing it, and only the
					// async result becomes the holder's bitmap.
					pendingBitmap = thumbnail;
	   		    	item.loadBitmapAsync(new BitmapCallback()
					{
						@Override
						public void onBitmapReady( Bitmap bitmap )
						{				
							// The tag check compares by identity, so a row already rebound to
							// another item drops this result.
							if ( bitmap != null && itemHolder.image.getTag() == item )
							{
								if ( item.isCacheable() )
								{
									// makeCircleBitmap recycles the bitmap it was given whenever
									// resizing succeeds, so the isRecycled check below keeps it
									// from being recycled twice.
									Bitmap circleBitmap = makeCircleBitmap(bitmap);
									if ( circleBitmap != null && !circleBitmap.isRecycled() )
									{														
										if ( bitmap != null && !bitmap.isRecycled() )
										{
											bitmap.recycle();
										}
										bitmap = circleBitmap;
									}
								}
								
								itemHolder.image.setImageBitmap(bitmap);
								itemHolder.bitmap = bitmap;
							}
						}
					});
				}
				else
				{
					// Disabled items show the synchronous thumbnail directly, cropped into a
					// circle for cacheable items; sourceBitmap falls back to thumbnail when
					// cropping returns null or a recycled bitmap.
					Bitmap sourceBitmap = thumbnail;

					if (item.isCacheable() )
					{
						sourceBitmap = makeCircleBitmap( thumbnail );
						if ( sourceBitmap != null && !sourceBitmap.isRecycled() )
						{
							// recycle the original bitmap
							if ( thumbnail != null && !thumbnail.isRecycled() )
							{
								thumbnail.recycle();
							}
						}
						else
						{
							sourceBitmap = thumbnail;
						}						
					}
					
					
					holder.image.setImageBitmap(sourceBitmap);
					holder.bitmap = sourceBitmap;
				}
			}
			
			
			// Reused rows did not call fadeView above, so this is where their overlay alpha is set
			// to match the current item.
			if ( itemEnabled )
			{
				fadeView(holder.downloadImage,0.0f);
				fadeView(holder.backgroundImage,0.0f);
			}
			else
			{

				fadeView(holder.downloadImage,0.5f);
				fadeView(holder.backgroundImage,0.2f);

			}
			
			// A recycled row leaves the position it showed before, so a position maps only to the
			// view showing it now. showProgress, hideProgress and the download handler use this map.
			viewsByPosition.values().remove(view);
			viewsByPosition.put(position, view);
			
			return view;
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
		
		return view;
	}
		
	
	// Crops the bitmap (at most 90px) into a circle with a white outline.
	private Bitmap makeCircleBitmap( Bitmap sourceBitmap )
	{
		Bitmap circleBitmap = null;
		
		Bitmap resizedBitmap = null;
		int dstSize = 0;
		
		if ( sourceBitmap == null || sourceBitmap.isRecycled() )
		{
			return null;
		}
		
		// dstSize is the shorter side capped at 90. Example: a 200x120 bitmap gives 120, capped to
		// 90, so it is resized to 90x90.
		if ( sourceBitmap.getWidth() > sourceBitmap.getHeight() )
		{
			dstSize = sourceBitmap.getHeight();
		}
		else
		{
			dstSize = sourceBitmap.getWidth();
		}
		
		if ( dstSize > 90 )
		{
			dstSize = 90;
		}
		
		resizedBitmap = BitmapUtil.resizeBitmap(sourceBitmap,dstSize,dstSize);
		
		// When resizing returns a bitmap, the caller's bitmap is recycled here and must not be
		// used afterwards; a null result leaves the original in use.
		if ( resizedBitmap != null )
		{
			if ( sourceBitmap != null && !sourceBitmap.isRecycled() )
			{
				sourceBitmap.recycle();
			}
			sourceBitmap = resizedBitmap;
		}
					
		try
		{
			// The output has the working bitmap's size and ARGB_8888 pixels, so everything outside
			// the circle can stay transparent.
			circleBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			
			Canvas canvas = null;
			try
			{
				canvas = new Canvas(circleBitmap);
			}
			catch ( Exception ex )
			{
				ex.printStackTrace();
				
				// try another way
				if ( circleBitmap != null && !circleBitmap.isRecycled() )
				{
					circleBitmap.recycle();
				}
				
				// Fallback when a Canvas cannot be made on the new bitmap: drawing goes onto a
				// mutable ARGB_8888 copy of the source instead.
				circleBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888,true);
				
				// try recreate the canvas
				canvas = new Canvas(circleBitmap);
									
			}
			
			Rect destRect = new Rect(0,0,dstSize,dstSize);
		
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			
			canvas.drawARGB(0, 255, 255, 255);
			
			
			
			// the bitmap circle
			paint.setColor(0xff424242);
	
	
			// An opaque disc is drawn inset by 10 on each side, then SRC_IN keeps bitmap pixels
			// only where the disc is. For 90x90 the disc spans 10 to 80, centered at 45 with
			// radius 35.
			RectF rectf = new RectF(10,10,sourceBitmap.getWidth()-10,sourceBitmap.getHeight()-10);
			canvas.drawArc(rectf, 0, 360, true, paint);
			
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				
			canvas.drawBitmap(sourceBitmap, destRect, destRect, paint);
			
			// the whitestroke
			Paint strokePaint=new Paint();
			strokePaint.setAntiAlias(true);
			strokePaint.setStrokeWidth(3);
			
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setColor(Color.WHITE);
			float center = sourceBitmap.getWidth() / 2.0f;
			float radius = sourceBitmap.getWidth() / 2.0f;				
			// The white ring of width 3 is drawn at radius minus 5, so for 90x90 it is centered at
			// 45 with radius 40, just outside the disc edge at 35.
			canvas.drawCircle(center,center, radius-5, strokePaint);
							
			return circleBitmap;		
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
		

		// Null means a step threw; both callers then keep the uncropped bitmap.
		return null;
	}
	
	
	/**
	 * Does nothing when no row for the position is in viewsByPosition. Otherwise the progress bar
	 * shows while the download icon is hidden and the background is made visible but faded to
	 * alpha 0.
	 */
	public void showProgress( int position )
	{
		View view = viewsByPosition.get(position);
		if ( view != null )
		{
			ItemHolder holder = (ItemHolder)view.getTag();
			holder.progressBar.setVisibility(View.VISIBLE);
			if ( holder.downloadImage != null )
			{
				holder.downloadImage.setVisibility(View.INVISIBLE);
				holder.backgroundImage.setVisibility(View.VISIBLE);

				 fadeView(holder.downloadImage,0.0f);
					fadeView(holder.backgroundImage,0.0f);
			}
		}
	}
	
	/**
	 * Only the progress bar and background are hidden; the download icon keeps whatever state it
	 * had.
	 */
	public void hideProgress( int position )
	{
		View view = viewsByPosition.get(position);
		if ( view != null )
		{
			ItemHolder holder = (ItemHolder)view.getTag();
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.backgroundImage.setVisibility(View.INVISIBLE);
			
		}
	}
	
	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that creates the adapter; what 1 carries a failed position and what 0 is ignored.
	 */
	private Handler downloadHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:					
				break;
			case 1:				
				// The position arrives boxed as msg.obj and is read back through its string form.
				int position = Integer.parseInt( msg.obj.toString() );
				View view = viewsByPosition.get(position);
				if ( view != null )
				{
					ItemHolder holder = (ItemHolder)view.getTag();
					holder.progressBar.setVisibility(View.INVISIBLE);
					holder.downloadImage.setVisibility(View.VISIBLE);
					holder.backgroundImage.setVisibility(View.VISIBLE);

					Toast.makeText(context, "Download failed!", Toast.LENGTH_SHORT).show();
									    
				}
			}
		}
		
	};
	
	/**
	 * May be called from any thread; the row update and the toast run later on the handler's
	 * thread, and only if the position still has a row.
	 */
	public void notifyDownloadFailed( int position )
	{
		downloadHandler.obtainMessage(1, position).sendToTarget();						
	}
	
	
	/**
	 * Frees the bitmaps the adapter still holds: pendingBitmap, each holder's bitmap after
	 * detaching it from its view, and the overlay. The overlay stays null afterwards, so selected
	 * rows bound later get no overlay bitmap.
	 */
	public void recycleBitmaps()
	{
		if ( pendingBitmap != null && !pendingBitmap.isRecycled() )
		{
			pendingBitmap.recycle();			
		}
		
		for ( int i = 0; i < holders.size(); i++ )
		{
			ItemHolder holder = holders.get(i);
			
			holder.image.setImageBitmap(null);
			
			if ( holder.bitmap != null && !holder.bitmap.isRecycled() )
			{
				holder.bitmap.recycle();
			}

			holder.bitmap = null;
		}
		
		if ( overlayBitmap != null )
		{
			if ( !overlayBitmap.isRecycled() )
			{
				overlayBitmap.recycle();			
			}
			overlayBitmap = null;
		}
	}
	
	private void fadeView( View view , float amount )
	{
		// An instant AlphaAnimation from amount to amount leaves the view drawn at that alpha
		// without changing its visibility.
		AlphaAnimation alpha = new AlphaAnimation(amount, amount );
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true); // Tell it to persist after the animation ends
        view.startAnimation(alpha);
	}
	

	
}
