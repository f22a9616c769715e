/*
 * Lays out a template's polygons as cells at the view's size and draws a background plus one photo
 * per cell, each clipped to its path and optional mask. setCollageTemplate and the frame setters
 * feed layoutCells, which turns design coordinates into paths, bounds and clamped offsets.
 * Drawing, hit tests and the photo matrix all read those. A tap selects a cell and a drag moves
 * the touched cell's photo, while mirror and rotate act on the selected cell. drawForExport reuses
 * drawCollage with the selection frame hidden and the children drawn on top.
 */
package com.syneno.libbecommoncollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syneno.libs.collagelib.template.CollageTemplate;
import com.syneno.libs.collagelib.template.shape.CollagePoint;
import com.syneno.libs.collagelib.template.shape.TemplatePolygon;
import com.syneno.libs.resource.ColorResource;
import com.syneno.libs.resource.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage canvas. A template's cells (polygons on a 3060 x 3060 design square) are laid out at
 * the view's size, each showing one photo scaled to fill it and clipped to its outline or mask,
 * over a background (colour or image). A tap selects a cell (EditorBarListener); a drag moves the
 * photo inside its cell; mirror and rotate act on the selected photo. A sticker layer and any
 * added text views lie on top as children.
 */
public class TemplateView extends FrameLayout {

	public interface EditorBarListener {
		void onEditorBarAdded();

		void onEditorBarRemoved();
	}

	public interface BitmapCallback {
		void onBitmap(Bitmap bitmap);
	}

	/**
	 * Side of the design square that template points use; layoutCells divides the view size by it.
	 */
	private static final float DESIGN_SIZE = 3060f;

	/** One laid-out cell: its outline in view pixels and the placement of its photo. */
	protected static class Cell {
		TemplatePolygon polygon;
		final Path path = new Path();
		final RectF bounds = new RectF();
		Bitmap mask;
		/**
		 * The photo's shift from the cell centre in view pixels, kept within the range where the
		 * photo still covers the cell.
		 */
		float offsetX, offsetY;
		/**
		 * Degrees, kept in 0..359 by rotate.
		 */
		int rotation;
		boolean flipH, flipV;
	}

	/** The photos, one per cell in order (cell i shows images[i % size]). */
	public List<Bitmap> images = new ArrayList<Bitmap>();
	public EditorBarListener editorBarListener;
	public CollageTemplate currentTemplate;

	/**
	 * One per template polygon, in template order; a later cell is drawn over an earlier one and
	 * wins hit tests.
	 */
	protected final List<Cell> cells = new ArrayList<Cell>();
	/**
	 * The size set by setCollageTemplate or onSizeChanged; 0 until then.
	 */
	protected int layoutWidth, layoutHeight;
	/**
	 * Index into cells, -1 for none.
	 */
	protected int selectedIndex = -1;
	/**
	 * Set by the first photo drag and not cleared by this class.
	 */
	private boolean moveImageUsed = false;
	private ViewGroup container;

	private Resource backgroundResource;
	private Bitmap backgroundBitmap;
	private int backgroundColor = Color.WHITE;
	/**
	 * False only after clearBackground; then nothing is drawn under the cells.
	 */
	private boolean hasBackground = true;

	/**
	 * In view pixels, taken from the template's border width; radius rounds rectangular cells.
	 */
	private int outerWidth, innerWidth, radius;

	/**
	 * Strings stored for the caller; empty until set, and not read by this class.
	 */
	private String pointEventTemplate = "", pointEventScale = "", pointEventBg = "", pointEventFrame = "",
			pointEventFilter = "";

	protected final StickerSurfaceView stickerSurface;

	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint emptyPaint = new Paint();
	/**
	 * True during drawForExport, which hides the selection frame.
	 */
	private boolean exporting = false;

	private Cell touchedCell;
	private float downX, downY, lastX, lastY;
	private boolean dragging;
	/**
	 * How far a finger must move before a touch counts as a drag.
	 */
	private final int touchSlop;

	public TemplateView(Context context) {
		this(context, null);
	}

	public TemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A FrameLayout skips onDraw unless this is cleared.
		setWillNotDraw(false);
		// DST_IN keeps the layer's pixels only where the mask is opaque.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		selectPaint.setStyle(Paint.Style.STROKE);
		selectPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
		selectPaint.setColor(0xFFFF4081);
		emptyPaint.setColor(0xFFCCCCCC);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		stickerSurface = new StickerSurfaceView(context);
		// The sticker layer is the first child, so text views added later draw over it.
		addView(stickerSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// ---- template and photos ----

	/** Lays out template (the current one, as placed, when null) at width x height. A new template starts with each photo centred. */
	public void setCollageTemplate(CollageTemplate template, int height, int width) {
		// A different template replaces the cells and their masks; the same template or null keeps
		// the cells and their offsets, and only lays them out again.
		if (template != null && template != currentTemplate) {
			currentTemplate = template;
			outerWidth = template.getBorderWidth();
			innerWidth = template.getBorderWidth();
			recycleMasks();
			cells.clear();
		}
		if (currentTemplate == null)
			return;
		layoutWidth = width;
		layoutHeight = height;
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null && width > 0 && height > 0) {
			lp.width = width;
			lp.height = height;
			setLayoutParams(lp);
		}
		if (cells.isEmpty()) {
			for (TemplatePolygon polygon : currentTemplate.getPolygons()) {
				Cell cell = new Cell();
				cell.polygon = polygon;
				cell.mask = polygon.loadMask();
				cells.add(cell);
			}
			// New cells start with no selection.
			selectedIndex = -1;
		}
		layoutCells();
	}

	protected void layoutCells() {
		// Scale from the design square to the view: a view 1020 px wide gives sx = 1020 / 3060 =
		// 1/3.
		float sx = layoutWidth / DESIGN_SIZE, sy = layoutHeight / DESIGN_SIZE;
		// Half the inner width on each side, so two neighbouring cells leave a full inner-width
		// gap.
		float inner = innerWidth / 2f;
		for (Cell cell : cells) {
			List<CollagePoint> points = cell.polygon.getPoints();
			int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
			for (CollagePoint p : points) {
				minX = Math.min(minX, p.getPoint().x);
				maxX = Math.max(maxX, p.getPoint().x);
				minY = Math.min(minY, p.getPoint().y);
				maxY = Math.max(maxY, p.getPoint().y);
			}
			cell.path.reset();
			float[] xs = new float[points.size()], ys = new float[points.size()];
			for (int i = 0; i < points.size(); i++) {
				int x = points.get(i).getPoint().x, y = points.get(i).getPoint().y;
				// Edges on the collage border move in by outerWidth, inner edges by half
				// innerWidth: with sx = 1/3 and both widths 10, a cell spanning 0..1530 becomes
				// 10..505, and its neighbour from 1530 starts at 515.
				xs[i] = x * sx + (x == minX ? (x <= 0 ? outerWidth : inner) : 0)
						- (x == maxX ? (x >= DESIGN_SIZE ? outerWidth : inner) : 0);
				ys[i] = y * sy + (y == minY ? (y <= 0 ? outerWidth : inner) : 0)
						- (y == maxY ? (y >= DESIGN_SIZE ? outerWidth : inner) : 0);
				if (i == 0)
					cell.path.moveTo(xs[i], ys[i]);
				else
					cell.path.lineTo(xs[i], ys[i]);
			}
			cell.path.close();
			cell.path.computeBounds(cell.bounds, true);
			// Only four-point cells whose corners all sit on the bounds are rounded; other shapes
			// keep their corners.
			if (radius > 0 && isRectangle(xs, ys, cell.bounds)) {
				cell.path.reset();
				cell.path.addRoundRect(cell.bounds, radius, radius, Path.Direction.CW);
			}
			// Clamped again because the cell size, and so the cover scale, may have changed.
			clampOffset(cell);
		}
		invalidate();
	}

	private static boolean isRectangle(float[] xs, float[] ys, RectF b) {
		if (xs.length != 4)
			return false;
		for (int i = 0; i < 4; i++) {
			// Every corner must lie on a left or right edge and on a top or bottom edge of the
			// bounds.
			if ((xs[i] != b.left && xs[i] != b.right) || (ys[i] != b.top && ys[i] != b.bottom))
				return false;
		}
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Lays out again only when the real size differs from the one laid out.
		if (currentTemplate != null && w > 0 && h > 0 && (w != layoutWidth || h != layoutHeight)) {
			layoutWidth = w;
			layoutHeight = h;
			layoutCells();
		}
	}

	/** The photo shown by cell index, or null. */
	protected Bitmap imageFor(int index) {
		if (images == null || images.isEmpty())
			return null;
		// Modulo, so fewer photos than cells repeat them: with two photos, cell 2 shows photo 0. A
		// recycled photo counts as missing and the cell draws grey.
		Bitmap b = images.get(index % images.size());
		return b == null || b.isRecycled() ? null : b;
	}

	/** Replaces photo index (e.g. with a filtered copy) and redraws. */
	public void setImage(int index, Bitmap bitmap) {
		if (index >= 0 && index < images.size()) {
			// The old bitmap is not recycled here.
			images.set(index, bitmap);
			invalidate();
		}
	}

	/** The index (into images) of the selected cell's photo, or -1. */
	public int getSelectedIndex() {
		// Same modulo as imageFor, so it names the photo the selected cell shows.
		return selectedIndex < 0 || images.isEmpty() ? -1 : selectedIndex % images.size();
	}

	// ---- drawing ----

	@Override
	protected void onDraw(Canvas canvas) {
		drawCollage(canvas);
	}

	/** Background and cells at view coordinates. */
	protected void drawCollage(Canvas canvas) {
		// Falls back to the measured size while no layout size is set.
		int w = layoutWidth > 0 ? layoutWidth : getWidth(), h = layoutHeight > 0 ? layoutHeight : getHeight();
		if (hasBackground) {
			if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
				canvas.drawBitmap(backgroundBitmap, centerCrop(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), w, h),
						new Rect(0, 0, w, h), bitmapPaint);
			} else {
				canvas.drawColor(backgroundColor);
			}
		}
		for (int i = 0; i < cells.size(); i++) {
			drawCell(canvas, cells.get(i), imageFor(i));
			if (i == selectedIndex && !exporting)
				canvas.drawPath(cells.get(i).path, selectPaint);
		}
	}

	private static Rect centerCrop(int bw, int bh, int w, int h) {
		if (w <= 0 || h <= 0)
			return new Rect(0, 0, bw, bh);
		// The larger scale covers the view; the crop is the view's shape in bitmap pixels. A 2000
		// x 1000 bitmap in a 500 x 500 view: scale 0.5, crop 1000 x 1000 from (500, 0).
		float scale = Math.max((float) w / bw, (float) h / bh);
		int cw = Math.round(w / scale), ch = Math.round(h / scale);
		int l = (bw - cw) / 2, t = (bh - ch) / 2;
		return new Rect(l, t, l + cw, t + ch);
	}

	private void drawCell(Canvas canvas, Cell cell, Bitmap image) {
		canvas.save();
		// Clipping to the path gives the cell its shape, rounded corners included.
		canvas.clipPath(cell.path);
		if (image == null) {
			// A cell with no photo is filled grey.
			canvas.drawRect(cell.bounds, emptyPaint);
		} else if (cell.mask != null && !cell.mask.isRecycled()) {
			// the mask covers whole pixels, as the layer does: a partly covered edge column would keep the photo
			Rect maskRect = new Rect();
			cell.bounds.roundOut(maskRect);
			// The layer confines the mask's effect to this cell; restoring it composites the
			// masked photo onto the canvas.
			int layer = canvas.saveLayer(cell.bounds, null);
			canvas.drawBitmap(image, photoMatrix(cell, image), bitmapPaint);
			canvas.drawBitmap(cell.mask, null, maskRect, maskPaint);
			canvas.restoreToCount(layer);
		} else {
			canvas.drawBitmap(image, photoMatrix(cell, image), bitmapPaint);
		}
		canvas.restore();
	}

	/** Scale to cover the cell, rotate and mirror about the photo's centre, then move by the drag offset. */
	private Matrix photoMatrix(Cell cell, Bitmap image) {
		float scale = coverScale(cell, image);
		Matrix m = new Matrix();
		// Moves the photo's centre to the origin, rotates, then scales with a negative factor for
		// each mirror so mirroring follows the screen axes after the turn, and finally moves to
		// the cell centre plus the drag offset.
		m.postTranslate(-image.getWidth() / 2f, -image.getHeight() / 2f);
		m.postRotate(cell.rotation);
		m.postScale(cell.flipH ? -scale : scale, cell.flipV ? -scale : scale);
		m.postTranslate(cell.bounds.centerX() + cell.offsetX, cell.bounds.centerY() + cell.offsetY);
		return m;
	}

	private static float coverScale(Cell cell, Bitmap image) {
		boolean turned = cell.rotation % 180 != 0;
		float iw = turned ? image.getHeight() : image.getWidth();
		float ih = turned ? image.getWidth() : image.getHeight();
		// The larger ratio makes the photo, turned or not, cover the cell: a 400 x 300 cell and an
		// 800 x 400 photo give 0.75, so 600 x 300; turned 90 degrees the ratio is 1.
		return Math.max(cell.bounds.width() / iw, cell.bounds.height() / ih);
	}

	/** Keeps the photo covering its cell. */
	private void clampOffset(Cell cell) {
		Bitmap image = imageFor(cells.indexOf(cell));
		// A cell with no photo keeps its offset as is.
		if (image == null)
			return;
		float scale = coverScale(cell, image);
		boolean turned = cell.rotation % 180 != 0;
		// Half the overhang on each axis: with the 600 x 300 photo in the 400 x 300 cell, offsetX
		// may range over -100..100 and offsetY must be 0.
		float maxX = Math.max(0, ((turned ? image.getHeight() : image.getWidth()) * scale - cell.bounds.width()) / 2);
		float maxY = Math.max(0, ((turned ? image.getWidth() : image.getHeight()) * scale - cell.bounds.height()) / 2);
		cell.offsetX = Math.max(-maxX, Math.min(maxX, cell.offsetX));
		cell.offsetY = Math.max(-maxY, Math.min(maxY, cell.offsetY));
	}

	/** Draws background, cells, stickers and text views (no selection frame) into canvas at view scale. */
	protected void drawForExport(Canvas canvas) {
		exporting = true;
		// Deselecting keeps the sticker handle out of the export.
		stickerSurface.getStickerView().deselect();
		try {
			drawCollage(canvas);
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != View.VISIBLE)
					continue;
				// A child never laid out is given the collage size so it has an area to draw into.
				if (child.getWidth() == 0 && layoutWidth > 0)
					child.layout(0, 0, layoutWidth, layoutHeight);
				canvas.save();
				canvas.translate(child.getLeft(), child.getTop());
				child.draw(canvas);
				canvas.restore();
			}
		} finally {
			// Cleared in finally so a failed draw does not leave the frame hidden.
			exporting = false;
		}
	}

	// ---- touch: select a cell, drag its photo ----

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchedCell = findCell(x, y);
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			// Every down is taken, so this view gets the rest of the gesture even when no cell was
			// hit.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (touchedCell != null) {
				// The slop is measured from the down point, but once dragging starts each move
				// adds only the step since the last event.
				if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop)
					dragging = true;
				if (dragging) {
					touchedCell.offsetX += x - lastX;
					touchedCell.offsetY += y - lastY;
					clampOffset(touchedCell);
					moveImageUsed = true;
					invalidate();
				}
			}
			lastX = x;
			lastY = y;
			return true;
		case MotionEvent.ACTION_UP:
			// A release without a drag is a tap; a tap off every cell passes -1.
			if (!dragging)
				onCellTapped(touchedCell == null ? -1 : cells.indexOf(touchedCell));
			touchedCell = null;
			return true;
		default:
			// Cancel and other actions, a second finger's down included, end the drag.
			touchedCell = null;
			return true;
		}
	}

	private Cell findCell(float x, float y) {
		for (int i = cells.size() - 1; i >= 0; i--) {
			Cell cell = cells.get(i);
			// The rectangle test is a cheap reject before a region is built.
			if (!cell.bounds.contains(x, y))
				continue;
			// The region is clipped to the rounded-out bounds so setPath keeps the whole outline;
			// the test itself uses whole pixels.
			Region clip = new Region((int) Math.floor(cell.bounds.left), (int) Math.floor(cell.bounds.top),
					(int) Math.ceil(cell.bounds.right), (int) Math.ceil(cell.bounds.bottom));
			Region region = new Region();
			region.setPath(cell.path, clip);
			if (region.contains((int) x, (int) y))
				return cell;
		}
		return null;
	}

	/** A tap on a new cell selects it; a tap on the selected cell or outside the cells deselects. */
	protected void onCellTapped(int index) {
		// A tap outside the cells with nothing selected changes nothing; the listener hears only
		// real changes.
		if (index < 0 || index == selectedIndex) {
			if (selectedIndex >= 0) {
				selectedIndex = -1;
				invalidate();
				if (editorBarListener != null)
					editorBarListener.onEditorBarRemoved();
			}
		} else {
			selectedIndex = index;
			invalidate();
			if (editorBarListener != null)
				editorBarListener.onEditorBarAdded();
		}
	}

	public void clearSelection() {
		// Unlike onCellTapped, this does not call the listener.
		selectedIndex = -1;
		invalidate();
	}

	public boolean isMoveImageUsed() {
		return moveImageUsed;
	}

	// ---- edit the selected photo ----

	/** -180 mirrors the selected photo left to right, 0 top to bottom. */
	public void mirror(int direction) {
		if (selectedIndex < 0 || selectedIndex >= cells.size())
			return;
		Cell cell = cells.get(selectedIndex);
		// Any value other than -180 flips top to bottom.
		if (direction == -180)
			cell.flipH = !cell.flipH;
		else
			cell.flipV = !cell.flipV;
		invalidate();
	}

	/** Turns the selected photo by degrees (a multiple of 90; negative is to the left). */
	public void rotate(int degrees) {
		if (selectedIndex < 0 || selectedIndex >= cells.size())
			return;
		Cell cell = cells.get(selectedIndex);
		// Normalised to 0..359: 0 turned by -90 gives (-90 % 360 + 360) % 360 = 270.
		cell.rotation = ((cell.rotation + degrees) % 360 + 360) % 360;
		// A quarter turn swaps the cover sides, so the offset is clamped again.
		clampOffset(cell);
		invalidate();
	}

	// ---- frame ----

	public int getOuterWidth() {
		return outerWidth;
	}

	public void setOuterWidth(int outerWidth) {
		this.outerWidth = outerWidth;
		// Each frame setter lays the cells out at once, so the new width shows without another
		// call.
		layoutCells();
	}

	public int getInnerWidth() {
		return innerWidth;
	}

	public void setInnerWidth(int innerWidth) {
		this.innerWidth = innerWidth;
		layoutCells();
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
		layoutCells();
	}

	// ---- background ----

	/** A ColorResource gives a plain colour; any other resource its bitmap (loadBitmap()). */
	public void setBackgroundResource(Resource resource) {
		backgroundResource = resource;
		hasBackground = true;
		refreshBackground();
	}

	/** Reloads the background from its resource and redraws. */
	public void refreshBackground() {
		// The old bitmap is kept until the new one is loaded, then recycled unless it is the same
		// object.
		Bitmap old = backgroundBitmap;
		backgroundBitmap = null;
		if (backgroundResource instanceof ColorResource) {
			// With a colour, backgroundBitmap stays null and drawCollage falls back to
			// backgroundColor.
			backgroundColor = ((ColorResource) backgroundResource).getColor();
		} else if (backgroundResource != null) {
			backgroundBitmap = backgroundResource.loadBitmap();
		}
		if (old != null && old != backgroundBitmap && !old.isRecycled())
			old.recycle();
		invalidate();
	}

	/** Back to the default plain white background. */
	public void resetBackground() {
		backgroundResource = null;
		backgroundColor = Color.WHITE;
		hasBackground = true;
		refreshBackground();
	}

	/** No background at all: the space between the cells stays transparent. */
	public void clearBackground() {
		backgroundResource = null;
		hasBackground = false;
		refreshBackground();
	}

	/** Redraws the background at the current size; a blurred background is stored already blurred. */
	public void applyBlur(int blurValue) {
		refreshBackground();
	}

	/** Redraws the background; callers pass the default blur setting. */
	public void applySettings(int blurValue) {
		applyBlur(blurValue);
	}

	// ---- layers on top ----

	public StickerSurfaceView getStickerSurface() {
		return stickerSurface;
	}

	public void addSticker(Bitmap bitmap, boolean grouped) {
		stickerSurface.addSticker(bitmap, grouped);
	}

	/** Puts a text layer over the collage; a view already here stays where it is. */
	public void addTextView(View textView) {
		if (textView == null || textView.getParent() == this)
			return;
		// A view can have only one parent, so it is detached from the old one before being added.
		if (textView.getParent() instanceof ViewGroup)
			((ViewGroup) textView.getParent()).removeView(textView);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// ---- container and the save log ----

	public void setContainer(ViewGroup container) {
		this.container = container;
	}

	public ViewGroup getContainer() {
		return container;
	}

	public String getPointEventTemplate() {
		return pointEventTemplate;
	}

	public void setPointEventTemplate(String value) {
		pointEventTemplate = value;
	}

	public String getPointEventScale() {
		return pointEventScale;
	}

	public void setPointEventScale(String value) {
		pointEventScale = value;
	}

	public String getPointEventBg() {
		return pointEventBg;
	}

	public void setPointEventBg(String value) {
		pointEventBg = value;
	}

	public String getPointEventFrame() {
		return pointEventFrame;
	}

	public void setPointEventFrame(String value) {
		pointEventFrame = value;
	}

	public String getPointEventFilter() {
		return pointEventFilter;
	}

	public void setPointEventFilter(String value) {
		pointEventFilter = value;
	}

	protected void recycleMasks() {
		for (Cell cell : cells) {
			if (cell.mask != null && !cell.mask.isRecycled())
				cell.mask.recycle();
			// Set to null so drawCell falls back to the plain clipped photo.
			cell.mask = null;
		}
	}

	protected void recycleBackground() {
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
			backgroundBitmap.recycle();
		// Nulled so drawCollage draws the colour instead.
		backgroundBitmap = null;
	}
}
