/*
 * Wraps the Presage SDK's interstitial ad behind static methods that share one activity, one ad
 * and one listener. init starts the SDK and stores the activity. load stores the listener, then
 * builds and loads a fresh ad through loadAd. show and isLoaded query that ad afterwards. Call
 * init before load, since loadAd uses the stored activity and the callbacks call the stored
 * listener directly.
 */
package ads.interstitial;

import android.app.Activity;
import android.util.Log;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

public class InterstitialAds {
    static String logTag = "TC";

    static PresageInterstitial interstitial;
    static Activity activity;
    /**
     * Listener from the latest load call, shared by every callback of the current ad.
     */
    static AdListener2 listener;

    public static void init(Activity activity, String APP_TOKEN) {
        InterstitialAds.activity = activity;
        Presage.getInstance().start(APP_TOKEN, InterstitialAds.activity);
        Log.v(logTag, "ad init");
    }

    public static void load(Activity activity, String placement, AdListener2 listener) {
        // Must be set before loadAd, because the callbacks read this field when they fire.
        InterstitialAds.listener = listener;
        // Loads with the activity stored by init, not the one passed here
        loadAd(InterstitialAds.activity, placement);
    }

    public static void show() {
        // Does nothing if load was never called or loading has not finished.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Returns false before the first load.
     */
    public static boolean isLoaded() {
        if (interstitial != null)
            return interstitial.isLoaded();
        else
            return false;
    }

    static void loadAd(Activity activity, String placement) {
        AdConfig config = new AdConfig(placement);
        // Replaces any earlier ad, so show and isLoaded only ever see the latest placement.
        interstitial = new PresageInterstitial(activity, config);
        interstitial.setInterstitialCallback(new PresageInterstitialCallback() {
            @Override
            public void onAdNotLoaded() {
                Log.i(logTag, "on ad not loaded");
                listener.onAdNotLoaded();
            }

            @Override
            public void onAdLoaded() {
                Log.i(logTag, "on ad loaded");
                listener.onAdLoaded();
            }

            @Override
            public void onAdNotAvailable() {
                Log.i(logTag, "on ad not available");
                listener.onAdNotAvailable();
            }

            // Only logged; the listener is not told.
            @Override
            public void onAdAvailable() {
                Log.i(logTag, "on ad available");
            }

            @Override
            public void onAdError(int errorCode) {
                Log.i(logTag, "on ad error " + errorCode);
                listener.onAdError(errorCode);
            }

            @Override
            public void onAdClosed() {
                // Only logged; the listener is not told.
                Log.i(logTag, "on ad closed");
            }

            @Override
            public void onAdDisplayed() {
                Log.i(logTag, "on ad displayed");
                listener.onAdDisplayed();
            }
        });
        // Loading starts only once the callback is attached.
        interstitial.load();
    }
}
