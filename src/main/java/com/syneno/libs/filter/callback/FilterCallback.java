/*
 * Callback interface that receives the Bitmap produced once a filter has been applied.
 */
package com.syneno.libs.filter.callback;

import android.graphics.Bitmap;

public interface FilterCallback {
    void onBitmapProcessed(Bitmap bitmap);

}
