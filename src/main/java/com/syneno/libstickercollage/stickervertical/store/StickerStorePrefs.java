/*
 * Keeps an ordered list of sticker store names as a JSON array string in one preference, and
 * reorders StickerStoreEntity lists to follow it. prependStickerStore puts a name at the front,
 * saveStickerStore overwrites the whole value, and sortByStickerStore moves matching entities into
 * the saved positions.
 */
package com.syneno.libstickercollage.stickervertical.store;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.syneno.libs.util.PreferenceUtil;

public class StickerStorePrefs {

    private static final String sticker_store_pref_keys = "sp_sticker_store";
    private static final String sharedPreference_key = "key_sticker_store";

    private static StickerStorePrefs instance;

    private StickerStorePrefs() {
    }

    public static StickerStorePrefs getInstance() {
        if (instance == null) {
            synchronized (StickerStorePrefs.class) {
                if (instance == null) {
                    instance = new StickerStorePrefs();
                }
            }
        }
        return instance;
    }

    public void saveStickerStore(Context context, String value) {
        PreferenceUtil.putString(context, sticker_store_pref_keys, sharedPreference_key,
                value);
    }

    /**
     * Puts item at the head of the saved JSON array of names, starting the array when nothing is
     * saved yet. Duplicates are kept: ["b","a"] plus "a"
     * gives ["a","b","a"]. A parse failure leaves the stored value as it was.
     */
    public void prependStickerStore(Context context, String item) {
        String saved = PreferenceUtil.getString(context,
                sticker_store_pref_keys, sharedPreference_key);
        if (TextUtils.isEmpty(saved)) {
            saved = "[]";
        }
        try {
            JSONArray array = new JSONArray(saved);
            List<Object> values = new ArrayList<>();
            values.add(item);
            for (int i = 0; i < array.length(); i++) {
                values.add(array.getString(i));
            }
            saveStickerStore(context, new JSONArray(values).toString());
        } catch (Exception e) {

        }
    }

    public void sortByStickerStore(Context context, List<StickerStoreEntity> items) {
        String saved = PreferenceUtil.getString(context,
                sticker_store_pref_keys, sharedPreference_key);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(saved);
            // A saved list longer than items leaves items untouched, since each index i must be
            // valid for the swap.
            if (array.length() > items.size()) {
                return;
            }
            // Walks the saved names from last to first and swaps each match into index i. Example:
            // items [A,B,C], saved ["C","A"]: i=1 finds A at 0, giving [B,A,C]; i=0 finds C at 2,
            // giving [C,A,B]. A name with no match leaves index i as it is.
            for (int i = array.length() - 1; i >= 0; i--) {
                String name = array.getString(i);
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).getName().equals(name)) {
                        Collections.swap(items, i, j);
                        break;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
