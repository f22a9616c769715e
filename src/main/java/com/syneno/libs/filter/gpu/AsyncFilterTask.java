/*
 * Runs a GPU filter over a bitmap on one background thread and delivers the result through a
 * Handler. Call start to create the executor, setInputs to store the inputs, then processAsync,
 * which copies those inputs into a job; shutdown or destroy stops the executor from taking new
 * jobs.
 */
package com.syneno.libs.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;

import com.syneno.libs.filter.callback.FilterCallback;
import com.syneno.libs.filter.gpu.father.GPUImageFilter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncFilterTask {
    private ExecutorService executor;
    private Bitmap bitmap;
    private GPUImageFilter filter;
    private FilterCallback callback;
    /**
     * Handler() binds to the looper of the thread that constructs this task, so the task must be
     * built on a thread that has a looper.
     */
    private final Handler mainHandler = new Handler();

    public void destroy(){
        shutdown();
    }

    public void start() {
        if (executor != null){
            shutdown();
        }
        // A single worker thread, so jobs run one at a time in the order they were submitted.
        executor = Executors.newFixedThreadPool(1);
    }

    public void shutdown(){
        if (executor != null){
            // Jobs already queued still run, but processAsync after this throws unless start is
            // called again.
            executor.shutdown();
        }
    }

    public void setInputs(Bitmap bitmap, GPUImageFilter filter, FilterCallback callback) {
        this.bitmap = bitmap;
        this.filter = filter;
        this.callback = callback;
    }

    /**
     * Call start() first. The job keeps the inputs set before this call, so a later setInputs
     * changes only the jobs submitted after it.
     */
    public void processAsync() {
        final Bitmap bitmap = this.bitmap;
        final GPUImageFilter filter = this.filter;
        final FilterCallback callback = this.callback;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // applyFilterSafely destroys the filter after rendering, so each job needs a fresh
                // filter from setInputs.
                final Bitmap result = GPUFilterHelper.applyFilterSafely(bitmap, filter);
                // deliver the result on the thread that created the handler
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            AsyncFilterTask.this.bitmap = null;
                            callback.onBitmapProcessed(result);
                        }
                    }
                });
            }
        });
    }
}
