/*
 * Holds the collage editor's fixed limit for photo decode size.
 */
package com.syneno.libbecommoncollage.activity;

public class CollageConstants {
	/** The longest side a photo is decoded to. */
	public static final int MAX_IMAGE_SIZE = 960;
}
