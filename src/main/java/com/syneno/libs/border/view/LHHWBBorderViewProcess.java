/*
 * View that shows a border image composed from a BorderResource. setBorderResource draws the
 * resource's edge and corner pieces onto a new bitmap of the resource's size. It recycles each
 * piece once drawn, recycles the bitmap shown before and invalidates the view. onDraw then
 * stretches the composed bitmap over the whole view. viewWidth and viewHeight record the size seen
 * at the last draw.
 */
package com.syneno.libs.border.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syneno.libs.border.resource.BorderResource;

public class LHHWBBorderViewProcess extends View {
	private BorderResource resource;
	/**
	 * Composed image, owned by this view; getBitmap hands out this same instance, which is
	 * recycled once another resource is set.
	 */
	private Bitmap bitmap = null;
	private boolean loaded = false;
	private Context context;
	Paint paint = new Paint();
	Matrix matrix = new Matrix();

	public int viewWidth;
	public int viewHeight;

	public LHHWBBorderViewProcess(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	Rect drawRect;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		viewWidth = getWidth();
		viewHeight = getHeight();
		
		// Null until a resource is set; a recycled bitmap is skipped rather than drawn.
		if (bitmap != null && !bitmap.isRecycled()) {
          // The rect is kept between draws and reset each time, because the view's size can
          // change.
          if (drawRect == null)
        	  drawRect = new Rect(0, 0, viewWidth, viewHeight);
          drawRect.left = 0;
          drawRect.right = viewWidth;
          drawRect.top = 0;
          drawRect.bottom = viewHeight;
          
          // A null source rect takes the whole bitmap and scales it to the view, so the aspect
          // ratio is not kept.
          canvas.drawBitmap(bitmap, null, drawRect, null);
		}

	}

	/**
	 * Composes the resource's pieces into one image of its size, inset by its padding: corners at
	 * their own size in the corners, edges stretched between them. The view then shows it.
	 */
	public void setBorderResource(BorderResource res) {
		resource = res;
		res.setContext(context);
		Bitmap old = bitmap;
		bitmap = Bitmap.createBitmap(res.getWidth(), res.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Example: size 300×200 with padding 10,10 gives l=10, t=10, r=290, b=190; with 20×20 top
		// corners and a 5-pixel-high top edge, that edge spans x 30 to 270 and y 10 to 15.
		int l = res.getPaddingX(), t = res.getPaddingY();
		int r = res.getWidth() - l, b = res.getHeight() - t;
		Bitmap tl = res.getTopLeft(), tr = res.getTopRight(), bl = res.getBottomLeft(), br = res.getBottomRight();
		Bitmap left = res.getLeft(), top = res.getTop(), right = res.getRight(), bottom = res.getBottom();
		// Edges are drawn first and corners last, so corners cover any overlap; a missing corner
		// has size 0, so the edge reaches the padding line.
		drawPiece(canvas, top, l + widthOf(tl), t, r - widthOf(tr), t + heightOf(top));
		drawPiece(canvas, bottom, l + widthOf(bl), b - heightOf(bottom), r - widthOf(br), b);
		drawPiece(canvas, left, l, t + heightOf(tl), l + widthOf(left), b - heightOf(bl));
		drawPiece(canvas, right, r - widthOf(right), t + heightOf(tr), r, b - heightOf(br));
		drawPiece(canvas, tl, l, t, l + widthOf(tl), t + heightOf(tl));
		drawPiece(canvas, tr, r - widthOf(tr), t, r, t + heightOf(tr));
		drawPiece(canvas, bl, l, b - heightOf(bl), l + widthOf(bl), b);
		drawPiece(canvas, br, r - widthOf(br), b - heightOf(br), r, b);
		// The old image is recycled only once the new one is complete; any earlier getBitmap
		// result must not be drawn after this.
		if (old != null && !old.isRecycled())
			old.recycle();
		loaded = true;
		invalidate();
	}

	/**
	 * A missing piece counts as 0 wide or high, so neighbouring pieces extend into its place.
	 */
	private static int widthOf(Bitmap piece) {
		return piece != null ? piece.getWidth() : 0;
	}

	private static int heightOf(Bitmap piece) {
		return piece != null ? piece.getHeight() : 0;
	}

	private void drawPiece(Canvas canvas, Bitmap piece, int left, int top, int right, int bottom) {
		if (piece == null)
			return;
		canvas.drawBitmap(piece, null, new Rect(left, top, right, bottom), paint);
		// Each getter decoded this piece fresh for this call, so it is recycled as soon as it has
		// been drawn.
		piece.recycle();
	}

	public BorderResource getCurrentRes() {
		return resource;
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}
}
