/*
 * Receives BitmapSaver's result on the main thread: the saved path and file Uri, or the exception.
 */
package com.syneno.libs.io.bitmap.save;

import android.net.Uri;

public interface OnSaveListener {
	void onSaveDone(String filePath, Uri mediaContentUri);

	void onSaveFail(Exception e);
}
