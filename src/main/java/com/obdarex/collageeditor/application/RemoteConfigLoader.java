/*
 * init reads each key once from FirebaseRemoteConfig's currently active values and passes the raw
 * string to the matching RemoteAdConfig setter, which does any parsing and storage. This class
 * neither fetches nor activates values, so it copies whatever is active when it runs; calling init
 * again after an activation picks up the new values.
 */
package com.obdarex.collageeditor.application;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Copies the remote config values into the local ad settings (RemoteAdConfig), under the same key
 * names. A key that the remote config does not hold (empty string) leaves the stored value as it
 * is, so the settings keep the last fetched value, or the getter's default.
 */
public class RemoteConfigLoader {
    private final Context context;

    /**
     * Has the same shape as the static RemoteAdConfig setters, so method references such as
     * RemoteAdConfig::setBackPercent fit it.
     */
    interface Setter {
        void set(Context context, String value);
    }

    private RemoteConfigLoader(Context context) {
        // Holding only the application context keeps an activity passed in from being held by the
        // loader.
        this.context = context.getApplicationContext();
    }

    /** A loader bound to the given context's application; it keeps no state of its own. */
    public static RemoteConfigLoader getInstance(Context context) {
        return new RemoteConfigLoader(context);
    }

    /**
     * The calls are independent, so their order does not matter, and a missing key skips only its
     * own setter.
     */
    public void init() {
        store("back_percent", RemoteAdConfig::setBackPercent);
        store("back_page_maxcount", RemoteAdConfig::setBackPageMaxCount);
        store("enter_page_intertime", RemoteAdConfig::setEnterPageIntertime);
        store("enter_page_maxcount", RemoteAdConfig::setEnterPageMaxCount);
        store("save_page_intertime", RemoteAdConfig::setSavePageIntertime);
        store("save_page_maxcount", RemoteAdConfig::setSavePageMaxCount);
        store("exit_page_show_priority", RemoteAdConfig::setExitPageShowPriority);
        store("exit_native_adx_dap_mopub_bat", RemoteAdConfig::setExitNativeAdxDapMopubBat);
        store("exit_page_admob_adx_dap_smatoo", RemoteAdConfig::setExitPageAdmobAdxDapSmatoo);
        store("share_native_adx_dap_mopub_bat", RemoteAdConfig::setShareNativeAdxDapMopubBat);
        store("back_page_admob_adx_dap_smatoo", RemoteAdConfig::setBackPageAdmobAdxDapSmatoo);
        store("save_page_admob_adx_dap_smatoo", RemoteAdConfig::setSavePageAdmobAdxDapSmatoo);
        store("edit_banner_admob_adx_smatoo", RemoteAdConfig::setEditBannerAdmobAdxSmatoo);
        store("enter_admob_adx_dap_smatoo", RemoteAdConfig::setEnterAdmobAdxDapSmatoo);
        store("gallery_picsjoin_ad", RemoteAdConfig::setGalleryPicsjoinAd);
        store("collage_picsjoin_ad", RemoteAdConfig::setCollagePicsjoinAd);
        store("exit_instant_percent", RemoteAdConfig::setExitInstantPercent);
        store("share_instant_percent", RemoteAdConfig::setShareInstantPercent);
        store("hometop_instant_percent", RemoteAdConfig::setHometopInstantPercent);
        store("homegif_instant_percent", RemoteAdConfig::setHomegifInstantPercent);
        store("rate_interval", RemoteAdConfig::setRateInterval);
    }

    private void store(String key, Setter setter) {
        String value = FirebaseRemoteConfig.getInstance().getString(key);
        // TextUtils.isEmpty treats null and a blank value alike, so neither can overwrite a stored
        // setting.
        if (!TextUtils.isEmpty(value)) {
            setter.set(context, value);
        }
    }
}
