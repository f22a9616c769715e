/*
 * Static helpers that open the private SharedPreferences file named by the caller on every call,
 * to read or write string values.
 */
package com.syneno.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * String values kept in the SharedPreferences file named by the caller.
 */
public class PreferenceUtil {

    /** The stored value, or null when the key is absent. */
    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so this
        // returns without waiting for the write.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putValues(Context context, String file, Map<String, String> values) {
        // All values go through one editor and one apply, so they land together.
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
