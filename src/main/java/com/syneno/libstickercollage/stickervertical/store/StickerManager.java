/*
 * Singleton that holds the sticker catalogue fetched from storeUrl: default, recent and grouped
 * lists, plus a flat list of every grouped sticker. loadCatalogue fetches and parses the JSON with
 * fastjson on the pool. fill then replaces the contents of the existing lists on the main thread,
 * so list references already handed out by the getters see the new contents.
 */
package com.syneno.libstickercollage.stickervertical.store;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Scanner;
import java.util.TreeMap;

public class StickerManager extends Observable {

    private static StickerManager instance;

    /**
     * The store's address, ending with "/"; the catalogue is storeUrl + "catalogue.json". Runs and
     * tests point it at their server.
     */
    public static String storeUrl;

    private List<Sticker> defaultStickers = new ArrayList<>();
    private List<Sticker> stickers = new ArrayList<>();
    private List<Sticker> recentStickers = new ArrayList<>();
    private List<Sticker> favoriteStickers = new ArrayList<>();
    private List<Sticker> pendingStickers = new ArrayList<>();

    /**
     * Ordered by priority alone, ascending. Groups with equal priority count as one key: put keeps
     * the first key object and replaces its list, while stickers still receives both lists.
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
        // Observable's changed flag is set from the start, so the first notifyObservers reaches
        // observers without another setChanged.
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
     * Searches only the flat list built from groups, not the default or recent lists; a null or
     * empty name returns null.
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

    /**
     * Fetches the catalogue on the pool, then on the main thread refills the lists and runs done.
     * A failed fetch leaves the lists as they were. The catalogue is
     * {"defaultStickers":[sticker…],"recentStickers":[…],"groups":[{"name","priority","stickers":[…]}]},
     * a sticker holding the fields of Sticker's getters.
     */
    public void loadCatalogue(final Runnable done) {
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try (InputStream in = new URL(storeUrl + "catalogue.json").openStream()) {
                    // The "\\A" delimiter makes the whole UTF-8 stream one token. An empty
                    // response makes next throw, which is caught like a network error and leaves
                    // json null.
                    json = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                final JSONObject catalogue = json;
                TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (catalogue != null) {
                            fill(catalogue);
                        }
                        // done runs on the main thread whether or not the fetch succeeded.
                        done.run();
                    }
                });
            }
        });
    }

    private void fill(JSONObject catalogue) {
        defaultStickers.clear();
        defaultStickers.addAll(parseStickers(catalogue, "defaultStickers"));
        recentStickers.clear();
        recentStickers.addAll(parseStickers(catalogue, "recentStickers"));
        // Rebuilt only from groups, in the order they appear in the catalogue array rather than in
        // priority order.
        stickers.clear();
        groupedStickers.clear();
        for (Object item : catalogue.getJSONArray("groups")) {
            JSONObject group = (JSONObject) item;
            List<Sticker> list = parseStickers(group, "stickers");
            // The group object supplies the StickerGroup fields; its "stickers" array is parsed
            // separately just above.
            groupedStickers.put(JSON.parseObject(group.toJSONString(), StickerGroup.class, Feature.SupportNonPublicField), list);
            stickers.addAll(list);
        }
    }

    private static List<Sticker> parseStickers(JSONObject json, String key) {
        // A missing key gives an empty list rather than null.
        String array = json.containsKey(key) ? json.getJSONArray(key).toJSONString() : "[]";
        return JSON.parseObject(array, new TypeReference<List<Sticker>>() {
        }.getType(), Feature.SupportNonPublicField);
    }
}
