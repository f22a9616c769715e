/*
 * Holds shared string keys. configKey is read together with a group name to tell whether a locked
 * group has been unlocked.
 */
package com.syneno.libstickercollage.stickervertical;

public class StickerConstants {
    public static String stickerConfigKey = "stickerconfig";
    public static String configKey = "config";
    public static String lockItemNameKey = "lockitemname";
    public static String lockAdPkgNameKey = "lock_ad_pkg_name";

}
