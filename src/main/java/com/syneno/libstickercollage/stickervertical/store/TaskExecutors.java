/*
 * Supplies the two executors the store code uses: a lazily created fixed thread pool for
 * background work, and a main-thread executor that posts to the main looper.
 */
package com.syneno.libstickercollage.stickervertical.store;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutors {
    private static ExecutorService pool;

    public static Executor getExecutor() {
        if (pool == null) {
            synchronized (TaskExecutors.class) {
                if (pool == null) {
                    // One thread per reported processor; availableProcessors reports at least one,
                    // so the 2 is only a fallback.
                    pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() > 0 ? Runtime.getRuntime().availableProcessors() : 2);
                }
            }
        }
        return pool;
    }

    public static class MainThreadExecutor implements Executor {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private static MainThreadExecutor instance;

        private MainThreadExecutor() {

        }

        public static MainThreadExecutor getInstance() {
            if (instance == null) {
                synchronized (MainThreadExecutor.class) {
                    if (instance == null) {
                        instance = new MainThreadExecutor();
                    }
                }
            }
            return instance;
        }

        @Override
        public void execute(Runnable command) {
            // Always posts, even when called on the main thread, so the command runs after the
            // current main-thread work, in posting order.
            mainHandler.post(command);
        }
    }


}
