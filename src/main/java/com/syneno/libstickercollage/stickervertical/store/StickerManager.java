package com.syneno.libstickercollage.stickervertical.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.TreeMap;

public class StickerManager extends Observable {

    private static StickerManager instance;

    private List<Sticker> defaultStickers = new ArrayList<>();
    private List<Sticker> stickers = new ArrayList<>();
    private List<Sticker> recentStickers = new ArrayList<>();
    private List<Sticker> favoriteStickers = new ArrayList<>();
    private List<Sticker> pendingStickers = new ArrayList<>();

    /**
     * Keys are ordered and compared by priority alone. Two groups with equal priority count as the
     * same key, so putting the second replaces the list stored under the first.
     */
    private Map<StickerGroup, List<Sticker>> groupedStickers = new TreeMap<>(new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareGroups((StickerGroup) o1, (StickerGroup) o2);
        }

        public int compareGroups(StickerGroup lhs, StickerGroup rhs) {
            if (lhs.getPriority() > rhs.getPriority()) {
                return 1;
            }
            if (lhs.getPriority() < rhs.getPriority()) {
                return -1;
            }
            return 0;
        }
    });

    private StickerManager() {
        // Marks the observable as changed from the start, so the first notifyObservers call
        // reaches observers without a prior setChanged.
        setChanged();
    }

    public static StickerManager getInstance() {
        if (instance == null) {
            synchronized (StickerManager.class) {
                if (instance == null) {
                    instance = new StickerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The getters return the live lists, not copies; callers that mutate them change shared state.
     */
    public List<Sticker> getDefaultStickers() {
        return defaultStickers;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public List<Sticker> getRecentStickers() {
        return recentStickers;
    }

    public Map<StickerGroup, List<Sticker>> getGroupedStickers() {
        return groupedStickers;
    }

    /**
     * Returns the first exact name match, or null for a null or empty name or when nothing
     * matches.
     */
    public Sticker findStickerByName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (Sticker item : stickers) {
                if (name.equals(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }
}
