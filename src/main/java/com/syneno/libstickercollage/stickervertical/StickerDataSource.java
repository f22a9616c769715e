/*
 * Builds the ordered list of sticker packs for the vertical picker and numbers their pages, eight
 * stickers to a page, across the whole list. load clears the list, then asks StickerDownloader for
 * stored packs. On success the bundled asset JSON packs come first, then the stored packs in the
 * order StickerStorePrefs sorts them, then placeholder groups for recent stickers still
 * downloading; on failure the placeholders come before the JSON packs. Every group is built
 * through createStickerGroup, which gives it the running page total as its start page, so pages
 * follow list order. findStickerIndex and indexOfSticker map a page number or a key back to a list
 * position.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.syneno.libs.util.PreferenceUtil;
import com.syneno.libs.resource.provider.ResourceProvider;
import com.syneno.libstickercollage.stickervertical.imageloader.ImageDownloader;
import com.syneno.libstickercollage.stickervertical.store.Sticker;
import com.syneno.libstickercollage.stickervertical.store.StickerDownloader;
import com.syneno.libstickercollage.stickervertical.store.StickerManager;
import com.syneno.libstickercollage.stickervertical.store.StickerStoreEntity;
import com.syneno.libstickercollage.stickervertical.store.StickerStorePrefs;
import com.syneno.libstickercollage.stickervertical.store.TaskExecutors;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerDataSource implements ResourceProvider {
    /**
     * Packs in display order, read through getCount, getSticker and getResource, and rebuilt by
     * each load.
     */
    private List<StickerGroup> stickers = new ArrayList();
    private Context context;
    /**
     * Sum of page counts of all groups created since the last load, which is also the start page
     * handed to the next group.
     */
    private int totalPages = 0;
    /**
     * Used by addPendingStickers to check whether a recent sticker's file is already stored;
     * loadStickers fetches with its own instance.
     */
    StickerDownloader nativeLoader;

    /**
     * Called once the list has been rebuilt, whether the stored packs loaded or not.
     */
    interface Callback {
        void onComplete();
    }

    @Override
    public com.syneno.libs.resource.Resource getResource(int position) {
        return getSticker(position);
    }

    public StickerDataSource(Context context) {
        this.context = context;
        this.nativeLoader=new StickerDownloader(context);
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void load(Callback callback) {
        loadStickers(context, callback);
    }

    private void loadStickers(final Context context, final Callback callback) {
        // Clearing the list and the page total together restarts page numbering at 0; otherwise
        // start pages would continue from the previous load.
        if (stickers != null) {
            stickers.clear();
        }
        totalPages = 0;
        StickerDownloader nativeLoader = new StickerDownloader(context);
        nativeLoader.loadStickers(new StickerDownloader.StickerLoadCallback() {
            @Override
            public void onLoaded(final List<StickerStoreEntity> entities) {
                parseStickersJson(context);
                StickerStorePrefs prefs = StickerStorePrefs.getInstance();
                prefs.sortByStickerStore(context, entities);
                for (StickerStoreEntity entity : entities) {
                    // Stored packs use the pack folder plus icon file as both asset name and id,
                    // take their sticker count from the name array, and are never locked, new or
                    // downloadable.
                    StickerGroup cached = createStickerGroup(entity.getName(), entity.getPath() + entity.getIcon(), entity.getPath() + entity.getIcon(), "", 0, entity.getStickers().length, 0, false, false, com.syneno.libs.resource.Resource.SourceType.CACHE);
                    cached.setStickerNames(entity.getStickers());
                    cached.setPath(entity.getPath());
                    cached.setMaterial(entity.getMaterial());
                    stickers.add(cached);
                }
                // Placeholders go after the stored packs here, so their start pages follow every
                // other group.
                addPendingStickers();
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onLoadFailed() {
                // On failure the placeholders are numbered before the JSON packs, the reverse of
                // the success order.
                addPendingStickers();
                parseStickersJson(context);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Each recent sticker that is not yet on disk gets a background download. It also gets a
     * one-sticker, one-page group that points at the file path the download will write to. That
     * group is special: its page is the pack's card, while the file may still be arriving.
     */
    private void addPendingStickers() {
        Collection<Sticker> pendingStickers = StickerManager.getInstance().getRecentStickers();
        for (Sticker sticker : pendingStickers) {
            if (!nativeLoader.isStickerDownloaded(sticker)) {
                downloadSticker(sticker);
                StickerGroup cached = createStickerGroup(sticker.getName(), StickerDownloader.getStickerDir(context)+StickerDownloader.getFileName(sticker.getUrl()), StickerDownloader.getStickerDir(context)+StickerDownloader.getFileName(sticker.getUrl()), "", 0, 1, 0, false, false, com.syneno.libs.resource.Resource.SourceType.CACHE);
                cached.setSpecial(true);
                stickers.add(cached);
            }
        }
    }

    /**
     * Runs the download on the shared TaskExecutors executor and returns at once; a failure is
     * only printed and nothing reports completion. A file already at the target path is not
     * fetched again.
     */
    private void downloadSticker(final Sticker sticker) {
        final String path = StickerDownloader.getStickerDir(context)+StickerDownloader.getFileName(sticker.getUrl());
        File imageFile = new File(path);
        if (!imageFile.exists()) {
            final ImageDownloader imageDownloader = new ImageDownloader();
            TaskExecutors.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        imageDownloader.download(sticker.getUrl(), path, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Adds one ONLINE, downloadable group per entry of the stickers_data array, in array order.
     * Any error is swallowed: entries read before it stay in the list, later ones are skipped, and
     * an empty or missing asset adds nothing.
     */
    private void parseStickersJson(Context context) {
        String json = readStickerJson(context);
        if (json != null) {
            try {
                JSONObject jobj = new JSONObject(json);
                JSONArray jarr = jobj.getJSONArray("stickers_data");
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject obj = jarr.getJSONObject(i);
                    String asset_name = obj.getString("icon");
                    String name = obj.getString("name");
                    String image = obj.getString("image");
                    String stickerData = obj.getString("stickers");
                    int position = obj.getInt("position");
                    int stickerNumber = obj.getInt("sticker_number");
                    int islock = 0;
                    int version = obj.getInt("version");
                    // isLock is optional and defaults to 0; only the value 1 marks the group
                    // locked, as createStickerGroup tests.
                    if (obj.has("isLock")) {
                        islock = obj.getInt("isLock");
                    }
                    // An entry whose version is at least the app's version code is flagged new
                    // unless the preference lookup under sticker_native_newtag for its name
                    // returns a value. With version code 20, an entry of version 21 and no stored
                    // value is new; an entry of version 19 never is.
                    if (version >= getVersionCode(context)) {
                        String val = PreferenceUtil.getString(StickerDataSource.this.context, "sticker_native_newtag", name);
                        if (val != null)
                            stickers.add(createStickerGroup(name, asset_name, asset_name, stickerData, position, stickerNumber, islock, false, true, com.syneno.libs.resource.Resource.SourceType.ONLINE));
                        else
                            stickers.add(createStickerGroup(name, asset_name, asset_name, stickerData, position, stickerNumber, islock, true, true, com.syneno.libs.resource.Resource.SourceType.ONLINE));

                    } else {
                        stickers.add(createStickerGroup(name, asset_name, asset_name, stickerData, position, stickerNumber, islock, false, true, com.syneno.libs.resource.Resource.SourceType.ONLINE));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the bundled asset in 4096-byte chunks and decodes it with the platform default
     * charset. On an IOException it logs and returns whatever was read so far, so the result is
     * never null.
     */
    private static String readStickerJson(Context context) {
        BufferedInputStream inputStream = null;
        final ByteArrayOutputStream sb = new ByteArrayOutputStream();
        try {
            inputStream = new BufferedInputStream(context.getAssets().open("native_sticker_json.json"));
            byte[] buffer = new byte[4096];
            int n = 0;
            while ((n = inputStream.read(buffer)) > 0) {
                sb.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            closeQuietly(inputStream);
        }
        return sb.toString();
    }

    /**
     * Accepts null, as when opening the asset failed, and ignores an IOException from close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public int getCount() {
        return stickers != null ? stickers.size() : 0;
    }

    /**
     * Returns null only when the list is empty; any other out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public StickerGroup getSticker(int position) {
        if (stickers != null && stickers.size() > 0) {
            return stickers.get(position);
        }
        return null;
    }

    /**
     * Pages are the sticker count divided by 8, rounded up: 17 stickers give 17 % 8 = 1, so 17 / 8
     * + 1 = 3 pages. The group starts at the current page total, which then grows by its pages, so
     * a first group of 17 covers pages 0 to 2 and the next starts at 3. A count of 0 gives 0
     * pages, a group no page can find.
     */
    protected StickerGroup createStickerGroup(String stickerName, String assetName, String resId, String stickerData, int position, int stickerCount, int isLock, boolean isNew, boolean downLoadAble, com.syneno.libs.resource.Resource.SourceType source) {
        StickerGroup sticker = new StickerGroup();
        sticker.setContext(context);
        sticker.setName(stickerName);
        sticker.setSource(source);
        sticker.setDownloadable(downLoadAble);
        sticker.setAssetName(assetName);
        sticker.setResId(resId);
        sticker.setStickersData(stickerData);
        sticker.setStickerCount(stickerCount);
        sticker.setPosition(position);
        sticker.setLock(isLock == 1);
        sticker.setNew(isNew);

        int count = stickerCount % 8;
        int pages = (count > 0) ? (stickerCount / 8 + 1) : stickerCount / 8;
        sticker.setPageCount(pages);
        sticker.setStartIndex(totalPages);
        totalPages = totalPages + pages;
        return sticker;
    }

    /**
     * Returns the position of the group whose range begin to begin + pageCount - 1 holds
     * pageIndex. With groups of 17 and 5 stickers, page 3 falls in 3..3 and gives 1. When no group
     * matches, the loop runs out and the result is the list size, not -1.
     */
    public int findStickerIndex(int pageIndex) {
        int position = 0;
        for (Iterator it = stickers.iterator(); it.hasNext(); position++) {
            StickerGroup item = (StickerGroup) it.next();
            int begin = item.getStartIndex();
            int end = (item.getStartIndex() + item.getPageCount()) - 1;
            if (pageIndex >= begin && pageIndex <= end) {
                break;
            }
        }
        return position;
    }

    /**
     * Returns the position of the first group whose key equals path, or -1; path must not be null,
     * since equals is called on it.
     */
    public int indexOfSticker(String path) {
        int position = -1;
        for (StickerGroup item : stickers) {
            position++;
            if (path.equals(item.getKey())) {
                return position;
            }
        }
        return -1;
    }

}
