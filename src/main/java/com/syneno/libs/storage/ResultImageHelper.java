package com.syneno.libs.storage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Helper class to store the result image returned in an intent
 */
public class ResultImageHelper {
	/**
	 * Save the bitmap from the intent extras and return the file URI of the saved image
	 */
	public static Uri getResultUri(Intent data) {
		// The bitmap must be under the "data" extra. An intent without extras throws here.
		Bundle bundle = data.getExtras();
		Bitmap bitmap = (Bitmap) bundle.get("data");
    	// save image to local storage
    	String resultPath = BitmapStorage.saveBitmap("ResultPic", bitmap);
    	if(resultPath==null || resultPath=="") {
    		// result image saving failed
        	return null;
    	}
    	
    	Uri resultUri = Uri.fromFile(new File(resultPath));
    	if(resultUri!=null && bitmap!=null && !bitmap.isRecycled()) {
    		// The intent's bitmap is recycled after saving, so callers must not draw it
    		// afterwards.
    		bitmap.recycle();
    	} 
    	
    	return resultUri;
	}
}
