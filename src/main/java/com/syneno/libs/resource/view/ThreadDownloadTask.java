/*
 * Fetches a url's body as a string on a new thread and posts the result back to the thread that
 * built the task. It calls onSuccess with the text, or onError(null) when nothing came back. It is
 * the thread-based counterpart of AsyncDownloadTask, with the same timeouts and error handling.
 */
package com.syneno.libs.resource.view;

import android.os.Handler;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ThreadDownloadTask {
    private String url;
    private LoadCallback callback;
    /**
     * Handler() binds to the creating thread's Looper, so the task must be constructed on a thread
     * that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    int connectTimeout = 5000;
    int readTimeout = 5000;

    public ThreadDownloadTask(String url) {
        this.url = url;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void download() {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                String data = null;
                DefaultHttpClient httpclient = new DefaultHttpClient();
                try {
                    HttpGet httpGet = new HttpGet(url);
                    HttpParams httpParams = httpclient.getParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
                    HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
                    // Any exception, including a status of 300 or more rejected by
                    // BasicResponseHandler, leaves data null.
                    data = httpclient.execute(httpGet, new BasicResponseHandler());
                } catch (Exception ex) {

                } finally {
                    httpclient.getConnectionManager().shutdown();
                }
                final String finalData = data;
                // deliver the result on the thread that created this task
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (finalData != null) {
                                callback.onSuccess(finalData);
                            } else {
                                callback.onError(null);
                            }
                        }
                    }
                });
            }
        });
        th.start();
    }
}
