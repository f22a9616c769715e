/*
 * Gives the collage its sticker layer as a plain StickerCanvasView; TemplateView creates one and
 * adds it as its first child, below text views added later.
 */
package com.syneno.libbecommoncollage.view;

import android.content.Context;

import com.syneno.libs.sticker.view.StickerCanvasView;

/**
 * The sticker layer over the collage (TemplateView.getStickerSurface()): a StickerCanvasView, where
 * a sticker is placed, selected, moved, scaled and rotated with its handle, and deleted. Touches
 * that hit no sticker go on to the collage below.
 */
public class StickerSurfaceView extends StickerCanvasView {

	public StickerSurfaceView(Context context) {
		super(context);
	}
}
