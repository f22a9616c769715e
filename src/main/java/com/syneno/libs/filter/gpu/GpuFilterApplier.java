/*
 * Runs a GPU image filter over a bitmap on an AsyncFilterTask and delivers the result to an
 * optional callback. Each call creates its own task, starts it, gives it the inputs with a
 * wrapping callback, and then asks it to process asynchronously.
 */
package com.syneno.libs.filter.gpu;

import android.graphics.Bitmap;

import com.syneno.libs.filter.callback.FilterCallback;
import com.syneno.libs.filter.gpu.father.GPUImageFilter;

public class GpuFilterApplier {
    public static void applyFilter(Bitmap inputBitmap, final GPUImageFilter filter,final FilterCallback callback) {
        final AsyncFilterTask task = new AsyncFilterTask();
        task.start();
        task.setInputs(inputBitmap,filter ,new FilterCallback() {
            @Override
            public void onBitmapProcessed(Bitmap bitmap) {
                // release the task before handing the result on
                task.destroy();
                // A null callback is allowed; the result is then discarded after the task is
                // destroyed.
                if(callback != null)
                    callback.onBitmapProcessed(bitmap);

            }
        });
        task.processAsync();
    }
}
