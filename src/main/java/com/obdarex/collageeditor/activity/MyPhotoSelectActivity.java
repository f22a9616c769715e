/*
 * Extends the multi-photo selector. When the user confirms a selection, it either shows an
 * interstitial ad or forwards the chosen URIs to MainActivity. When an ad is shown, it appears
 * after a one-second progress display, and the first ad source with a loaded interstitial wins, in
 * an order taken from remote config. The activity also supplies house-ad items for the gallery
 * grid, rotating them by a stored show count, and reports clicks on them. Umeng events and session
 * pauses and resumes are logged along the way.
 */
package com.obdarex.collageeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.syneno.libfilter.R;
import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.sysphotoselector.PhotoSelectionHolder;
import com.obdarex.collageeditor.application.AdConfig2;
import com.obdarex.collageeditor.application.AdSourceConfig;
import com.obdarex.collageeditor.application.AnalyticsLogger;
import com.obdarex.collageeditor.application.RemoteAdConfig;
import com.obdarex.collageeditor.analytics.CloakTracker;
import com.obdarex.collageeditor.analytics.EventReporter;
import com.picsjoin.recommend.libpicsjoinad.PicsjoinAdClicker;
import com.picsjoin.recommend.libpicsjoinad.PicsjoinAdRegistry;
import com.picsjoin.recommend.libpicsjoinad.tracker.AdPlacementTracker;
import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAd;
import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAdData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.syneno.libadphotoselect.photoselect.LHHImageMediaItemAd;
import org.syneno.libadphotoselect.photoselect.MultiPhotoSelectorActivityNew;

public class MyPhotoSelectActivity extends MultiPhotoSelectorActivityNew {

    /**
     * Set in onPhotosSelected and read by showAdOrProceed, which may forward it to
     * openMainWithUris.
     */
    private List<Uri> selectedUris = null;
    InterstitialAd admobInterstitial;
    InterstitialAd adxInterstitial;

    /**
     * Every interstitial branch in showAdOrProceed requires this flag. While it is false, the
     * method goes straight to openMainWithUris.
     */
    boolean adsEnabled = false;

    /**
     * Created with the activity, so runnables posted to it run on the looper of the thread that
     * built the activity.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "Remove all" clears both the chooser bar and the shared PhotoSelectionHolder singleton.
        // It then rewrites the counter label with 0 through the same format string used for
        // nonzero counts.
        findViewById(R.id.ly_removeall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBarView.clearSelectedItems();
                PhotoSelectionHolder.getInstance().clear();

                String msg = String.format(getResources()
                                .getString(R.string.photoselector_common_photo_selected_number),
                        0);
                selectedCountView.setText(msg);
            }
        });

        initBannerAd();
        logEvent(MyPhotoSelectActivity.this, "backOrnext", "oncreat");
    }

    private void initBannerAd() {
        FrameLayout bannerLayout = (FrameLayout) findViewById(com.syneno.libbecommoncollage.R.id.ly_banner_ad_container);
    }

    @Override
    public void onPhotosSelected(List<Uri> uris) {

        selectedUris = uris;
        showAdOrProceed();

        AdConfig2.updateEnterClick(MyPhotoSelectActivity.this, false);
    }

    void openMainWithUris(List<Uri> uris){
        // Dismisses any progress shown by showAds before checking the input, so an empty selection
        // does not leave a spinner on screen.
        dismissProgress();

        if(uris==null || uris.size()==0){
            return;
        }
        ArrayList<String> uriStrings = new ArrayList<>();
        // Reuses the incoming Intent and redirects it to MainActivity, so extras the caller passed
        // travel along with the new "uris" list.
        Intent intent = getIntent();
        intent.setClass(MyPhotoSelectActivity.this, MainActivity.class);

        // Converted to strings because the URIs go into a string ArrayList extra.
        for (int i = 0; i < uris.size(); i++) {
            uriStrings.add(uris.get(i).toString());
        }

        if (uriStrings.size() == 0) {
            return;
        }

        intent.putStringArrayListExtra("uris", uriStrings);
        startActivity(intent);

        logEvent(MyPhotoSelectActivity.this, "backOrnext", "next");
        logEvent(MyPhotoSelectActivity.this, "picsCount", "" + (uris != null ? uris.size() : 0));
    }

    @Override
    public void onSelectorBack() {
        // Hides progress before the base class handles the back action.
        dismissProgress();

        super.onSelectorBack();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {

        logEvent(MyPhotoSelectActivity.this, "backOrnext", "back");
        // Clears pending image-loader queues before the base teardown.
        ImageLoader.getInstance().clearQueues();

        super.onDestroy();
    }

    /**
     * Sends each call as a one-entry map under the single event id "pointEventMultiPhotoSelect"
     * with a value of 1.
     */
    private static void logEvent(Context context, String key, String value){
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, "pointEventMultiPhotoSelect", map, 1);
    }

    /**
     * Walks the ad sources in the configured order. The first one that is enabled, named admob or
     * adx, and has a loaded interstitial shows a progress display and then returns. The
     * interstitial itself is posted to appear after 1000 ms, together with counter updates and
     * analytics.
     */
    public void showAdOrProceed() {

        List<AdSourceConfig> adSourceConfigs = AdSourceConfig.buildAdmobAdxOrder(this,
                RemoteAdConfig.getEnterAdmobAdxDapSmatoo(this));

        if (adSourceConfigs.size() > 0) {
            for (int i = 0; i < adSourceConfigs.size(); i++) {

                // A matching admob entry shows its interstitial a second later. The return stops
                // the loop, so later sources are never tried and this call does not forward the
                // URIs.
                if (adsEnabled && adSourceConfigs.get(i).getName().equals("admob") && admobInterstitial != null && admobInterstitial.isLoaded()) {
                    showAds();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            admobInterstitial.show();
                            AdConfig2.updateEnterClick(MyPhotoSelectActivity.this, true);
                            AdConfig2.updateEnterAdCount(MyPhotoSelectActivity.this, false);
                            AnalyticsLogger.logEvent(MyPhotoSelectActivity.this, "enter_admob_request_show");
                            AnalyticsLogger.logEvent(MyPhotoSelectActivity.this, "enter_show");

                            dismissProgress();
                        }
                    }, 1000);
                    return;
                }

                if (adsEnabled && adSourceConfigs.get(i).getName().equals("adx") && adxInterstitial != null && adxInterstitial.isLoaded()) {
                    showAds();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adxInterstitial.show();
                            AdConfig2.updateEnterClick(MyPhotoSelectActivity.this, true);
                            AdConfig2.updateEnterAdCount(MyPhotoSelectActivity.this, false);
                            AnalyticsLogger.logEvent(MyPhotoSelectActivity.this, "enter_adx_request_show");
                            AnalyticsLogger.logEvent(MyPhotoSelectActivity.this, "enter_show");

                            dismissProgress();
                        }
                    }, 1000);
                    return;
                }

                // Forwarding happens only after the last entry has failed too. For the order
                // [admob, adx] with neither loaded, i=0 and i=1 both fall through, and at i=1 the
                // URIs go to MainActivity.
                if (i == adSourceConfigs.size() - 1) {
                    openMainWithUris(selectedUris);
                }
            }
        } else {
            // With no configured order, admob is tried before adx, and the same delayed-show
            // pattern applies.
            if (adsEnabled && admobInterstitial != null && admobInterstitial.isLoaded()) {
                showAds();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        admobInterstitial.show();
                        AdConfig2.updateEnterClick(MyPhotoSelectActivity.this, true);
                        AdConfig2.updateEnterAdCount(MyPhotoSelectActivity.this, false);
                        AnalyticsLogger.logEvent(MyPhotoSelectActivity.this, "enter_admob_request_show");

                        dismissProgress();
                    }
                }, 1000);
                return;
            }

            if (adsEnabled && adxInterstitial != null && adxInterstitial.isLoaded()) {
                showAds();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adxInterstitial.show();
                        AdConfig2.updateEnterClick(MyPhotoSelectActivity.this, true);
                        AnalyticsLogger.logEvent(MyPhotoSelectActivity.this, "enter_adx_request_show");
                        AdConfig2.updateEnterAdCount(MyPhotoSelectActivity.this, false);

                        dismissProgress();
                    }
                }, 1000);
                return;
            }

            // Reached only when neither interstitial can be shown.
            openMainWithUris(selectedUris);
        }
    }

    @Override
    public LHHImageMediaItemAd getAdItem() {
        LHHImageMediaItemAd item = null;

        Random random = new Random();
        // nextInt(100) yields 0 to 99, and an ad is offered when the roll is at most the
        // configured value. A value of 30 passes 31 of the 100 outcomes. A value of 99 or more
        // always passes.
        int rand = random.nextInt(100);
        if (rand > RemoteAdConfig.getGalleryPicsjoinAd(this)) {
            return item;
        }

        if(!CloakTracker.isCloakOk(this)){
            return item;
        }

        int count = AdPlacementTracker.getInstance().getShowCount(this, "gallery");
        String key = "collageMakerLite_Collage_Bottom";
        PicsjoinAdData.PicsjoinAdDataUnit adUnit = PicsjoinAdRegistry.getInstance().getAdDataUnit(key);

        if (adUnit == null) {
            return item;
        }

        List<PicsjoinAd> adList = adUnit.getAdinfo();
        if (adList == null || adList.size() == 0){
            return item;
        }

        int adSize = adList.size();
        // Rotates through the list by show count: a count of 5 with 3 ads picks index 2.
        PicsjoinAd ad = adList.get(count % adSize);
        if(adSize > 0 && ad != null){
            item = new LHHImageMediaItemAd();
            item.setExtraData(ad);

            // alternate the ad type by show count
            if((count % 2) == 0){
                item.setAdType(17);
            }else{
                item.setAdType(18);
            }

            item.setImageUrl(ad.getImageUrl());
            item.setTitle(ad.getAdTitle());

            EventReporter.reportEvent(MyPhotoSelectActivity.this, "Gallery", "show", "picsjonAd");
            EventReporter.reportEvent(MyPhotoSelectActivity.this, "Gallery", ad.getAdTitle() + "_show", "picsjonAd");
        }

        // The counter advances whenever a non-empty list was found, even if the picked entry was
        // null, so the next call moves to the next entry.
        AdPlacementTracker.getInstance().increaseShowCount(this, "gallery");
        return item;
    }

    @Override
    protected void onExtraData(Object data) {
        // Handles only PicsjoinAd payloads, such as the one attached as extra data in getAdItem.
        // Null or other objects are ignored.
        if(data != null && data instanceof PicsjoinAd){
            PicsjoinAd ad = (PicsjoinAd)data;
            PicsjoinAdClicker.onAdClick(ad);

            EventReporter.reportEvent(MyPhotoSelectActivity.this, "Gallery", "click", "picsjonAd");
            EventReporter.reportEvent(MyPhotoSelectActivity.this, "Gallery", ad.getAdTitle() + "_click", "picsjonAd");
        }
    }
}
