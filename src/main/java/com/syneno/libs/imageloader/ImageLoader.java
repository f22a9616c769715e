/*
 * Loads thumbnails of media items on a pool of four worker threads and caches them in memory,
 * keyed by path, in an LRU cache sized to a quarter of the heap. loadImage answers from the cache
 * or queues an ImageRequest. dispatchRequests hands pending requests to the pool and records
 * submitted ones in activeRequests so they are not submitted twice. Each worker decodes a
 * thumbnail, drops its request from both lists and caches the bitmap. It then posts to a
 * ResultHandler, which asks the loader to dispatch more and then calls the request's callback.
 * shutdown stops the pool and clears the shared instance, so the next getInstance builds a new
 * loader.
 */
package com.syneno.libs.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.syneno.libs.service.LHHImageMediaItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageLoader {

    /**
     * Config for every thumbnail decode; ARGB_4444 takes 2 bytes per pixel. It is public and
     * static, so a change affects all later loads.
     */
    public static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_4444;
    private static ImageLoader instance = new ImageLoader();
    /**
     * Null if its construction failed or after shutdown; every use checks for that first.
     */
    private LruCache<String, Bitmap> memoryCache = null;

    /**
     * Once true, dispatchRequests does nothing and shutdown returns at once.
     */
    private boolean destroyed = false;

    /**
     * Four threads; the pool's core size is also the number of free slots dispatchRequests
     * computes.
     */
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
    /**
     * Requests queued and not yet finished, newest at the end; enqueueRequest moves a repeated
     * request to the end.
     */
    private ArrayList<ImageRequest> pendingRequests = new ArrayList<ImageRequest>();
    /**
     * Requests handed to the pool and not yet finished, including ones still waiting in the pool's
     * queue.
     */
    private ArrayList<ImageRequest> activeRequests = new ArrayList<ImageRequest>();
    /**
     * True from the first dispatch until onRequestFinished finds the queue empty; while true,
     * enqueueRequest leaves dispatching to finishing requests.
     */
    private boolean loading = false;
    /**
     * Width passed to getThumbnail when a task runs; it holds the last caller's value, so it
     * applies to every task not yet run.
     */
    private int requestWidth = 0;
    /**
     * Used by dispatchRequests as how many of the newest pending requests to submit;
     * enqueueRequest turns 0 or below into 50.
     */
    private int requestHeight = 0;

    /**
     * When true, dispatch submits a window at the end of the queue; when false, it submits only as
     * many of the newest requests as there are free threads.
     */
    private boolean preferLatest = true;

    private HashSet<String> loadedKeys;

    public ImageLoader() {

        // Example: a 256 MB heap limit is 262,144 KB, giving a cache of 65,536 KB.
        int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / (1024));
        final int cacheSizeKb = maxMemoryKb / 4;
        try {
            // The cache limit and sizeOf both count KB, so the two stay in the same unit.
            memoryCache = new LruCache<String, Bitmap>(cacheSizeKb) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return sizeOfBitmap(key, bitmap);
                }

                // size in KB
                protected int sizeOfBitmap(String key, Bitmap bitmap) {
                    // Size in KB, rounded down, in the same unit as cacheSizeKb. A 200×200
                    // ARGB_4444 bitmap is 400 × 200 = 80,000 bytes = 78 KB. Bitmaps under 1 KB
                    // count as 0.
                    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;

                }
            };

            loadedKeys = new HashSet<String>();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tasks already running still finish, cache their bitmap and call back; loading is reset so
     * the next enqueue dispatches again.
     */
    public void clearQueues() {
        if(pendingRequests!=null)
            pendingRequests.clear();
        if(activeRequests!=null)
            activeRequests.clear();
        if(memoryCache!=null)
            memoryCache.evictAll();
        loading=false;
    }

    /**
     * shutdownNow interrupts running workers and drops queued tasks, so the callbacks of those
     * tasks never run.
     */
    public void shutdown() {
        if(destroyed)
            return;
        destroyed=true;
        if(executor!=null) {
            try {
                executor.shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                executor = null;
            }
        }

        if(memoryCache!=null) {
            memoryCache.evictAll();
            memoryCache=null;
        }

        if(pendingRequests!=null) {
            pendingRequests.clear();
            // Workers check this list for null before using it, since they may still be running
            // after shutdown.
            pendingRequests=null;
        }

        if(activeRequests!=null) {
            activeRequests.clear();
        }

        // Anyone still holding this loader keeps a shut-down object; getInstance builds a new one.
        instance=null;
    }

    public static ImageLoader getInstance() {
        if(instance==null)
            instance = new ImageLoader();
        return instance;
    }

    /**
     * Returns a cached bitmap at once. Otherwise it returns null and queues a load whose result
     * reaches callback later. It returns null without queuing when the item or its path is unknown.
     */
    @SuppressLint("HandlerLeak")
    public Bitmap loadImage(Context context, LHHImageMediaItem mediaItem, int reqWidth, int reqHeight,
                             ImageCallback callback) {
        // The item's own path is tried first; without it the path is looked up by image id through
        // the content resolver.
        if (mediaItem == null)
            return null;
        String storedPath;

        ImageRequest request = new ImageRequest(context, mediaItem, callback);
        storedPath = mediaItem.getPath();
        if (storedPath == null) {
            storedPath = request.getImagePath();
            if (storedPath == null)
                return null;
        }
        // These values are shared by the loader, so they overwrite the ones from earlier calls for
        // all work not yet run.
        this.requestWidth = reqWidth;
        this.requestHeight = reqHeight;

        Bitmap result = null;
        if (storedPath != null)
            result = this.getBitmap(storedPath);

        // A missing or recycled cached bitmap queues a fresh load.
        if (result == null || result.isRecycled()) {
            enqueueRequest(request);
        }
        return result;
    }

    //--------------------------------------------

    private void enqueueRequest(ImageRequest request) {
        try {
            // The path is resolved the same way as in loadImage; a request with no path is
            // dropped.
            String path = request.getMediaItem().getPath();
            if (path == null) {
                path = request.getImagePath();
                if (path == null)
                    return;
            }
            if (request == null)
                return;

            if (TextUtils.isEmpty(path))
                return;

            synchronized (this.pendingRequests) {
                if(this.requestHeight<=0)
                    this.requestHeight = 50;

                // move the request to the end of the queue
                pendingRequests.remove(request);
                pendingRequests.add(request);
            }

            // When loading is already true, the next finished request pulls more work from the
            // queue instead.
            if (!loading)
                dispatchRequests();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the handler's thread after each result, for success and failure alike. The worker
     * has usually already removed the request, so this mainly decides whether to dispatch more or
     * mark the loader idle.
     */
    private void onRequestFinished(final ImageRequest request) {
        try {
            String storedPath = request.getMediaItem().getPath();
            if (storedPath == null) {
                storedPath = request.getImagePath();
                if (storedPath == null)
                    return;
            }
            if (request == null)
                return;
            if (TextUtils.isEmpty(storedPath))
                return;
            if (this.pendingRequests == null)
                return;

            synchronized (pendingRequests) {
                if (request != null) {
                    pendingRequests.remove(request);
                }
                if (pendingRequests.size() > 0)
                    dispatchRequests();
                else
                    loading = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    private void dispatchRequests() {
        if (destroyed)
            return;

        // Set before the capacity check, so even when all threads are busy the loader stays marked
        // as loading and a finishing request dispatches the rest.
        this.loading = true;

        int count = 0;
        if (executor.getActiveCount() >= executor.getCorePoolSize()) {
            return;
        }

        // Free thread slots, e.g. 4 core threads with 1 active gives 3.
        count = executor.getCorePoolSize() - executor.getActiveCount();
        synchronized (this.pendingRequests) {
            // With no thread running, any entries left in activeRequests are stale, so they are
            // cleared before the queue is scanned.
            if (executor.getActiveCount() == 0) {
                synchronized (this.activeRequests) {
                    this.activeRequests.clear();
                }
            }

            // Fewer pending than free slots: every pending request not already active is
            // submitted.
            if (pendingRequests.size() < count) {
                synchronized (this.activeRequests) {
                    for (ImageRequest request : pendingRequests) {
                        if (request != null && !this.activeRequests.contains(request))
                            submitTask(request);
                    }
                }
            }
            else if (!preferLatest){
                synchronized (this.activeRequests) {
                    // Walks back from the end, e.g. 10 pending with count 3 visits indices 9, 8
                    // and 7.
                    for (int i = pendingRequests.size() - 1; i >= pendingRequests.size() - count; i--) {
                        ImageRequest req = pendingRequests.get(i);
                        if(req!=null && !activeRequests.contains(req))
                            submitTask(pendingRequests.get(i));
                    }
                }
            }
            else {
                // Submits from start to the end. With 60 pending, requestHeight 50 and count 4,
                // start is 10. With 52 pending, start would be 2, which is below count, so start
                // becomes 52 - 4 - 2 = 46.
                int start = 0;

                if(pendingRequests.size()>requestHeight) {
                    start = pendingRequests.size()-requestHeight;
                    if (start < count) {
                        start = pendingRequests.size() - count - 2;
                        if(start<0)
                            start = 0;
                    }
                }

                synchronized (this.activeRequests) {
                    // Every non-active request from start onward is submitted, even beyond count;
                    // the pool queues the extra tasks.
                    for (int i = start; i < pendingRequests.size(); i++) {
                        ImageRequest req = pendingRequests.get(i);
                        if(req!=null && !activeRequests.contains(req))
                            submitTask(pendingRequests.get(i));
                    }
                }
            }

        }
    }

    private void submitTask(final ImageRequest request) {
        try {
            final ResultHandler handler = new ResultHandler(this, request);
            // Marked active while still queued in the executor, so a later dispatch skips it.
            if (activeRequests != null) {
                synchronized (activeRequests) {
                    activeRequests.add(request);
                }
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // requestWidth is read when the task runs, not when it was queued.
                        Bitmap bitmap = request.getMediaItem().getThumbnail(request.getContext(), requestWidth, bitmapConfig);
                        if(bitmap!=null)
                        	bitmap.isRecycled();

                        // Off the queue before it leaves the active list, so no dispatch
                        // before onRequestFinished submits it again.
                        if (pendingRequests != null) {
                            synchronized (pendingRequests) {
                                pendingRequests.remove(request);
                            }
                        }
                        if (activeRequests != null) {
                            synchronized (activeRequests) {
                                activeRequests.remove(request);
                            }
                        }

                        // Keyed by the item's own path; when that path is null, putBitmap stores
                        // nothing.
                        putBitmap(request.getMediaItem().getPath(), bitmap);

                        // execute call back
                        Message message = handler.obtainMessage();
                        message.obj = bitmap;
                        handler.sendMessage(message);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (activeRequests != null) {
                            synchronized (activeRequests) {
                                activeRequests.remove(request);
                            }
                        }
                        // Reported as an empty result, so onRequestFinished removes the request
                        // and dispatches the rest, and the listener hears of it.
                        handler.sendMessage(handler.obtainMessage());
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, with a weak reference to the loader, so messages still waiting do not keep a
     * shut-down loader alive.
     */
    private static class ResultHandler extends Handler {
        private final WeakReference<ImageLoader> ownerRef;
        private ImageRequest request;

        public ResultHandler(ImageLoader owner, ImageRequest request) {
            this.ownerRef = new WeakReference<ImageLoader>(owner);
            this.request = request;
        }

        @Override
        public void handleMessage(Message msg) {
            if (request != null) {
                ImageLoader theLoader = ownerRef.get();
                if(theLoader!=null) {
                    // Called before the listener, so further requests are dispatched even if the
                    // listener takes long.
                    theLoader.onRequestFinished(request);
                }
                // Runs even when the loader is gone; the listener gets null when loading failed.
                request.getListener().onImageLoaded((Bitmap) msg.obj, request.getImageId());
            }
        }
    }

    //--------------------------------------------

    private void putBitmap(String path, Bitmap bitmap) {
        // Stores only when nothing usable is cached, so the first bitmap for a path is kept, and a
        // recycled entry is replaced.
        Bitmap cachedBmp = this.getBitmap(path);
        if (path != null && (cachedBmp == null || cachedBmp.isRecycled()) && bitmap != null) {
            if(memoryCache==null)
                return;
            synchronized (memoryCache) {
                memoryCache.put(path, bitmap);
                loadedKeys.add(path);
            }
        }
    }

    /**
     * Null and empty paths miss at once without touching the cache.
     */
    private Bitmap getBitmap(String storedPath) {
        if(storedPath==null || storedPath.equalsIgnoreCase(""))
            return null;

        if(memoryCache==null)
            return null;
        Bitmap bitmap = null;
        synchronized (memoryCache) {
            bitmap = memoryCache.get(storedPath);
            if (bitmap != null) {
                // Removing and putting again moves the entry to the most-recently-used end of the
                // cache.
                memoryCache.remove(storedPath);
                memoryCache.put(storedPath, bitmap);
                return bitmap;
            } else
                return null;
        }
    }
}
