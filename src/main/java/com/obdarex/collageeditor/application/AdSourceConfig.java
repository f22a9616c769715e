/*
 * Pairs an ad source name with a priority parsed from a JSON config string, and orders two such
 * sources by that priority. getPriorityFromJson reads the source's key and accepts only an
 * all-digit value, returning -1 otherwise. Each build method creates its two entries and sorts
 * them ascending, so the lower number comes first in the list.
 */
package com.obdarex.collageeditor.application;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class AdSourceConfig {
    String name;
    int priority;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * A missing key yields an empty string, which fails the digit check, and a sign, decimal point
     * or space fails it too. A digit string too large for int throws inside the try. All of these,
     * plus a null, empty or malformed config, give -1. Example: {"adx":"2"} gives 2, and
     * {"adx":"-2"} gives -1.
     */
    public static int getPriorityFromJson(String parent,
                                          Context context, String config) {
        if ((config != null) && (config.length() > 0)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                String result = jsonObject.optString(parent);
                if (result.matches("^\\d+$")) {
                    return Integer.parseInt(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static List<AdSourceConfig> buildAdmobAdxOrder(Context context, String config) {
        List<AdSourceConfig> result = new ArrayList<>();
        AdSourceConfig admob = new AdSourceConfig();
        admob.setName("admob");
        admob.setPriority(getPriorityFromJson("admob", context, config));
        result.add(admob);
        AdSourceConfig adx = new AdSourceConfig();
        adx.setName("adx");
        adx.setPriority(getPriorityFromJson("adx", context, config));
        result.add(adx);
        // Sorts ascending: with {"admob":"3","adx":"1"} the result is adx, then admob. A source
        // left at -1 sorts ahead of any configured one, and equal priorities keep admob first
        // because Collections.sort is stable.
        Collections.sort(result, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                AdSourceConfig first = (AdSourceConfig) o1;
                AdSourceConfig second = (AdSourceConfig) o2;
                return first.getPriority() - second.getPriority();
            }
        });
        return result;
    }

    public static List<AdSourceConfig> buildAdxMopubOrder(Context context, String config) {
        List<AdSourceConfig> result = new ArrayList<>();
        AdSourceConfig adx = new AdSourceConfig();
        adx.setName("adx");
        adx.setPriority(getPriorityFromJson("adx", context, config));
        result.add(adx);
        AdSourceConfig mopub = new AdSourceConfig();
        mopub.setName("mopub");
        mopub.setPriority(getPriorityFromJson("mopub", context, config));
        result.add(mopub);
        // Same ordering as buildAdmobAdxOrder: lowest priority first, with ties keeping adx before
        // mopub.
        Collections.sort(result, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                AdSourceConfig first = (AdSourceConfig) o1;
                AdSourceConfig second = (AdSourceConfig) o2;
                return first.getPriority() - second.getPriority();
            }
        });
        return result;
    }
}
