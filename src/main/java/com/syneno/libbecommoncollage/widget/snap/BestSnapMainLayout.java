/*
 * A RelativeLayout that only adds public fields describing the strip it holds. Nothing here reads
 * or fills them, so the code that builds a strip has to keep them in step with its child views.
 */
package com.syneno.libbecommoncollage.widget.snap;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One caption strip in BestDragSnapView. The fields keep what was laid out, so that the strip can
 * be drawn into the export and loaded back into the editor.
 */
public class BestSnapMainLayout extends RelativeLayout {
	public ImageView frameImageView;
	public boolean hasImage;
	public int backgroundColor;
	public int textTopMargin;
	/**
	 * The style the strip was built from. Its sizes are in that style's design units.
	 */
	public SnapTagItem snapItem;
	public int imageHeight;
	public TextView tagText;

	public BestSnapMainLayout(Context context) {
		super(context);
	}
}
