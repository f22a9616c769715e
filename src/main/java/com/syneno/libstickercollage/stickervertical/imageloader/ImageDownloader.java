package com.syneno.libstickercollage.stickervertical.imageloader;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片下载类
 */
public class ImageDownloader {
    private ExecutorService executor = Executors.newFixedThreadPool(5); //5个线程的线程池
    /**
     * The Handler binds to the Looper of the thread that constructs this downloader, so progress
     * and completion callbacks run on that thread.
     */
    private final Handler mainHandler = new Handler();
    private String cacheDir;
    private String cachePrefix = "cache_";
    private String logTag = "AsyncImageLoader";
    /**
     * 下载监听器
     */
    public static class  DownloadListener {
        /**
         * 下载进度回调
         */
        public void onProgress(int current, int max) {

        }

        /**
         * 下载完成回调
         */
        public void onComplete() {

        }
    }

    /**
     * The path must end with "/". Otherwise the call does nothing and cacheDir keeps its previous
     * value. mkdirs also creates any missing parent directories.
     */
    public void setCacheDir(String path) {
        if (!path.endsWith("/")) {
            return;
        }
        this.cacheDir = path;

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();//创建路径中不存在的目录
        }
    }

    /**
     * Runs on the calling thread until the body is read, so it blocks that thread. listener may be
     * null.
     */
    public void download(String sURL, final String saveTempeFile, final DownloadListener listener) throws Exception {
        // 空格 转成%20处理
        sURL = sURL.replace(" ","%20");
        // Just like with everything else in java, to download a file we need to instantiate a URL
        // object pointing to where the thing is, a URLConnection object, and a stream:
        URL url = new URL(sURL);
        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
        urlConnection.setConnectTimeout(5000);
        urlConnection.setRequestMethod("GET");
        // Asking for an uncompressed body keeps getContentLength in the same units as the bytes
        // counted in total.
        urlConnection.setRequestProperty("Accept-Encoding", "identity");
        urlConnection.setDoInput(true);
        InputStream stream = null;
        FileOutputStream fileOutStream = null;
        try {
            int responseCode = urlConnection.getResponseCode();
            // Only 200 is accepted. Any other code throws with the code as its message, e.g.
            // "404".
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    break;
                default:
                    throw new RuntimeException(String.valueOf(responseCode));
            }

            // This is -1 when the server sends no length, and it is passed to onProgress as max
            // unchanged.
            final int len = urlConnection.getContentLength();
            stream = urlConnection.getInputStream();

            fileOutStream = new FileOutputStream(saveTempeFile);

            //this is where we read data until there's no more.
            byte[] buffer = new byte[4096];
            int numRead;
            int total = 0;
            while ((numRead = stream.read(buffer)) != -1) {
                fileOutStream.write(buffer, 0, numRead);
                total += numRead;
                // Each post gets its own snapshot of the count, e.g. 12288 after three full
                // 4096-byte reads.
                final int loaded = total;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onProgress(loaded, len);
                        }
                    }
                });
            }

            //notify completion, then close the streams
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });

            stream.close();
            fileOutStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // Also when a read or write throws: the file is closed and the connection, with its
            // stream, let go.
            if (fileOutStream != null) {
                fileOutStream.close();
            }
            urlConnection.disconnect();
        }
    }
}
