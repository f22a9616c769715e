/*
 * Groups items into per-bucket lists as they are added, keeping both an ordered list of buckets
 * and a lookup by bucket id.
 */
package com.syneno.libs.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Photos grouped by bucket (album), buckets in the order their first photo was added.
 */
public class PhotoData {
    private final List<List<LHHImageMediaItem>> buckets = new ArrayList<>();
    /**
     * Maps a bucket id to the same list instance held in buckets, so one append in addItem shows
     * through both.
     */
    private final HashMap<String, List<LHHImageMediaItem>> byBucket = new HashMap<>();

    public PhotoData(Context context) {
    }

    public void addItem(LHHImageMediaItem item) {
        // HashMap allows a null key, so items without a bucket id share one bucket.
        List<LHHImageMediaItem> bucket = byBucket.get(item.getBucketId());
        if (bucket == null) {
            bucket = new ArrayList<>();
            byBucket.put(item.getBucketId(), bucket);
            buckets.add(bucket);
        }
        bucket.add(item);
    }

    /**
     * The live bucket lists; never null.
     */
    public List<List<LHHImageMediaItem>> getBuckets() {
        return buckets;
    }
}
