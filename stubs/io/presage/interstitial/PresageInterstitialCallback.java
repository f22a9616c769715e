// Stand-in for the Presage ad SDK's interstitial callback.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
    void onAdNotLoaded();

    void onAdLoaded();

    void onAdNotAvailable();

    void onAdAvailable();

    void onAdError(int code);

    void onAdClosed();

    void onAdDisplayed();
}
