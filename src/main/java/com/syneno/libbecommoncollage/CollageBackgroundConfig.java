/*
 * Holds fixed sizes and asset folders for the collage editor; the methods derive decode and export
 * sizes from a photo count or a level name.
 */
package com.syneno.libbecommoncollage;

/** Sizes used by the collage editor and the asset folders of the four background image groups. */
public class CollageBackgroundConfig {

	public static String[] backgroundGroups = { "background/1/", "background/2/", "background/3/", "background/4/" };

	/** The decode size of each photo: the full size for up to four photos, two thirds beyond. */
	public static int getImageSize(int maxImageSize, int imageCount) {
		// With 960 and five photos: 960 * 2 / 3 = 640.
		return imageCount > 4 ? maxImageSize * 2 / 3 : maxImageSize;
	}

	/** The long side in pixels of an exported collage for "low", "middle" or "high". */
	public static int getSizeLevel(String level) {
		if ("low".equals(level))
			return 960;
		if ("high".equals(level))
			return 2048;
		// Any other value, null included, gives 1440.
		return 1440;
	}
}
