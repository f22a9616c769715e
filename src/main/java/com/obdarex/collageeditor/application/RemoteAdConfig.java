/*
 * Stores remote tuning values as raw strings in the single preference group "firebase_config" and
 * reads them back through paired static setters and getters that share one key per value. Each
 * getter checks only for a null or empty stored string and then returns a fixed default; otherwise
 * it returns the string as is or parses it with Integer.parseInt. A getter yields its default
 * until the matching setter has run, so setters must be called before reads can see remote values.
 * Several keys are written here but never read back by any method of this class.
 */
package com.obdarex.collageeditor.application;

import android.content.Context;
import com.syneno.libs.util.PreferenceUtil;

/**
 * Stores and reads remote config values kept in the "firebase_config" preferences.
 */
public class RemoteAdConfig {

    /**
     * Setters store whatever string they receive, with no range or format check, so a later
     * numeric getter parses exactly what was written here.
     */
    public static void setBackPercent(Context mContext,String back_percent){
        PreferenceUtil.putString(mContext,"firebase_config","back_percent",back_percent);
    }

    /**
     * Returns the stored string without converting it, so callers must parse it themselves; when
     * nothing is stored, or the value is empty, the result is "100".
     */
    public static String getBackPercent(Context mContext){
        String per=PreferenceUtil.getString(mContext,"firebase_config","back_percent");
        if(per!=null&&per.length()>0){
            return per;
        }else{
            return "100";
        }
    }

    public static void setBackPageMaxCount(Context mContext,String back_page_maxcount){
        PreferenceUtil.putString(mContext,"firebase_config","back_page_maxcount",back_page_maxcount);
    }

    /**
     * Only null and empty are guarded: a stored "5" returns 5, while " 5" or "abc" reaches
     * Integer.parseInt and throws NumberFormatException to the caller.
     */
    public static int getBackPageMaxCount(Context mContext){
        String maxCount=PreferenceUtil.getString(mContext,"firebase_config","back_page_maxcount");
        if(maxCount!=null&&maxCount.length()>0){
            return Integer.parseInt(maxCount);
        }else{
            // An unset or empty value yields 3, the same default that getSavePageMaxCount uses for
            // its own key.
            return 3;
        }
    }

    /**
     * This key and "enter_page_maxcount" below are stored but have no getter in this class, so
     * reading them needs a direct PreferenceUtil lookup with the same group and key strings.
     */
    public static void setEnterPageIntertime(Context mContext,String enter_page_intertime){
        PreferenceUtil.putString(mContext,"firebase_config","enter_page_intertime",enter_page_intertime);
    }

    public static void setEnterPageMaxCount(Context mContext,String enter_page_maxcount){
        PreferenceUtil.putString(mContext,"firebase_config","enter_page_maxcount",enter_page_maxcount);
    }

    public static void setSavePageIntertime(Context mContext,String save_page_intertime){
        PreferenceUtil.putString(mContext,"firebase_config","save_page_intertime",save_page_intertime);
    }

    /**
     * Falls back to 0 rather than a positive count, so an unset value and an explicitly stored "0"
     * return the same result.
     */
    public static int getSavePageIntertime(Context mContext){
        String interTime=PreferenceUtil.getString(mContext,"firebase_config","save_page_intertime");
        if(interTime!=null&&interTime.length()>0){
            return Integer.parseInt(interTime);
        }else{
            return 0;
        }
    }

    public static void setSavePageMaxCount(Context mContext,String save_page_maxcount){
        PreferenceUtil.putString(mContext,"firebase_config","save_page_maxcount",save_page_maxcount);
    }

    /**
     * Same parse rule as getBackPageMaxCount: any non-empty value that is not a plain integer
     * throws instead of falling back to 3.
     */
    public static int getSavePageMaxCount(Context mContext){
        String maxCount=PreferenceUtil.getString(mContext,"firebase_config","save_page_maxcount");
        if(maxCount!=null&&maxCount.length()>0){
            return Integer.parseInt(maxCount);
        }else{
            return 3;
        }
    }

    public static void setExitPageShowPriority(Context mContext,String exit_page_show_priority){
        PreferenceUtil.putString(mContext,"firebase_config","exit_page_show_priority",exit_page_show_priority);
    }

    public static void setExitNativeAdxDapMopubBat(Context mContext,String exit_native_adx_dap_mopub_bat){
        PreferenceUtil.putString(mContext,"firebase_config","exit_native_adx_dap_mopub_bat",exit_native_adx_dap_mopub_bat);
    }
    /**
     * Returns the colon-separated string unchanged, and splitting it is left to the caller; the
     * default "1:2:3:4" is shared by every priority getter in this class.
     */
    public static String getExitNativeAdxDapMopubBat(Context mContext){
        String priority=PreferenceUtil.getString(mContext,"firebase_config","exit_native_adx_dap_mopub_bat");
        if(priority!=null&&priority.length()>0){
            return priority;
        }else{
            return "1:2:3:4";
        }
    }


    /**
     * The key string must match the one used in getExitPageAdmobAdxDapSmatoo exactly, because a
     * typo in either place makes the getter silently return its default.
     */
    public static void setExitPageAdmobAdxDapSmatoo(Context mContext,String exit_page_admob_adx_dap_smatoo){
        PreferenceUtil.putString(mContext,"firebase_config","exit_page_admob_adx_dap_smatoo",exit_page_admob_adx_dap_smatoo);
    }
    public static String getExitPageAdmobAdxDapSmatoo(Context mContext){
        String priority=PreferenceUtil.getString(mContext,"firebase_config","exit_page_admob_adx_dap_smatoo");
        if(priority!=null&&priority.length()>0){
            return priority;
        }else{
            return "1:2:3:4";
        }
    }


    /**
     * Written but not read back by any method of this class, like "exit_page_show_priority" and
     * "edit_banner_admob_adx_smatoo".
     */
    public static void setShareNativeAdxDapMopubBat(Context mContext,String share_native_adx_dap_mopub_bat){
        PreferenceUtil.putString(mContext,"firebase_config","share_native_adx_dap_mopub_bat",share_native_adx_dap_mopub_bat);
    }

    public static void setBackPageAdmobAdxDapSmatoo(Context mContext,String back_page_admob_adx_dap_smatoo){
        PreferenceUtil.putString(mContext,"firebase_config","back_page_admob_adx_dap_smatoo",back_page_admob_adx_dap_smatoo);
    }

    public static String getBackPageAdmobAdxDapSmatoo(Context mContext){
        String priority=PreferenceUtil.getString(mContext,"firebase_config","back_page_admob_adx_dap_smatoo");
        if(priority!=null&&priority.length()>0){
            return priority;
        }else{
            return "1:2:3:4";
        }
    }

    public static void setSavePageAdmobAdxDapSmatoo(Context mContext,String save_page_admob_adx_dap_smatoo){
        PreferenceUtil.putString(mContext,"firebase_config","save_page_admob_adx_dap_smatoo",save_page_admob_adx_dap_smatoo);
    }

    public static String getSavePageAdmobAdxDapSmatoo(Context mContext){
        String priority=PreferenceUtil.getString(mContext,"firebase_config","save_page_admob_adx_dap_smatoo");
        if(priority!=null&&priority.length()>0){
            return priority;
        }else{
            return "1:2:3:4";
        }
    }

    public static void setEditBannerAdmobAdxSmatoo(Context mContext,String edit_banner_admob_adx_smatoo){
        PreferenceUtil.putString(mContext,"firebase_config","edit_banner_admob_adx_smatoo",edit_banner_admob_adx_smatoo);
    }


    public static void setEnterAdmobAdxDapSmatoo(Context mContext,String enter_admob_adx_dap_smatoo){
        PreferenceUtil.putString(mContext,"firebase_config","enter_admob_adx_dap_smatoo",enter_admob_adx_dap_smatoo);
    }
    public static String getEnterAdmobAdxDapSmatoo(Context mContext){
        String priority=PreferenceUtil.getString(mContext,"firebase_config","enter_admob_adx_dap_smatoo");
        if(priority!=null&&priority.length()>0){
            return priority;
        }else{
            return "1:2:3:4";
        }
    }


    /**
     * Both setters take a parameter with the same name, but each writes its own key,
     * "gallery_picsjoin_ad" or "collage_picsjoin_ad", so the two values stay independent.
     */
    public static void setGalleryPicsjoinAd(Context mContext,String pic_join_ad){
        PreferenceUtil.putString(mContext,"firebase_config","gallery_picsjoin_ad",pic_join_ad);
    }

    public static void setCollagePicsjoinAd(Context mContext,String pic_join_ad){
        PreferenceUtil.putString(mContext,"firebase_config","collage_picsjoin_ad",pic_join_ad);
    }

    /**
     * Parses the stored value to int and returns 0 when it is unset or empty; a non-numeric value
     * throws.
     */
    public static int getGalleryPicsjoinAd(Context mContext){
        String pic_join_ad=PreferenceUtil.getString(mContext,"firebase_config","gallery_picsjoin_ad");
        if(pic_join_ad!=null&&pic_join_ad.length()>0){
            return Integer.parseInt(pic_join_ad);
        }else{
            return 0;
        }
    }
    public static int getCollagePicsjoinAd(Context mContext){
        String pic_join_ad=PreferenceUtil.getString(mContext,"firebase_config","collage_picsjoin_ad");
        if(pic_join_ad!=null&&pic_join_ad.length()>0){
            return Integer.parseInt(pic_join_ad);
        }else{
            return 0;
        }
    }



    /**
     * The exit and share percents are stored only, while the hometop and homegif percents below
     * have int getters.
     */
    public static void setExitInstantPercent(Context mContext,String exit_instant_percent){
        PreferenceUtil.putString(mContext,"firebase_config","exit_instant_percent",exit_instant_percent);
    }

    public static void setShareInstantPercent(Context mContext,String share_instant_percent){
        PreferenceUtil.putString(mContext,"firebase_config","share_instant_percent",share_instant_percent);
    }

    public static void setHometopInstantPercent(Context mContext,String hometop_instant_percent){
        PreferenceUtil.putString(mContext,"firebase_config","hometop_instant_percent",hometop_instant_percent);
    }

    public static void setHomegifInstantPercent(Context mContext,String homegif_instant_percent){
        PreferenceUtil.putString(mContext,"firebase_config","homegif_instant_percent",homegif_instant_percent);
    }

    /**
     * Unlike getBackPercent, this parses to int with default 100, so a stored "50" returns 50 and
     * an empty value returns 100.
     */
    public static int getHometopInstantPercent(Context mContext){
        String percent=PreferenceUtil.getString(mContext,"firebase_config","hometop_instant_percent");
        if(percent!=null&&percent.length()>0){
            return Integer.parseInt(percent);
        }else{
            return 100;
        }
    }

    public static int getHomegifInstantPercent(Context mContext){
        String percent=PreferenceUtil.getString(mContext,"firebase_config","homegif_instant_percent");
        if(percent!=null&&percent.length()>0){
            return Integer.parseInt(percent);
        }else{
            return 100;
        }
    }

    /**
     * Stores the interval as text; getRateInterval converts it back on each read.
     */
    public static void setRateInterval(Context mContext,String rate_interval){
        PreferenceUtil.putString(mContext,"firebase_config","rate_interval",rate_interval);
    }

    /**
     * Each call rereads the preference, so a value written by setRateInterval is seen on the next
     * read; with nothing stored, the result is 2.
     */
    public static int getRateInterval(Context mContext){
        String interval=PreferenceUtil.getString(mContext,"firebase_config","rate_interval");
        if(interval!=null&&interval.length()>0){
            return Integer.parseInt(interval);
        }else{
            return 2;
        }
    }


}
