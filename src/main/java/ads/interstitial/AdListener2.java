/*
 * Abstract base for the callbacks an interstitial loader reports: loaded, not loaded, not
 * available, an error with its code, displayed and closed.
 */
package ads.interstitial;

/**
 * Events of an interstitial loaded through InterstitialAds. Every callback has an empty body, so a
 * listener overrides only the events it cares about.
 */
public abstract class AdListener2 {
    public void onAdNotLoaded() {
    }

    public void onAdLoaded() {
    }

    public void onAdNotAvailable() {
    }

    /**
     * errorCode is passed through exactly as the loader reports it; nothing here gives its values
     * a meaning.
     */
    public void onAdError(int errorCode) {
    }

    public void onAdDisplayed() {
    }

    public void onAdClosed() {
    }
}
