/*
 * Runs the collage editing screen. It takes a style and a list of image URIs from the intent and
 * hosts a MainTopBar, which receives activity results and raises save events. As an observer it
 * slides the top bar out or back in. On creation it may load back-press interstitials, gated by a
 * remote percentage and a daily cap, always loads save interstitials, and starts a third
 * interstitial SDK. Back goes through handleBack, which finishes at once, shows an interstitial,
 * or shows a back dialog. A save writes a PNG, then showSaveAd either shows a save interstitial
 * whose close opens sharing or opens sharing directly.
 */
package com.obdarex.collageeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syneno.libbecommoncollage.CollageImageLoader;
import com.syneno.libbecommoncollage.activity.CollageActivityConfig;
import com.syneno.libs.activity.LHHFragmentActivityTemplate;
import com.syneno.libs.io.bitmap.save.BitmapSaver;
import com.syneno.libs.io.bitmap.save.OnSaveListener;
import com.syneno.libs.io.bitmap.save.SaveDirectory;
import com.obdarex.collageeditor.CollageUtils;
import com.obdarex.collageeditor.application.AdConfig2;
import com.obdarex.collageeditor.application.AdSourceConfig;
import com.obdarex.collageeditor.application.CollageEditorApplication;
import com.obdarex.collageeditor.application.RemoteAdConfig;
import com.obdarex.collageeditor.widget.MainTopBar;
import com.umeng.analytics.MobclickAgent;

import org.free.swipe.core.manager.SwipeManager;

import ads.interstitial.AdListener2;
import ads.interstitial.InterstitialAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import piccollage.photolayout.collageeditorlight.R;

public class MainActivity extends LHHFragmentActivityTemplate implements MainTopBar.TopBarListener, Observer {

    private String collageStyle;
    private ArrayList<String> imageUris;
    private MainTopBar topBar;
    private FrameLayout topBarContainer;

    private ViewGroup rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied into the shared collage config before the base template's onCreate runs.
        CollageActivityConfig.lowMem = CollageEditorApplication.lowMemory;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        // Both extras come back null when they are absent, and both are handed to the top bar.
        collageStyle = intent.getStringExtra("collage_style");
        imageUris = intent.getStringArrayListExtra("uris");

        // topBar must exist before onActivityResult, which calls it without a null check.
        initTopBar();
        // May leave the back interstitials null; showExitAd treats null as not loaded.
        maybeLoadInterstitial();
        loadSaveInterstitials();

        initTcashAd();
        trackEvent(this, "pointEventSaveBackCollage", "oncreate");
    }

    private void initTopBar() {
        topBarContainer = (FrameLayout) findViewById(R.id.main_top);
        topBar = new MainTopBar(this)
                .setContainerId(R.id.main)
                .setImageUris(imageUris)
                .setActivity(MainActivity.this)
                .setListener(MainActivity.this);
        topBar.setMode(collageStyle);
        topBarContainer.addView(topBar);
        rootLayout = (ViewGroup) findViewById(R.id.ly_root);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is always consumed, and handleBack decides whether the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so coming back from ShareActivity lets a later save share again.
        shareStarted = false;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The top bar is released before the base class tears the activity down.
        if (topBar != null) topBar.release();
        trackEvent(this, "pointEventSaveBackCollage", "back");
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        topBar.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void update(Observable observable, Object data) {
        // data is unboxed as an Integer; a value of any other type throws ClassCastException. The
        // value 8 slides the bar up by its own height, and any other value slides it back to 0.
        if((int)data==8){
            topBarContainer.animate().translationY(-topBarContainer.getHeight()).setDuration(CollageImageLoader.animDuration).start();
        }else {
            topBarContainer.animate().translationY(0).setDuration(CollageImageLoader.animDuration).start();
        }
    }

    //back事件
    @Override
    public void handleBack() {
        // A backPercent of "30" shows an ad for rolls 0 to 29, about 30% of presses. Null or empty
        // never shows, and a non-numeric string throws NumberFormatException.
        String backPercent = RemoteAdConfig.getBackPercent(this);
        boolean shouldShow = backPercent != null && backPercent.length() > 0 && new Random().nextInt(100) < Integer.parseInt(backPercent);
        // The daily ad count must stay below the remote cap; with a cap of 3 and 3 ads already
        // shown today, the activity just finishes.
        if (shouldShow && AdConfig2.getDailyAdCount(this) < RemoteAdConfig.getBackPageMaxCount(this)) {
            // This SDK's ad is shown, counted and the activity finished at once, without waiting
            // for the ad to close.
            if (InterstitialAds.isLoaded()) {
                showAds();
                InterstitialAds.show();
                AdConfig2.updateAdCount(this, false);
                dismissProgress();
                finish();
            } else {
                showExitAd();
            }
        } else {
            finish();
        }
    }

    /**
     * Assigned only by loadInterstitial. Their listener finishes the activity when the ad closes.
     */
    InterstitialAd admobInterstitial;
    InterstitialAd adxInterstitial;
    void showExitAd() {
        // Source order works as in showSaveAd, but the fallback is the back dialog instead of
        // sharing.
        List<AdSourceConfig> adConfigs = AdSourceConfig.buildAdmobAdxOrder(this,
                RemoteAdConfig.getBackPageAdmobAdxDapSmatoo(this));
        if (adConfigs.size() > 0) {
            for (int i = 0; i < adConfigs.size(); i++) {
                if (adConfigs.get(i).getName().equals("admob") && admobInterstitial != null && admobInterstitial.isLoaded()) {
                    showAds();
                    // The count is updated only when the ad is actually shown, after the 1 s
                    // delay.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            admobInterstitial.show();
                            AdConfig2.updateAdCount(MainActivity.this, false);
                            dismissProgress();
                        }
                    }, 1000);
                    break;
                } else if (adConfigs.get(i).getName().equals("adx") && adxInterstitial != null && adxInterstitial.isLoaded()) {
                    showAds();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adxInterstitial.show();
                            AdConfig2.updateAdCount(MainActivity.this, false);
                            dismissProgress();
                        }
                    }, 1000);
                    break;
                } else {
                    if (i == adConfigs.size() - 1) {
                        CollageUtils.showBackDialog(this);
                    }
                }
            }
        } else {
            // With an empty order list, this branch skips showAds but still calls dismissProgress
            // after the delay.
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        admobInterstitial.show();
                        AdConfig2.updateAdCount(MainActivity.this, false);
                        dismissProgress();
                    }
                }, 1000);

            } else if (adxInterstitial != null && adxInterstitial.isLoaded()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adxInterstitial.show();
                        AdConfig2.updateAdCount(MainActivity.this, false);
                        dismissProgress();
                    }
                }, 1000);
            } else {
                CollageUtils.showBackDialog(this);
            }
        }
    }

    /**
     * Created on the UI thread and used for every 1 s delayed ad show.
     */
    Handler handler = new Handler();
    InterstitialAd admobSaveInterstitial;
    InterstitialAd adxSaveInterstitial;
    boolean adShown = false;
    /**
     * Written by the save callback and read by sharing, both directly and when a save ad closes.
     */
    String savedPath = null;
    @Override
    public void onSave(final Bitmap bitmap, final View view) {
       saveCollage(bitmap, view);
    }

    boolean shareStarted = false;
    private void saveCollage(final Bitmap bitmap, final View view) {
        // Without a decor view there is nowhere to show the failure snackbar, so the save is
        // skipped.
        if (getWindow() == null || getWindow().getDecorView() == null)
            return;
        // Saves a PNG to the app's pictures directory under the app_name string.
        BitmapSaver.saveBitmap(this, bitmap, SaveDirectory.PICTURESAPPDIR,
                getResources().getString(tc.com.tc.R.string.app_name),
                Bitmap.CompressFormat.PNG,
                new OnSaveListener() {
                    @Override
                    public void onSaveDone(String filePath, Uri mediaContentUri) {
                        // Stored before showSaveAd because its no-ad branches, and the save ad
                        // when it closes, share this path.
                        savedPath = filePath;
                        // posting for ad!!!
                        showSaveAd();
                        // Runs right after showSaveAd returns, before any delayed ad, which calls
                        // updateSaveClick with true one second later.
                        AdConfig2.updateSaveClick(MainActivity.this, false);
                    }

                    @Override
                    public void onSaveFail(Exception e) {
                        // The progress is dismissed so the snackbar is not hidden behind a
                        // spinner.
                        dismissProgress();
                        CollageUtils.showSnackbar(getWindow().getDecorView(), com.syneno.libbecommoncollage.R.string.photoSaveFail, Snackbar.LENGTH_SHORT);
                    }
                });
    }

    void shareCollage(String path) {
        // A null path or a share already under way is ignored, so a direct share and an ad-close
        // share cannot both open ShareActivity before the next resume.
        if (path != null && !shareStarted) {
            shareStarted = true;
            dismissProgress();
            Intent intent = new Intent(MainActivity.this, ShareActivity.class);
            intent.putExtra("share_uri", path);
            MainActivity.this.startActivity(intent);
            trackEvent(this, "pointEventSaveBackCollage", "save");
        }
    }


    private void maybeLoadInterstitial() {
        String backPercent = RemoteAdConfig.getBackPercent(this);
        // This roll is separate from handleBack's, so ads can be loaded and still not shown on
        // back, or the other way round.
        boolean shouldShow = backPercent != null && backPercent.length() > 0 && new Random().nextInt(100) < Integer.parseInt(backPercent);
        if (!shouldShow) return;

        if (AdConfig2.getDailyAdCount(this) >= RemoteAdConfig.getBackPageMaxCount(this)) return;

        loadInterstitial();
    }

    private void loadInterstitial() {
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdConfig2.admobBackUnitId);
        // One request object is used for both loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        // Shared by both back ads. isFinishing keeps finish from running again when the activity
        // is already closing.
        AdListener finishOnClose = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (!isFinishing()) finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        };
        admobInterstitial.setAdListener(finishOnClose);
        adxInterstitial = new InterstitialAd(this);
        adxInterstitial.setAdUnitId(AdConfig2.adxBackUnitId);
        adxInterstitial.loadAd(adRequest);
        adxInterstitial.setAdListener(finishOnClose);
    }

    /**
     * The save ads stand between a save and the share screen, so closing one opens sharing.
     */
    private void loadSaveInterstitials() {
        // Both save ads share this listener, so closing either one sends the current savedPath to
        // sharing.
        AdListener shareOnClose = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                shareCollage(savedPath);
            }
        };
        admobSaveInterstitial = new InterstitialAd(this);
        admobSaveInterstitial.setAdUnitId(AdConfig2.admobSaveUnitId);
        admobSaveInterstitial.setAdListener(shareOnClose);
        admobSaveInterstitial.loadAd(new AdRequest.Builder().build());
        adxSaveInterstitial = new InterstitialAd(this);
        adxSaveInterstitial.setAdUnitId(AdConfig2.adxSaveUnitId);
        adxSaveInterstitial.setAdListener(shareOnClose);
        adxSaveInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts the label into a one-entry map keyed by the event name.
     */
    private static void trackEvent(Context context,final String event,final String label){
        Map<String,String> map=new HashMap<String,String>();
        map.put(event,label);
    }



    /**
     * adEnabled is re-read on each save. When an ad is shown, sharing is not opened from here but
     * when the ad closes; otherwise the saved path goes to share.
     */
    void showSaveAd() {
        adEnabled = AdConfig2.shouldShowSaveAd(this);
        List<AdSourceConfig> adConfigs = AdSourceConfig.buildAdmobAdxOrder(this,
                RemoteAdConfig.getSavePageAdmobAdxDapSmatoo(this));
        if (adConfigs.size() > 0) {
            for (int i = 0; i < adConfigs.size(); i++) {
                if (adConfigs.get(i).getName().equals("admob") && adEnabled && admobSaveInterstitial != null && admobSaveInterstitial.isLoaded()) {
                    showAds();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            admobSaveInterstitial.show();
                            // Both counters change only once the ad is actually shown.
                            AdConfig2.updateSaveClick(MainActivity.this, true);
                            AdConfig2.updateSaveAdCount(MainActivity.this, false);
                            dismissProgress();
                        }
                    }, 1000);
                    break;
                } else if (adEnabled && adConfigs.get(i).getName().equals("adx") && adxSaveInterstitial != null && adxSaveInterstitial.isLoaded()) {
                    showAds();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adxSaveInterstitial.show();
                            AdConfig2.updateSaveClick(MainActivity.this, true);
                            AdConfig2.updateSaveAdCount(MainActivity.this, false);
                            dismissProgress();
                        }
                    }, 1000);
                    break;
                } else {
                    if (i == adConfigs.size() - 1) {
                        // Reached only when no source in the order has a loaded, enabled ad, so
                        // sharing opens right away.
                        shareCollage(savedPath);
                    }
                }
            }
        } else {
            if (adEnabled && admobSaveInterstitial != null && admobSaveInterstitial.isLoaded()) {
                showAds();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        admobSaveInterstitial.show();
                        AdConfig2.updateSaveClick(MainActivity.this, true);
                        AdConfig2.updateSaveAdCount(MainActivity.this, false);
                        dismissProgress();
                    }
                }, 1000);
            } else if (adEnabled && adxSaveInterstitial != null && adxSaveInterstitial.isLoaded()) {
                showAds();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adxSaveInterstitial.show();
                        AdConfig2.updateSaveClick(MainActivity.this, true);
                        AdConfig2.updateSaveAdCount(MainActivity.this, false);
                        dismissProgress();
                    }
                }, 1000);
            } else {
                shareCollage(savedPath);
            }
        }
    }

    /**
     * Stays false until the first save calls showSaveAd.
     */
    boolean adEnabled = false;

    private void initTcashAd(){
        // SwipeManager is initialised before the InterstitialAds SDK.
        SwipeManager.init(this);
        // load uses the activity that init stores
        InterstitialAds.init(this, AdConfig2.swipeKey);
        // A slot id is picked at random for each load. An empty swipeSlotIds array makes
        // nextInt(0) throw IllegalArgumentException.
        InterstitialAds.load(this, AdConfig2.swipeSlotIds[new Random().nextInt(AdConfig2.swipeSlotIds.length)], new AdListener2() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdNotAvailable() {
                Log.d("tcash", "onAdNotAvailable: ");
            }

            @Override
            public void onAdError(int errorCode) {
                Log.d("tcash", "onAdError: " + errorCode);
            }

            @Override
            public void onAdNotLoaded() {
                Log.d("tcash", "onAdNotLoaded: ");
            }

            @Override
            public void onAdLoaded() {
                Log.d("tcash", "onAdLoaded: ");
            }
        });
    }

}
