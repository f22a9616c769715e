/*
 * Holds caption strips that the user can drag up and down, and paints them onto a given canvas.
 * addSnapItem adds a BestSnapMainLayout at the top, sized from the SnapTagItem, with an optional
 * frame image under a single-line TextView. Touches pass through TouchHandler into a
 * GestureDetector. On each down, GestureHandler picks the strip under the finger, then moves it
 * vertically, asks to remove it on a long press, or reports a double tap to the SnapListener.
 * drawSnapItems repeats the strips on a canvas of any size, drawing sticker markers in the text as
 * bitmaps.
 */
package com.syneno.libbecommoncollage.widget.snap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmerix.libsticker.sticker.StickerManager;
import com.galmerix.libsticker.sticker.StickerRes;
import com.galmerix.libsticker.sticker2.StickerManagerFactory;
import com.galmerix.libsticker.sticker2.StickerModeManager;
import com.syneno.libbecommoncollage.R;
import com.syneno.libs.util.DisplayUtils;

public class BestDragSnapView extends RelativeLayout {

	public interface SnapListener {
		void onSnapRemoved();
		void onSnapDoubleTap(BestSnapMainLayout layout);
	}

	private SnapListener snapListener;

	/**
	 * Semi-transparent black drawn behind strips without a frame image, both on screen and in
	 * drawSnapItems.
	 */
	private int backgroundColor = Color.parseColor("#88000000");
	private int textColor = Color.WHITE;
	/**
	 * Used in sp: TextView.setTextSize takes sp by default, and drawSnapItems converts it with
	 * sp2px.
	 */
	private int textSize = 19;

	/**
	 * Starts at 30dp, but every addSnapItem call overwrites it with that item's scaled height.
	 */
	private int snapHeight = 0;
	private Context context;

	public BestDragSnapView(Context context, AttributeSet attrs) {
		super(context,attrs);		
		setOnTouchListener(new TouchHandler());
		this.context = context;
		gestureDetector = new GestureDetector(getContext(), new GestureHandler());
		snapHeight = DisplayUtils.dip2px(context, 30);
	}
	/**
	 * Each call adds another strip aligned to the top with no margin, so a new strip sits over any
	 * strip still at the top until it is dragged away.
	 */
	public void addSnapItem(CharSequence text,SnapTagItem stickerCaption) {

		// The item's image height is scaled by screen width over base width: a 1080 px screen,
		// base width 720 and image height 120 give 1080*120/720 = 180 px.
		snapHeight = (int)(DisplayUtils.getScreenWidth(context)*stickerCaption.getImageHeight()*1.0f/stickerCaption.getBaseWidth()); 
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, snapHeight);     

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		BestSnapMainLayout mainLayout = new BestSnapMainLayout(context);

		addView(mainLayout,layoutParams);

		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);
		textView.setBackgroundColor(backgroundColor);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);

		// The text row is always 30dp tall, whatever the strip height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 30));
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// When the name is not framenone but the bitmap is missing or recycled, none of the frame
		// fields below are set, and the text keeps the dark background.
		if(stickerCaption.getName().compareTo("framenone")!=0) {
			Bitmap backgroundBitmap = stickerCaption.getBitmap();
			if(backgroundBitmap!=null&&!backgroundBitmap.isRecycled()) {

				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageBitmap(backgroundBitmap);
				LayoutParams imageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, snapHeight);
				imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				mainLayout.addView(imageView, imageViewParams);
				textView.setBackgroundColor(Color.TRANSPARENT);
				// The text offset is scaled the same way as the strip height, by screen width over
				// base width.
				params.topMargin = (int)(DisplayUtils.getScreenWidth(context)*stickerCaption.getTextTopMargin()*1.0f/stickerCaption.getBaseWidth());

				mainLayout.frameImageView = imageView;
				mainLayout.hasImage = true;
				mainLayout.backgroundColor = Color.TRANSPARENT;
				mainLayout.textTopMargin = params.topMargin;
			}
		} else {

			mainLayout.frameImageView = null;
			mainLayout.hasImage = false;
			mainLayout.backgroundColor = backgroundColor;
			mainLayout.textTopMargin = 0;

			params.topMargin = 0;
		}
		// These fields are what drawSnapItems reads to repaint the strip.
		mainLayout.snapItem = stickerCaption;
		mainLayout.imageHeight = snapHeight;
		mainLayout.tagText = textView;
		mainLayout.addView(textView,params);
	}

	/**
	 * Only the positive button removes the strip, notifies onSnapRemoved and redraws; the negative
	 * button just closes the dialog.
	 */
	protected void confirmRemove(final RelativeLayout layout){
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(R.string.dialog_snap_message);
		builder.setTitle(R.string.tips);
		builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				removeView(layout);
				if(snapListener!=null) snapListener.onSnapRemoved();
				dialog.dismiss();
				invalidate();
			}
		});
		builder.setNegativeButton(R.string.no,  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private class TouchHandler implements OnTouchListener {
		@Override 
		public boolean onTouch(View v, MotionEvent event){
			// The hit test runs before the detector and alone decides the return value. The
			// detector sees every event, but its result is ignored, and touches that miss every
			// strip are not consumed.
			boolean consumeEvent = findLayoutAt(event.getX(), event.getY())!= null;
			gestureDetector.onTouchEvent(event);
			return consumeEvent;
		}
	}

	/**
	 * Hits are tested against the layout margins rather than the view position, because dragging
	 * moves strips by topMargin. The box is 10dp narrower at the right and 10dp taller at the
	 * bottom than the strip. The first strip in child order that contains the point wins, even
	 * where a later child is drawn over it.
	 */
	public BestSnapMainLayout findLayoutAt(float x, float y) {
		for(int i=0;i<getChildCount();i++) {
			View view = getChildAt(i);
			if(view instanceof BestSnapMainLayout) {
				BestSnapMainLayout layout = (BestSnapMainLayout) view;
				RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)layout.getLayoutParams();
				int additionalMargin = DisplayUtils.dip2px(getContext(), 10);				
				RectF rect = new RectF(layoutParams.leftMargin,
						layoutParams.topMargin,
						layoutParams.leftMargin+layout.getWidth()-additionalMargin,
						layoutParams.topMargin+layout.getHeight()+additionalMargin);
				if(rect.contains(x, y)) return layout;
			}
		}
		return null;		
	}

	/**
	 * For each strip, draws its frame bitmap or a dark rectangle at the mapped position, then its
	 * caption centred in the strip. Sticker markers in the caption are replaced by sticker
	 * bitmaps.
	 */
	public void drawSnapItems(Canvas stage) {
		Rect dst = null;
		// On-screen sticker size; per strip it becomes dst.width()*assetSize/view.getWidth(). For
		// example, a 1080 px wide strip mapped to 2160 px turns 75 px into 150 px.
		float assetSize = DisplayUtils.dip2px(context, 25);

		Matrix matrix = new Matrix();
		// A 1080x1200 view drawn onto a 2160x2400 canvas scales by 2 in both directions.
		matrix.setScale((float)stage.getWidth()/getWidth(), (float)stage.getHeight()/getHeight());

		Paint textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		// mapRadius converts the sp size into canvas pixels; with equal x and y scale, the size is
		// simply multiplied by that scale.
		textPaint.setTextSize(matrix.mapRadius(DisplayUtils.sp2px(getContext(), textSize)));

		textPaint.setTextAlign(Paint.Align.CENTER);

		Paint backPaint = new Paint();
		backPaint.setStyle(Paint.Style.FILL);
		backPaint.setColor(backgroundColor);
		backPaint.setAntiAlias(true);

		StickerManager assetProvider = StickerManagerFactory.getManager(context.getApplicationContext(), StickerModeManager.StickerMode.STICKERALL);

		for(int i=0;i<getChildCount();i++) {
			View view = getChildAt(i);
			if(view instanceof BestSnapMainLayout) {
				BestSnapMainLayout layout = (BestSnapMainLayout) view;

				RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)layout.getLayoutParams();

				float[] strip = new float[] {layoutParams.leftMargin, layoutParams.topMargin,
						layoutParams.leftMargin+view.getWidth(), layoutParams.topMargin+view.getHeight()};
				matrix.mapPoints(strip);
				dst = new Rect((int)strip[0], (int) strip[1], (int) strip[2], (int) strip[3]);
				if(layout.hasImage){
					backPaint.setColor(Color.TRANSPARENT);
					// With a null source rect, the whole frame bitmap is stretched over the mapped
					// strip.
					stage.drawBitmap(layout.snapItem.getBitmap(), null, dst, null);
				}else{
					backPaint.setColor(backgroundColor);
					stage.drawRect(dst, backPaint);
				}

				Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
				// The text row as laid out, textTopMargin below the strip's top, mapped onto the
				// canvas.
				float[] row = new float[] {0, layoutParams.topMargin + layout.textTopMargin,
						0, layoutParams.topMargin + layout.textTopMargin + layout.tagText.getHeight()};
				matrix.mapPoints(row);
				// Centres the text vertically in the row. fontMetrics.top is negative. Example: top
				// 100, height 80, metrics top -30 and bottom 8 give 100 + (80-30-8)/2 + 30 = 151.
				int baseline = (int) row[1] + (int) ((row[3] - row[1] + fontMetrics.top - fontMetrics.bottom) / 2) - fontMetrics.top;

				float startX = 0;
				String str = layout.tagText.getText() + "";  
				// sticker markers look like "[aurona_NNN" and each ends where the text was split on "_aurona]"
				String[] strs = str.split("_aurona]");

				int width =0;

				// The first pass only measures. A piece holding a marker counts the text before
				// its last 11 characters plus one sticker width; for example, "Hi [aurona_012"
				// counts measureText("Hi ") plus one sticker. Plain pieces count their measured
				// width.
				if(strs != null && strs.length>0){

					for(int j=0;j < strs.length;j++){
						String text = strs[j];
						if(text.contains("[aurona_")){
							if(text.length()>"[aurona_xxx".length()){
								String prestr = text.substring(0, text.length()-"[aurona_xxx".length());
								width += textPaint.measureText(prestr);
								width+=(int)((dst.width() * assetSize / view.getWidth()));
							}else{
								width+=(int)((dst.width() * assetSize / view.getWidth()));
							}

						}else{
							width += textPaint.measureText(text);  
						}  

					}					
				}
				// This centres the total width; for example, a 1000 px strip and 600 px of content
				// give startX 200.
				startX = (dst.width() - width)/2.0f;


				if(strs != null && strs.length>0){

					for(int j=0;j < strs.length;j++){
						String text = strs[j];

						if(text.contains("[aurona_")){
							try {  
								int index = text.indexOf("[aurona_");

								// textPaint is centre-aligned, so each piece is drawn at startX
								// plus half its width and then startX moves past it.
								if (index > 0) {  
									String prestr = text.substring(0, index);  
									float prestrlength = textPaint.measureText(prestr);  
									stage.drawText(prestr, startX + prestrlength / 2, baseline, textPaint);
									startX += prestrlength;  

								}  
								try {
									// The sticker id is read from the piece's last three
									// characters. If it does not parse or the lookup or drawing
									// throws, continue skips the rest of this piece, including any
									// text after the marker, and startX does not move for the
									// sticker.
									StickerRes asset = assetProvider.getSticker(Integer.parseInt(text.substring(text.length()-3, text.length())));
									// A square bitmap is requested at the scaled sticker size.
									Bitmap assetBitmap = asset.getBitmap((int)((dst.width() * assetSize / view.getWidth())), (int)((dst.width() * assetSize / view.getWidth())));
									if(assetBitmap!=null&&!assetBitmap.isRecycled() ){
										// The sticker is centred vertically in the mapped text
										// row.
										int assetTop = (int) row[1] + (int)((row[3] - row[1] - assetBitmap.getHeight())/2f);
										int assetWidth = assetBitmap.getWidth();
										stage.drawBitmap(assetBitmap, startX, assetTop, null);

										startX += assetWidth;
										// Each marker gets its own bitmap from getBitmap, and that
										// bitmap is recycled as soon as it has been drawn.
										if (assetBitmap != null && !assetBitmap.isRecycled()) {
											assetBitmap.recycle();
											assetBitmap = null;
										}

									}
								} catch (Exception e) {
									continue;
								}							


								// Adding 11 skips the "[aurona_NNN" marker. Text is left after it
								// only when the marker is not at the end of the piece, which can
								// happen in the final piece of the split.
								index = index + 11;  
								if (index < text.length()) {  
									String laststr = text.substring(index, text.length()-1);  
									float laststrlength = textPaint.measureText(laststr);  
									stage.drawText(laststr, startX + laststrlength / 2, baseline, textPaint);
									startX += laststrlength;  
								}  									

							} catch (Exception e) {  

							} 
						}else{
							float span = textPaint.measureText(text);
							stage.drawText(text, startX + span / 2f, baseline, textPaint);  
							startX += span;
						}  						
					}					
				}
			}
		}
	}

	public SnapListener getOnSnapListener() {
		return snapListener;
	}

	public void setOnSnapListener(SnapListener listener) {
		this.snapListener = listener;
	}

	/**
	 * currentLayout is re-picked on every down, so each gesture acts on the strip under its
	 * starting point; it is null when the down missed every strip.
	 */
	private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

		private BestSnapMainLayout currentLayout;
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if(currentLayout != null) {
				RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)currentLayout.getLayoutParams();

				// only vertical movement, kept inside this view
					layoutParams.topMargin = (int)(layoutParams.topMargin - distanceY);
					if(layoutParams.topMargin < 0) {
						layoutParams.topMargin = 0;
					}
					// With this view 1200 px high and a 180 px strip, topMargin stops at 1020, so
					// the strip's bottom stays inside this view.
					if(layoutParams.topMargin>BestDragSnapView.this.getHeight()-currentLayout.getHeight()) {
						layoutParams.topMargin = BestDragSnapView.this.getHeight()-currentLayout.getHeight();
					}
				// Setting the params again triggers a new layout, which is what moves the strip on
				// screen.
				currentLayout.setLayoutParams(layoutParams);
				invalidate();
			}
			return false;
		}
		@Override
		public void onLongPress(MotionEvent e) {
			if(currentLayout!= null) {
				confirmRemove(currentLayout);
			}
		}
		@Override
		public boolean onDown(MotionEvent e){
			currentLayout = findLayoutAt(e.getX(), e.getY());
			return false;
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e){
			return true;
		}
		

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Only a strip with a text view is reported; addSnapItem always sets one.
			if(currentLayout!= null && currentLayout.tagText!=null) {
				if (snapListener != null) snapListener.onSnapDoubleTap(currentLayout);
			}
			return false;			
		}
	}

	
	/**
	 * Created in the constructor and fed every touch by TouchHandler.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Recycles the frame image's bitmap, which is the SnapTagItem's own bitmap set in addSnapItem,
	 * so that bitmap is unusable afterwards. Returns true for any non-null layout, even one not in
	 * this view, and does not notify the listener.
	 */
	public boolean removeSnapItem(BestSnapMainLayout currentLayout) {
		if (currentLayout != null) {
			if(currentLayout.frameImageView!=null){
				recycleImage(currentLayout.frameImageView);
			}
			removeView(currentLayout);
			return true;
		}

		return false;
	}

	/**
	 * Strips are matched by identity, not by equals.
	 */
	public boolean containsSnapItem(BestSnapMainLayout bestSnapLayout) {
		if (bestSnapLayout != null) {

			for(int i=0;i<getChildCount();i++) {

				View view = getChildAt(i);

				if(view instanceof BestSnapMainLayout) {
					BestSnapMainLayout layout = (BestSnapMainLayout) view;

					if (bestSnapLayout == layout) return true;
				}
			}
		}
		return false;
	}

	/**
	 * The image is cleared first so the view stops drawing the bitmap before it is recycled. The
	 * cast holds for images filled by setImageBitmap, as addSnapItem does.
	 */
	private void recycleImage(ImageView image){
		if(image != null) {
			Drawable d = image.getDrawable();
			image.setImageBitmap(null);
			if (d != null) {
				BitmapDrawable bd = (BitmapDrawable) d;
				bd.setCallback(null);
				Bitmap bmp = bd.getBitmap();
				if (bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
					bmp = null;
				}
			}
		}
	}

}
