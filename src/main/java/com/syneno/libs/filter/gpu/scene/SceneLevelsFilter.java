/*
 * Passes the same five values to setRgbLevels of ChannelAdjustFilter, so red, green and blue share
 * one setting.
 */
package com.syneno.libs.filter.gpu.scene;

import com.syneno.libs.filter.gpu.adjust.ChannelAdjustFilter;

/** Levels on all three channels: input black, gamma, input white, output black, output white. */
public class SceneLevelsFilter extends ChannelAdjustFilter {
    public void setLevels(float min, float mid, float max, float minOut, float maxOut) {
        setRgbLevels(min, mid, max, minOut, maxOut);
    }
}
