/*
 * The folder choice passed to BitmapSaver.saveBitmap as its dir argument.
 */
package com.syneno.libs.io.bitmap.save;

/** Where BitmapSaver writes: PICTURESAPPDIR is Pictures/<folder name>/ on external storage. */
public enum SaveDirectory {
	PICTURESAPPDIR
}
