/*
 * Holds the fixed list of solid background colours as one process-wide instance. The first
 * getInstance call builds a ColorResource for each colour resource in COLORS, in array order. Each
 * one is named after its resource entry name and loaded from that resource.
 */
package com.syneno.libbecommoncollage.widget.background;

import android.content.Context;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.resource.ColorResource;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.provider.ResourceProvider;

/**
 * The solid background colours, one ColorResource per colour resource, named after it (e.g.
 * "bg_color_red").
 */
public class ColorPalette implements ResourceProvider {

	/**
	 * The array order is the order in which the palette and its list show the colours.
	 */
	private static final int[] COLORS = { R.color.bg_color_white, R.color.bg_color_black, R.color.bg_color_grey,
			R.color.bg_color_red, R.color.bg_color_orange, R.color.bg_color_yellow, R.color.bg_color_green,
			R.color.bg_color_teal, R.color.bg_color_blue, R.color.bg_color_navy, R.color.bg_color_purple,
			R.color.bg_color_pink, R.color.bg_color_brown, R.color.bg_color_beige };

	private static ColorPalette instance;
	private final ColorResource[] colors = new ColorResource[COLORS.length];

	/**
	 * Private, so instances come only from getInstance.
	 */
	private ColorPalette(Context context) {
		for (int i = 0; i < COLORS.length; i++) {
			colors[i] = new ColorResource();
			colors[i].setContext(context);
			colors[i].setName(context.getResources().getResourceEntryName(COLORS[i]));
			colors[i].loadColor(COLORS[i]);
		}
	}

	/**
	 * Synchronized, so calls that race to be first still build a single instance; the static
	 * instance holds the application context, not the caller's context.
	 */
	public static synchronized ColorPalette getInstance(Context context) {
		if (instance == null)
			instance = new ColorPalette(context.getApplicationContext());
		return instance;
	}

	@Override
	public Resource getResource(int index) {
		// Valid indexes run from 0 to getCount() - 1; any other index throws
		// ArrayIndexOutOfBoundsException.
		return colors[index];
	}

	@Override
	public int getCount() {
		return colors.length;
	}
}
