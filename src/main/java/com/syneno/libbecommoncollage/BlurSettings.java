/*
 * Static, process-wide editor state shared by the collage screens; reset() puts every value back
 * to its default.
 */
package com.syneno.libbecommoncollage;

/**
 * Editor-wide state of the collage: its size in pixels (height first, as callers pass it), the
 * chosen ratio row, and the background blur (source photo index and value 0..100).
 */
public class BlurSettings {
	public static final int DEFAULT_BLUR_VALUE = 50;

	private static int collageWidth;
	private static int collageHeight;
	/**
	 * Index of the chosen ratio row, 0 at start.
	 */
	private static int scaleIndex = 0;
	private static int blurValue = DEFAULT_BLUR_VALUE;
	private static int blurIndex = 0;

	/**
	 * Height comes first: setSize(1080, 720) stores width 720 and height 1080.
	 */
	public static void setSize(int height, int width) {
		collageHeight = height;
		collageWidth = width;
	}

	public static int getCollageWidth() {
		return collageWidth;
	}

	public static int getCollageHeight() {
		return collageHeight;
	}

	public static int getScaleIndex() {
		return scaleIndex;
	}

	public static void setScaleIndex(int index) {
		scaleIndex = index;
	}

	public static int getBlurValue() {
		return blurValue;
	}

	public static void setBlurValue(int value) {
		// Clamped to 0..100: 150 gives 100, -5 gives 0.
		blurValue = Math.max(0, Math.min(100, value));
	}

	/** Which photo the blurred background comes from; -1 is a photo picked from the gallery. */
	public static int getBlurIndex() {
		return blurIndex;
	}

	public static void setBlurIndex(int index) {
		blurIndex = index;
	}

	/** The blur value a background starts with. */
	public static int getDefault() {
		return DEFAULT_BLUR_VALUE;
	}

	public static void reset() {
		collageWidth = 0;
		collageHeight = 0;
		scaleIndex = 0;
		blurValue = DEFAULT_BLUR_VALUE;
		blurIndex = 0;
	}
}
