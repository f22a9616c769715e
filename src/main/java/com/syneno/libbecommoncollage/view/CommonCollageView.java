/*
 * Extends TemplateView with the editor's photo handling. loadBitmaps puts a list into the cells
 * and can reset each cell's drag, turn and mirror. clearState and releaseResources empty the view
 * between uses. exportBitmap redraws everything into a bitmap sized by the export level.
 */
package com.syneno.libbecommoncollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.widget.snap.BestDragSnapView;

import java.util.ArrayList;
import java.util.List;

/** The editor's collage view: TemplateView plus the photo list, state reset and export. */
public class CommonCollageView extends TemplateView {

	public int bitmapCount;
	/** The photos as loaded; the fragment recycles them when it closes. */
	public List<Bitmap> bitmaps;

	public CommonCollageView(Context context) {
		super(context);
	}

	public CommonCollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBitmapList(List<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}

	/** Puts the photos into the cells, cell i getting photo i; resetPlacement centres each again. */
	public void loadBitmaps(List<Bitmap> list, boolean resetPlacement) {
		// Copied, so later changes to the caller's list do not reach the cells.
		images = new ArrayList<Bitmap>(list);
		if (resetPlacement) {
			for (Cell cell : cells) {
				cell.offsetX = cell.offsetY = 0;
				cell.rotation = 0;
				cell.flipH = cell.flipV = false;
			}
		}
		// Relayout also clamps each offset against the new photo.
		layoutCells();
	}

	public int getStickerCount() {
		return stickerSurface.getStickerCount();
	}

	/** Forgets the selection and the stickers. */
	public void clearState() {
		clearSelection();
		stickerSurface.clearStickers();
	}

	/** Frees the background and mask bitmaps; the photos stay for their owner to recycle. */
	public void releaseResources() {
		recycleBackground();
		recycleMasks();
		images = new ArrayList<Bitmap>();
	}

	/**
	 * Draws the collage (background, photos, stickers, text, caption strips) into a new bitmap whose long side is
	 * sizeLevel pixels and hands it to the callback; null when the collage has no size yet.
	 */
	public void exportBitmap(int sizeLevel, BitmapCallback callback) {
		// The requested layout size is preferred; the measured size is used while it is unset.
		int w = layoutWidth > 0 ? layoutWidth : getWidth(), h = layoutHeight > 0 ? layoutHeight : getHeight();
		Bitmap out = null;
		if (w > 0 && h > 0 && sizeLevel > 0) {
			// For a 1000 x 750 collage at 1440: scale 1.44, output 1440 x 1080, and the canvas is
			// scaled so drawForExport can draw in view pixels.
			float scale = (float) sizeLevel / Math.max(w, h);
			int outW = Math.max(1, Math.round(w * scale)), outH = Math.max(1, Math.round(h * scale));
			try {
				out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(out);
				canvas.scale((float) outW / w, (float) outH / h);
				drawForExport(canvas);
				// the caption strips lie over the collage in drag_snap_view, a view beside this one
				View snaps = getRootView().findViewById(R.id.drag_snap_view);
				if (snaps instanceof BestDragSnapView)
					((BestDragSnapView) snaps).drawSnapItems(new Canvas(out));
			} catch (OutOfMemoryError e) {
				out = null;
			}
		}
		// Called in every case, with null when there is no size or memory ran out.
		callback.onBitmap(out);
	}
}
