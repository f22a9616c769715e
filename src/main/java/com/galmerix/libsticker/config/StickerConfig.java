/*
 * Both constants are copied from StickerConstants, so this package reads the preference file name
 * and the config key from one place.
 */
package com.galmerix.libsticker.config;

import com.syneno.libstickercollage.stickervertical.StickerConstants;

/** The sticker preference names, as StickerConstants holds them. */
public class StickerConfig {
    public static final String PREFS_NAME = StickerConstants.configKey;
    public static final String CONFIG_KEY = StickerConstants.stickerConfigKey;
}
