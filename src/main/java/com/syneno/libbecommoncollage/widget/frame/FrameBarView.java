/*
 * A sub-toolbar with three sliders bound to the collage. initContent inflates the sliders and
 * gives each its range. setTemplateView loads the collage's current values into them.
 * onProgressChanged writes each change back and records which control changed. The width sliders
 * run from 0 to 50 and the radius slider from 0 to 100.
 */
package com.syneno.libbecommoncollage.widget.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libbecommoncollage.widget.SubToolbarBase;

/**
 * Sets the collage's frame: the outer border width, the inner border width between the photos and
 * the corner radius of the photos, each with its slider (in collage pixels). The last control used
 * is recorded as the frame event ("outer", "inner" or "corner").
 */
public class FrameBarView extends SubToolbarBase implements SeekBar.OnSeekBarChangeListener {

	/**
	 * The top of both width sliders. SeekBar clamps progress to its max, so a larger collage value
	 * shows as 50.
	 */
	private static final int MAX_WIDTH = 50;
	private static final int MAX_RADIUS = 100;

	private SeekBar outerBar;
	private SeekBar innerBar;
	private SeekBar radiusBar;

	public FrameBarView(Context context) {
		super(context);
	}

	@Override
	protected void initContent(ViewGroup parent) {
		// Inflated straight into parent, so the sliders are looked up there rather than in this
		// view.
		LayoutInflater.from(getContext()).inflate(R.layout.common_collage_frame_bar, parent, true);
		outerBar = (SeekBar) parent.findViewById(R.id.seek_bar_outer);
		innerBar = (SeekBar) parent.findViewById(R.id.seek_bar_inner);
		radiusBar = (SeekBar) parent.findViewById(R.id.seek_bar_radius);
		outerBar.setMax(MAX_WIDTH);
		innerBar.setMax(MAX_WIDTH);
		radiusBar.setMax(MAX_RADIUS);
		outerBar.setOnSeekBarChangeListener(this);
		innerBar.setOnSeekBarChangeListener(this);
		radiusBar.setOnSeekBarChangeListener(this);
	}

	/** The sliders start at the collage's current values. */
	@Override
	public SubToolbarBase setTemplateView(TemplateView templateView) {
		// Detaching first leaves templateView null while the sliders move. onProgressChanged then
		// returns early, so loading the values neither writes them back nor records a frame event.
		super.setTemplateView(null);
		if (templateView != null) {
			outerBar.setProgress(templateView.getOuterWidth());
			innerBar.setProgress(templateView.getInnerWidth());
			radiusBar.setProgress(templateView.getRadius());
		}
		// The collage is attached only after the sliders show its values.
		return super.setTemplateView(templateView);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic setProgress calls also land here, because fromUser is not checked, and this
		// null check is what keeps them from editing the collage.
		if (templateView == null)
			return;
		if (seekBar == outerBar) {
			templateView.setOuterWidth(progress);
			templateView.setPointEventFrame("outer");
		} else if (seekBar == innerBar) {
			templateView.setInnerWidth(progress);
			templateView.setPointEventFrame("inner");
		} else {
			templateView.setRadius(progress);
			templateView.setPointEventFrame("corner");
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
