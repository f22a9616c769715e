// Stand-in for AdMob's InterstitialAd (Google Mobile Ads SDK): no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Nothing is fetched: the listener set at this time hears that no ad could be loaded. */
    public void loadAd(AdRequest request) {
        // Reports inside loadAd itself; the real SDK calls back asynchronously.
        if (adListener != null) {
            adListener.onAdFailedToLoad(3); // the SDK's "no fill" code
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
