/*
 * Sets up each application process at start. On Android 9 and later it gives every non-main
 * process its own WebView data directory suffix, then stores the application context that the
 * process-name checks use. In the main process only, it classifies the device by memory class,
 * loads font typefaces for the text view and loads the GPU image native library. It then starts
 * the remote config, attribution, recommendation, instant-game, daily tracking and ad SDKs.
 * initSwipeSdk runs in every process, but it registers a broadcast receiver and sets IDs only in
 * the main one, and MultiDex is installed in attachBaseContext, which the framework calls before
 * onCreate.
 */
package com.obdarex.collageeditor.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.frecorp.AdSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.syneno.instatextview.text.font.FontManager;
import com.syneno.instatextview.textview.LHHInstaTextView3;
import com.syneno.libs.util.PreferenceUtil;
import com.obdarex.collageeditor.CollageUtils;
import com.obdarex.collageeditor.instantgame.InstantController;
import com.obdarex.collageeditor.receiver.CallServiceReceive;
import com.obdarex.collageeditor.analytics.CloakTracker;
import com.picsjoin.recommend.libpicsjoinad.RecommendAdManager;

import org.free.swipe.SwipeSdk;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public class CollageEditorApplication extends Application {
    /**
     * Set in onCreate from the memory class in MB: low for 32 or less, mid for 33 to 63, high for
     * 64 or more. Exactly one is true in the main process, and all stay false elsewhere. Example:
     * a class of 48 sets only midMemory.
     */
    public static boolean lowMemory = false;
    public static boolean highMemory = false;
    public static boolean midMemory = false;

    /**
     * Assigned in onCreate before the main-process check, which looks the process name up with it.
     */
    static Context appContext = null;
    static List<Typeface> typefaces = null;
    public static String appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY";

    int memoryClass = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= 28) {
            String proname = getCurrentProcessName(this);
            // Secondary processes need their own WebView data directory
            if (!"piccollage.photolayout.collageeditorlight".equals(proname)) {
                WebView.setDataDirectorySuffix(proname);
            }
        }
        appContext = getApplicationContext();
        if (isMainProcess())
        {
            CollageUtils.storeFirstInstallVersion(this);
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            memoryClass = am.getMemoryClass();
            lowMemory = am.getMemoryClass() <= 32;
            if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64) {
                midMemory = true;
            }
            highMemory = am.getMemoryClass() >= 64;
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
                final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
            // Font entries whose typeface comes back null are skipped, so the list handed to
            // setTfList can be shorter than the manager's count.
            typefaces = new LinkedList<>();
            FontManager fontHelper = new FontManager(getApplicationContext());
            int count = fontHelper.getCount();
            for (int i = 0; i < count; i++) {
                Typeface one = fontHelper.getRes(i).getTypeface(this);
                if (one != null) {
                    typefaces.add(one);
                }
            }
            LHHInstaTextView3.setTfList(typefaces);
            GPUImageNativeLibrary.initGpuNativeLibrary(this);

            // Each of these startup steps has its own try block, so a failure is printed and the
            // following steps still run; initAppsFlyer, CloakTracker.reportDaily and initAdSdks
            // are called outside such a guard.
            try {
                RemoteConfigLoader.getInstance(this).init();
            } catch (Exception e) {
                e.printStackTrace();
            }

            initAppsFlyer();

            try {
                String[] adExceptions ={"2018collageeditorlight","collageMakerLite_Collage_Bottom"};
                RecommendAdManager.getInstance().init(this,adExceptions);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                InstantController.getInstance().getNetData(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            CloakTracker.reportDaily(this);

            initAdSdks();

        }

        // Runs in every process, after the main-process work above.
        initSwipeSdk();

    }

    /**
     * Returns null for a null context or when no running process matches this pid, unlike
     * getProcessName, which returns an empty string in that case.
     */
    public String getCurrentProcessName(Context context) {
        if(context == null) {
            return null;
        }
        ActivityManager activityManager =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo processInfo : list) {
            if(processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Only the Mobile Ads call is guarded, so an exception from AdSdk.init or MoPub.initializeSdk
     * propagates out of onCreate. MoPub is configured with mopubIdK and a completion listener that
     * does nothing.
     */
    private void initAdSdks() {
        try {
            MobileAds.initialize(this, AdConfig2.admobAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdSdk.init(this, "YOUR_APP_ID");

        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(AdConfig2.mopubIdK);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, configBuilder.build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
            }
        });
    }

    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionDataListener =
                new AppsFlyerConversionListener() {
                    @Override
                    public void onAppOpenAttribution(Map<String, String> attributionData) {
                    }

                    @Override
                    public void onInstallConversionFailure(String error) {
                    }

                    @Override
                    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                        // Only the first launch's conversion data writes anything. "af_status" in
                        // the "af" preferences becomes "0" for an organic install and "1" for any
                        // other status, and a matching Firebase event is logged.
                        boolean isFirst = conversionData.get("is_first_launch").equals(Boolean.TRUE.toString());
                        if (isFirst) {
                            String afStatus = conversionData.get("af_status");
                            if (afStatus.equals("Organic")) {
                                PreferenceUtil.putString(CollageEditorApplication.this,
                                        "af", "af_status", "0");
                                FirebaseAnalytics.getInstance(CollageEditorApplication.this.getApplicationContext()).logEvent("fsk_ad_af_buyuser_not", null);
                            } else {
                                PreferenceUtil.putString(CollageEditorApplication.this,
                                        "af", "af_status", "1");
                                FirebaseAnalytics.getInstance(CollageEditorApplication.this.getApplicationContext()).logEvent("fsk_ad_af_buyuser", null);
                            }
                        }
                    }
                    @Override
                    public void onAttributionFailure(String errorMessage) {
                    }
                };

        AppsFlyerLib.getInstance().init(appsFlyerDevKey, conversionDataListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);

    }

    private void initSwipeSdk() {
        try {
            // Outside the main process none of these settings are applied before init is called.
            if (isMainProcess()) {
                CallServiceReceive receiver = new CallServiceReceive();
                IntentFilter phoneFilter = new IntentFilter("com.firebasecallservicereceive");
                this.registerReceiver(receiver,phoneFilter);

                SwipeSdk.getInstance().setEnabled(true);

                SwipeSdk.getInstance().setPrimaryAdId(AdConfig2.swipeIdM);
                String[] admobUnitIds = {AdConfig2.admobUnitJ,AdConfig2.admobUnitK,AdConfig2.admobUnitL,AdConfig2.admobUnitM,AdConfig2.admobUnitN};
                // One of five AdMob units is picked uniformly at random on each process start,
                // along with a slot ID from the three in AdConfig2.swipeSlotIds. The MoPub ID
                // comes from the pool that remote config can override.
                SwipeSdk.getInstance().setAdmobUnitId(admobUnitIds[new Random().nextInt(admobUnitIds.length)]);
                String mopubId = AdConfig2.getMopubIdForRandomPick();
                SwipeSdk.getInstance().setMopubId(mopubId);
                SwipeSdk.getInstance().setAppKey(AdConfig2.swipeKey);
                SwipeSdk.getInstance().setPlacementId("YOUR_PLACEMENT_ID");
                SwipeSdk.getInstance().setAppId(AdConfig2.swipeIdQ);
                String slotId = AdConfig2.swipeSlotIds[new Random().nextInt(AdConfig2.swipeSlotIds.length)];
                SwipeSdk.getInstance().setSlotId(slotId);
                SwipeSdk.getInstance().setZoneId("YOUR_ZONE_ID");
                SwipeSdk.getInstance().setSecondaryAdId(AdConfig2.swipeIdN);
            }
            SwipeSdk.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Compares the current process name with the main package name, ignoring case. When the lookup
     * returns empty or throws, for example because appContext has not been set yet, it returns
     * true, so the main-process branch runs by default.
     */
    public static boolean isMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            String processName = CollageEditorApplication.getProcessName(CollageEditorApplication.appContext, pid);
            if (!TextUtils.isEmpty(processName)) {
                return "piccollage.photolayout.collageeditorlight".equalsIgnoreCase(processName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Scans the running app processes for the given pid and returns an empty string when none
     * matches, which isMainProcess treats as the main process.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }
}
