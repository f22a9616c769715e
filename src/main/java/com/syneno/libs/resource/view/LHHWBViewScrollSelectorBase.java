/*
 * A horizontal list selector for Resource items. setDataAdapter fills the list from a
 * ResourceProvider. A click marks the row selected, then reports the item to the
 * ResourceChangeListener, first downloading it when it is an online PurchasableItem not yet on the
 * device. That download runs in two steps: Downloader fetches text from the material url,
 * resolveUrl turns it into the file url, and the item downloads that file. The listener must be
 * set before the first click, since it is called without a null check.
 */
package com.syneno.libs.resource.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.provider.ResourceProvider;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;
import com.syneno.libs.resource.widget.SelectItemAdapter;

public class LHHWBViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener {
    protected LHHWBHorizontalListView listView;
    protected SelectItemAdapter adapter;
    protected ResourceProvider provider;
    protected ResourceChangeListener listener;
    protected MaterialUrlProvider urlProvider;

    public LHHWBViewScrollSelectorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new LHHWBHorizontalListView(context);
        addView(listView);
    }

    /**
     * The adapter gets a snapshot array, but clicks read the provider
     * by position, so its order must not change.
     */
    public void setDataAdapter(ResourceProvider provider) {
        this.provider = provider;
        int count = this.provider.getCount();
        Resource [] res = new Resource[count];
        for (int i = 0; i < count; i++)
            res[i] = provider.getResource(i);
        adapter = new SelectItemAdapter(this.getContext(), res);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
    public void setWBOnResourceChangedListener(ResourceChangeListener listener) {
        this.listener = listener;
    }
    public void setWBMaterialUrlInterface(MaterialUrlProvider urlProvider) {
        this.urlProvider = urlProvider;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final Resource resource = provider.getResource(position);
        // Setting selectedPosition and refreshing redraws the highlight before any download
        // starts.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        // getUrl() should already carry a query string, because the encoded title is appended
        // with "&". For example "...?id=1" becomes "...?id=1&name=Warm%20Sun". Without a url
        // provider the url is null.
        String url = urlProvider != null ? urlProvider.getUrl() + "&name=" + Uri.encode(resource.getTitle()) : null;
        if (resource instanceof PurchasableItem) {
            handleResourceClick(url, (PurchasableItem) resource, position);
        } else {
            // On every path the group name is ".." and imgCount is the provider's size.
            listener.onResourceChanged(resource, "..", provider.getCount(), position);
        }
    }
    protected void handleResourceClick(String url, final PurchasableItem resource, final int position) {
        if (resource.getSourceType() == Resource.SourceType.ONLINE) {
            if (resource.isDownloaded(getContext())) {
                listener.onResourceChanged(resource, "..", provider.getCount(), position);
            } else {
                // hideProgress clears this once the file download succeeds or fails. If the first
                // request fails, notifyDownloadFailed is called for the position.
                adapter.showProgress(position);
                // With no url provider the url is null. Each task builds its HttpGet inside its
                // try block, so that case also ends in onError.
                Downloader.download(url, new LoadCallback() {
                    @Override
                    public void onSuccess(String data) {
                        String fileUrl = resolveUrl(data);
                        resource.setUrl(fileUrl);
                        resource.download(getContext(), new PurchasableItem.DownloadCallback() {
                            @Override
                            public void onSuccess(String path) {
                                listener.onResourceChanged(resource, "..", provider.getCount(), position);
                                adapter.hideProgress(position);
                            }

                            @Override
                            public void onFailure() {
                                adapter.hideProgress(position);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception ex) {
                        adapter.notifyDownloadFailed(position);
                    }
                });
            }
        } else {
            listener.onResourceChanged(resource, "..", provider.getCount(), position);
        }
    }
    /**
     * Hook for subclasses: it receives the text fetched from the material url and returns the file
     * url. By default the text itself is used.
     */
    protected String resolveUrl(String url) {
        return url;
    }
}
