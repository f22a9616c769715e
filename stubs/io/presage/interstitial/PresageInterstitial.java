// Stand-in for the Presage ad SDK's interstitial: no ad ever loads.
package io.presage.interstitial;

import android.app.Activity;

import io.presage.common.AdConfig;

public class PresageInterstitial {
    private PresageInterstitialCallback callback;

    public PresageInterstitial(Activity activity, AdConfig config) {
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    /** Nothing is fetched: the callback hears that no ad was loaded. */
    public void load() {
        if (callback != null) {
            callback.onAdNotLoaded();
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
