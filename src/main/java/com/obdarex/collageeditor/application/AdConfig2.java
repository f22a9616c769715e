/*
 * Holds ad-network identifiers as mutable static fields. It also keeps per-device ad counters in
 * the "ad_config" preference file, stored as decimal strings. The getters compare a shared
 * "last_use" timestamp with the clock, and once more than 24 hours have passed they restart the
 * window through markLastUse, which zeroes the back-ad and save-ad counts. The update methods
 * either reset a counter or add one to it, and shouldShowSaveAd weighs the save-click and save-ad
 * counts against two remotely configured limits. getMopubIdForRandomPick picks one ID from a pool
 * that remote config can replace.
 */
package com.obdarex.collageeditor.application;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.syneno.libs.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdConfig2 {
    public static String mopubAdUnitA = "YOUR_AD_UNIT_ID_A";
    public static String mopubAdUnitB = "YOUR_AD_UNIT_ID_B";
    public static String mopubAdUnitC = "YOUR_AD_UNIT_ID_C";
    public static String mopubAdUnitD = "YOUR_AD_UNIT_ID_D";
    public static String mopubAdUnitE = "YOUR_AD_UNIT_ID_E";
    public static String mopubAdUnitF = "YOUR_AD_UNIT_ID_F";
    public static String mopubAdUnitG = "YOUR_AD_UNIT_ID_G";
    public static String mopubAdUnitH = "YOUR_AD_UNIT_ID_H";
    public static String mopubAdUnitI = "YOUR_AD_UNIT_ID_I";
    public static String mopubIdJ = "YOUR_MOPUB_ID_J";
    public static String mopubIdK = "YOUR_MOPUB_ID_K";
    public static String mopubIdL = "YOUR_MOPUB_ID_L";

    public static String swipeIdM = "YOUR_SWIPE_ID_M";

    public static String swipeIdN = "YOUR_SWIPE_ID_N";

    public static String mopubIdO = "YOUR_MOPUB_ID_O";
    public static String mopubIdP = "YOUR_MOPUB_ID_P";

    public static String swipeIdQ = "YOUR_SWIPE_ID_Q";

    public static String swipeSlotIdR = "YOUR_SLOT_ID_R";
    public static String swipeSlotIdS = "YOUR_SLOT_ID_S";
    public static String swipeSlotIdT = "YOUR_SLOT_ID_T";
    public static String swipeSlotIdU = "YOUR_SLOT_ID_U";
    public static String swipeSlotIdV = "YOUR_SLOT_ID_V";
    public static String swipeSlotIdW = "YOUR_SLOT_ID_W";

    public static String admobAppId = "YOUR_ADMOB_APP_ID";

    public static String swipeKeyB = "YOUR_SDK_KEY_B";

    public static String sdkKeyC = "YOUR_SDK_KEY_C";
    public static long sdkIdD = 1100040163;

    public static String admobUnitE = "YOUR_ADMOB_UNIT_ID_E";
    public static String admobUnitF = "YOUR_ADMOB_UNIT_ID_F";
    public static String admobUnitG = "YOUR_ADMOB_UNIT_ID_G";
    public static String admobUnitH = "YOUR_ADMOB_UNIT_ID_H";
    public static String admobUnitI = "YOUR_ADMOB_UNIT_ID_I";
    public static String admobUnitJ = "YOUR_ADMOB_UNIT_ID_J";
    public static String admobUnitK = "YOUR_ADMOB_UNIT_ID_K";
    public static String admobUnitL = "YOUR_ADMOB_UNIT_ID_L";
    public static String admobUnitM = "YOUR_ADMOB_UNIT_ID_M";
    public static String admobUnitN = "YOUR_ADMOB_UNIT_ID_N";

    public static String admobUnitO = "YOUR_ADMOB_UNIT_ID_O";
    public static String admobUnitP = "YOUR_ADMOB_UNIT_ID_P";
    public static String admobUnitQ = "YOUR_ADMOB_UNIT_ID_Q";
    public static String admobUnitR = "YOUR_ADMOB_UNIT_ID_R";
    public static String admobUnitS = "YOUR_ADMOB_UNIT_ID_S";
    public static String admobUnitT = "YOUR_ADMOB_UNIT_ID_T";

    public static String admobBackUnitId = "YOUR_ADMOB_BACK_UNIT_ID";
    public static String adxBackUnitId = "YOUR_ADX_BACK_UNIT_ID";
    public static String admobSaveUnitId = "YOUR_ADMOB_SAVE_UNIT_ID";
    public static String adxSaveUnitId = "YOUR_ADX_SAVE_UNIT_ID";

    public static String appLovinZoneU = "YOUR_ZONE_ID_U";
    public static String appLovinZoneV = "YOUR_ZONE_ID_V";
    public static String appLovinZoneW = "YOUR_ZONE_ID_W";
    public static String appLovinZoneX = "YOUR_ZONE_ID_X";
    public static String appLovinZoneY = "YOUR_ZONE_ID_Y";

    public static String mopubAdUnitZ = "YOUR_AD_UNIT_ID_Z";

    public static long billingIdAg = 130513114;
    public static long billingIdAh = 130513114 + 1;
    public static long billingIdAi = 130513114 + 2;
    public static long billingIdAj = 130513114 + 3;
    public static long billingIdAk = 130513114 + 4;

    public static String swipeKey = "YOUR_SWIPE_KEY";

    public static String swipeSlotAm = "YOUR_SLOT_ID_AM";
    public static String swipeSlotAn = "YOUR_SLOT_ID_AN";

    /**
     * Name of the preference file that holds every counter and the "last_use" marker. The three
     * keys below name the back, enter and save ad counts, while "last_use", "enter_click" and
     * "save_click" are written as literals inside the methods.
     */
    static String adConfigPrefs = "ad_config";
    static String backAdCountKey = "back_adcount";
    static String enterAdCountKey = "enter_adcount";
    static String saveAdCountKey = "save_adcount";

    /**
     * The arrays capture the slot ID values when the class is initialised. Reassigning
     * swipeSlotIdR or the others later does not change these arrays, although their elements can
     * still be replaced.
     */
    public static final String[] swipeSlotIds = { swipeSlotIdR, swipeSlotIdS, swipeSlotIdT };
    public static final String[] swipeSlotIdsAlt= { swipeSlotIdU, swipeSlotIdV, swipeSlotIdW };

    public static int sdkCodeZ = 158065;
    public static int sdkCodeAa = 158066;
    public static int sdkCodeAb = 158070;
    public static int sdkCodeAc = 158067;
    public static int sdkCodeAd = 158069;
    public static int sdkCodeAe = 158097;
    public static int sdkCodeAf = 158068;

    /**
     * Starts from the pool mopubIdK and mopubIdL and, when the "fsk_mopub_ids" remote config value
     * holds a non-empty "mopub" array, replaces the pool with it. It then returns one entry chosen
     * uniformly: a config of {"mopub":["x","y","z"]} gives each of the three IDs a one-in-three
     * chance.
     */
    public static String getMopubIdForRandomPick() {
        String[] pool = {mopubIdK, mopubIdL};
        String config = FirebaseRemoteConfig.getInstance().getString("fsk_mopub_ids");
        List<String> poolList = new ArrayList<>();
        for (String item : pool) {
            poolList.add(item);
        }
        // A blank value or JSON that fails to parse never reaches the clear, and a missing "mopub"
        // array throws before it, so in these cases the two defaults stay in use.
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONArray mopubIds = JSON.parseObject(config).getJSONArray("mopub");
                if (mopubIds.size() > 0) {
                    poolList.clear();
                    for (Object item : mopubIds) {
                        poolList.add((String) item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return poolList.get(new Random().nextInt(poolList.size()));
    }

    /**
     * Saves the current time in ms as "last_use". This marker is shared by the back, save-ad and
     * save-click counters, so the new window also resets both daily caps: the back-ad and save-ad
     * counts.
     */
    public static void markLastUse(Context context) {
        PreferenceUtil.putString(context, adConfigPrefs,
                "last_use", String.valueOf(System.currentTimeMillis()));
        // The "enter_adcount", "enter_click" and "save_click" values are not touched here;
        // getSaveClickCount resets "save_click" itself just before calling this.
        updateAdCount(context, true);
        updateSaveAdCount(context, true);
    }

    /**
     * Zeroes the back-ad count, and through markLastUse the save-ad count, once more than 24 h
     * (86,400,000 ms) have passed since "last_use". A missing marker is read as 0, so the first
     * call always resets the counts and starts the window.
     */
    public static int getDailyAdCount(Context context) {
        String lastUseTimeStr = PreferenceUtil.getString(context, adConfigPrefs, "last_use");
        if (lastUseTimeStr == null || lastUseTimeStr.length() == 0) {
            lastUseTimeStr = "0";
        }
        long lastUseTime = Long.parseLong(lastUseTimeStr);
        if ((System.currentTimeMillis() - lastUseTime) > 1000L * 60 * 60 * 24) {
            markLastUse(context);
            updateAdCount(context, true);
        }
        // The count is read after any reset above, so the call that opens a new window returns 0.
        String countStr = PreferenceUtil.getString(context, adConfigPrefs, backAdCountKey);
        if (countStr != null && countStr.length() > 0) {
            return Integer.parseInt(countStr);
        }
        return 0;
    }

    /**
     * Stores the back-ad count as a decimal string. A reset writes "0"; otherwise the stored value
     * goes up by one, and a missing or empty value becomes "1". Example: "4" becomes "5".
     */
    public static void updateAdCount(Context context, boolean reset) {
        if (reset) {
            PreferenceUtil.putString(context, adConfigPrefs, backAdCountKey, "0");
        } else {
            String countStr = PreferenceUtil.getString(context, adConfigPrefs, backAdCountKey);
            if (countStr != null && countStr.length() > 0) {
                int count = Integer.parseInt(countStr);
                PreferenceUtil.putString(context, adConfigPrefs,
                        backAdCountKey, String.valueOf(count + 1));
            } else {
                PreferenceUtil.putString(context, adConfigPrefs, backAdCountKey, "1");
            }
        }
    }

    /**
     * Same scheme as updateAdCount for the "enter_adcount" key; nothing in this class reads that
     * key or resets it by time.
     */
    public static void updateEnterAdCount(Context context, boolean reset) {
        if (reset) {
            PreferenceUtil.putString(context, adConfigPrefs, enterAdCountKey, "0");
        } else {
            String countStr = PreferenceUtil.getString(context, adConfigPrefs, enterAdCountKey);
            if (countStr != null && countStr.length() > 0) {
                int count = Integer.parseInt(countStr);
                PreferenceUtil.putString(context, adConfigPrefs,
                        enterAdCountKey, String.valueOf(count + 1));
            } else {
                PreferenceUtil.putString(context, adConfigPrefs, enterAdCountKey, "1");
            }
        }
    }

    /**
     * Counts under "enter_click". Unlike the ad counters, a reset writes "1", the same value the
     * first increment stores on a missing entry.
     */
    public static void updateEnterClick(Context context, boolean reset) {
        if (reset) {
            PreferenceUtil.putString(context, adConfigPrefs, "enter_click", "1");
        } else {
            String countStr = PreferenceUtil.getString(context, adConfigPrefs, "enter_click");
            if (countStr != null && countStr.length() > 0) {
                int count = Integer.parseInt(countStr);
                PreferenceUtil.putString(context, adConfigPrefs,
                        "enter_click", String.valueOf(count + 1));
            } else {
                PreferenceUtil.putString(context, adConfigPrefs, "enter_click", "1");
            }
        }
    }

    /**
     * Returns the save-ad count and restarts the day window when "last_use" is more than 24 hours
     * old.
     */
    public static int getSaveAdCount(Context context) {
        String countStr = PreferenceUtil.getString(context, adConfigPrefs, saveAdCountKey);
        int saveCount = 0;
        if (countStr != null && countStr.length() > 0) {
            saveCount = Integer.parseInt(countStr);
        }
        String lastUseTimeStr = PreferenceUtil.getString(context, adConfigPrefs, "last_use");
        if (lastUseTimeStr == null || lastUseTimeStr.length() == 0) {
            // A missing marker is taken as the current time, so no reset happens here;
            // getDailyAdCount instead reads it as 0 and resets.
            lastUseTimeStr = String.valueOf(System.currentTimeMillis());
        }
        long lastUseTime = Long.parseLong(lastUseTimeStr);
        if ((System.currentTimeMillis() - lastUseTime) > 1000L * 60 * 60 * 24) {
            markLastUse(context);
            updateSaveAdCount(context, true);
        }
        // The value was read before the reset, so the call that opens a new window still returns
        // the old count. With "7" stored and "last_use" 25 hours back, this returns 7 while the
        // stored count becomes "0".
        return saveCount;
    }

    public static void updateSaveAdCount(Context context, boolean reset) {
        if (reset) {
            PreferenceUtil.putString(context, adConfigPrefs, saveAdCountKey, "0");
        } else {
            String countStr = PreferenceUtil.getString(context, adConfigPrefs, saveAdCountKey);
            if (countStr != null && countStr.length() > 0) {
                int count = Integer.parseInt(countStr);
                PreferenceUtil.putString(context, adConfigPrefs,
                        saveAdCountKey, String.valueOf(count + 1));
            } else {
                PreferenceUtil.putString(context, adConfigPrefs, saveAdCountKey, "1");
            }
        }
    }

    /**
     * Returns the save-click count under the same window rule as getSaveAdCount. It also returns
     * the pre-reset value and does not reset when "last_use" is missing.
     */
    public static int getSaveClickCount(Context context) {
        String countStr = PreferenceUtil.getString(context, adConfigPrefs, "save_click");
        int saveCount = 0;
        if (countStr != null && countStr.length() > 0) {
            saveCount = Integer.parseInt(countStr);
        }
        String lastUseTimeStr = PreferenceUtil.getString(context, adConfigPrefs, "last_use");
        if (lastUseTimeStr == null || lastUseTimeStr.length() == 0) {
            lastUseTimeStr = String.valueOf(System.currentTimeMillis());
        }
        long lastUseTime = Long.parseLong(lastUseTimeStr);
        if ((System.currentTimeMillis() - lastUseTime) > 1000L * 60 * 60 * 24) {
            // The click count is set to "1", not "0". markLastUse then restarts the window and
            // zeroes the back-ad and save-ad counts.
            updateSaveClick(context, true);
            markLastUse(context);
        }
        return saveCount;
    }

    /**
     * Counts under "save_click" with the same scheme as updateEnterClick: a reset and a missing
     * value both store "1".
     */
    public static void updateSaveClick(Context context, boolean reset) {
        if (reset) {
            PreferenceUtil.putString(context, adConfigPrefs, "save_click", "1");
        } else {
            String countStr = PreferenceUtil.getString(context, adConfigPrefs, "save_click");
            if (countStr != null && countStr.length() > 0) {
                int count = Integer.parseInt(countStr);
                PreferenceUtil.putString(context, adConfigPrefs,
                        "save_click", String.valueOf(count + 1));
            } else {
                PreferenceUtil.putString(context, adConfigPrefs, "save_click", "1");
            }
        }
    }

    /**
     * Decides whether a save-page ad may show, using the remote interval and maximum. No counter
     * changes here except through the day-window resets; recording a show or a click is left to
     * updateSaveAdCount and updateSaveClick.
     */
    public static boolean shouldShowSaveAd(Context context) {
        int savePageIntertime = RemoteAdConfig.getSavePageIntertime(context);
        int maxCount = RemoteAdConfig.getSavePageMaxCount(context);
        // The click count is read first; when it starts a new day window, the save-ad count is
        // reset with it
        int saveClick = getSaveClickCount(context);
        int saveAdCount = getSaveAdCount(context);
        // Equality still passes: with a maximum of 5, a stored count of 5 is allowed and 6 blocks.
        if (saveAdCount > maxCount) {
            return false;
        }
        // A click count of 0 always passes; otherwise the count must have reached the interval.
        // Example: with an interval of 3, counts 1 and 2 block, and 3 or more pass.
        if (saveClick < savePageIntertime && saveClick != 0) {
            return false;
        }
        return true;
    }
}
