package com.syneno.libs.storage;

/**
 * ordinal() and name() follow declaration order and spelling, so reordering or renaming the
 * constants changes them.
 */
public enum ImageSource {

	/**
	 * come from resource of APK
	 */
	RESOURCE, 
	
	/**
	 * come from assets
	 */
	ASSERT, 
	
	/**
	 * come from SD card
	 */
	SDCARD
}
