/*
 * Fetches the constructor's url as a string body on an AsyncTask worker thread and hands it to a
 * LoadCallback on the main thread. Any failure leaves the body null and is reported as
 * onError(null).
 */
package com.syneno.libs.resource.view;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AsyncDownloadTask extends AsyncTask<String, Integer, String> {
    int connectTimeout = 5000;
    int readTimeout = 5000;

    private String url;
    private LoadCallback callback;
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        return download(strings);
    }

    @Override
    protected void onPostExecute(String data) {
        deliverResult(data);
    }

    public AsyncDownloadTask(String url) {
        this.url = url;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    protected String download(String... params) {
        //do the download
        String data = null;
        // Both timeouts are 5000 milliseconds, and the client's connection manager is shut down in
        // finally whether or not the request succeeds.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        try {
            HttpGet httpGet = new HttpGet(url);
            HttpParams httpParams = httpclient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
            HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
            // BasicResponseHandler returns the body as text and throws for status codes of 300 and
            // above, which the empty catch turns into a null result.
            data = httpclient.execute(httpGet, new BasicResponseHandler());
            Log.d("response", data);
        } catch (Exception ex) {

        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return data;
    }

    protected void deliverResult(String data) {
        super.onPostExecute(data);
        // Without a callback the result is dropped.
        if (callback != null) {
            if (data != null) {
                callback.onSuccess(data);
            } else {
                callback.onError(null);
            }
        }
    }

}
