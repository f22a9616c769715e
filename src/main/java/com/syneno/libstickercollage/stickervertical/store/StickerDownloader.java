/*
 * Downloads a sticker set's zip and icon into the app's sticker directory, records finished sets
 * in a JSON config, and reads that config back as StickerStoreEntity objects. downloadSticker
 * starts both downloads from the pool. The zip is unzipped on the pool and its completion handed
 * to the main thread, where the icon's completion also arrives. The two flags let whichever
 * finishes second call saveConfig and onDownloadComplete. loadStickers parses the config's
 * "sticker" array, fills each entity's sticker names from its material directory, then replaces
 * them with the lists StickerManager holds for the same store name.
 */
package com.syneno.libstickercollage.stickervertical.store;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syneno.libs.zip.ZipUtil;
import com.syneno.libstickercollage.stickervertical.imageloader.ImageDownloader;

public class StickerDownloader extends StickerCache {
    /**
     * Every path here is rootDir + package name + "/sticker/", the same directory the StickerCache
     * constructor is given.
     */
    public final static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/picsjoin/";
    private String stickerDir;
    /**
     * zipDownloaded is set once the zip is downloaded and unzipped, iconDownloaded by the icon
     * download, both on the main thread. Each download starts them afresh, so a branch left over
     * from a failed try counts for nothing. Whichever branch finishes second sees both flags set,
     * resets them, saves the config and reports completion, so that happens once per pair.
     */
    private boolean zipDownloaded = false;
    private boolean iconDownloaded = false;
    /**
     * Set by the latest downloadSticker call; saveConfig writes this sticker's entry, so a newer
     * call changes which sticker gets saved.
     */
    private Sticker pendingSticker;
    /**
     * parseStickers clears and refills this one list and passes that same instance to onLoaded.
     */
    private List<StickerStoreEntity> stickers = new ArrayList<>();

    public interface StickerLoadCallback {
        void onLoaded(List<StickerStoreEntity> entities);

        void onLoadFailed();
    }

    public interface DownloadCallback {
        void onDownloadComplete();

        void onDownloadProgress(int progress, int total);

        void onDownloadFailed();
    }

    public static String getStickerDir(Context context) {
        return rootDir + context.getPackageName() + "/sticker/";
    }

    /**
     * File name a single-file download is stored under: the last segment of its URL.
     */
    public static String getFileName(String url) {
        // Example: "a/b/c.zip" gives "c.zip"; with no slash, lastIndexOf returns -1 and the whole
        // string comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public StickerDownloader(Context context) {
        super(context, new File(rootDir + context.getPackageName() + "/sticker/"), "sticker.config");
        stickerDir = rootDir + context.getPackageName() + "/sticker/";
    }

    public void saveConfig() {
        // Does nothing until a download has started.
        if (pendingSticker != null) {
            try {
                // The config is read before the FileWriter below is opened, because opening it
                // with append false empties the file.
                String value = readConfig();
                JSONObject obj = new JSONObject();
                // The icon value is the MD5 of the icon URL, the name the icon is downloaded
                // under, and material is the directory the zip unpacks into; fromJson later
                // requires all five keys.
                obj.put("icon", StickerCache.md5(pendingSticker.getIconUrl()));
                obj.put("name", pendingSticker.getStoreName());
                obj.put("path", stickerDir);
                String url = pendingSticker.getZipUrl();
                if (TextUtils.isEmpty(url)) {
                    obj.put("zip", "");
                } else {
                    url = url.substring(url.lastIndexOf("/") + 1);
                    obj.put("zip", url);
                }
                obj.put("material", pendingSticker.getStoreName() + "_material");
                writer = new BufferedWriter(new FileWriter(configFile, false), 1024 * 1024 * 8);
                if (TextUtils.isEmpty(value)) {
                    value = "{\"sticker\":[" + obj.toString() + "]}";
                } else {
                    // Splices the entry in after the first "[". Example:
                    // {"sticker":[{"name":"a"}]} splits into {"sticker": and {"name":"a"}]},
                    // giving {"sticker":[NEW,{"name":"a"}]}, so the newest entry comes first. Text
                    // that splits into other than two parts is written back unchanged.
                    String list[] = value.split("\\[");
                    if (list.length == 2) {
                        value = list[0] + "[" + obj.toString() + "," + list[1];
                    }
                }
                writer.write(value);
                writer.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                    // Reset so the shared writer field does not keep a closed writer between
                    // saves.
                    writer = null;
                }
            }
        }
    }

    public void downloadSticker(final Context context, final Sticker sticker, final DownloadCallback callback) {
        if (sticker == null) {
            return;
        }
        pendingSticker = sticker;
        zipDownloaded = false;
        iconDownloaded = false;
        final ImageDownloader downloader = new ImageDownloader();
        downloader.setCacheDir(rootDir + context.getPackageName() + "/sticker/");
        // The whole body runs on the pool, so the path checks and download calls never run on the
        // caller's thread.
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Download material
                String value = sticker.getZipUrl();
                // With an empty zip URL the zip branch is skipped and only the icon is fetched.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        value = value.substring(value.lastIndexOf("/") + 1);
                        final String zipPath = rootDir + context.getPackageName() + "/sticker/" + value;
                        final String materialDir = rootDir + context.getPackageName() + "/sticker/" + sticker.getStoreName() + "_material/";
                        File baseDir = new File(rootDir + context.getPackageName() + "/sticker/");
                        // Canonical paths resolve ".." and links, so a file name or store name
                        // that leads out of the sticker directory is rejected here and reported
                        // through onDownloadFailed before any download.
                        if (!isInsideDir(baseDir, new File(zipPath)) || !isInsideDir(baseDir, new File(materialDir))) {
                            throw new IOException("Sticker path outside of sticker directory");
                        }
                        downloader.download(sticker.getZipUrl(), zipPath, new ImageDownloader.DownloadListener() {
                            @Override
                            public void onProgress(int loaded, int total) {
                                if (callback != null) {
                                    callback.onDownloadProgress(loaded, total);
                                }
                            }

                            @Override
                            public void onComplete() {
                                // Unzipping is moved onto the pool and kept off the thread that
                                // delivers onComplete.
                                TaskExecutors.getExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        ZipUtil.unzip(zipPath, materialDir);
                                        // Any folders the zip held are removed, so only the files
                                        // directly in materialDir remain; loading later lists
                                        // these as the set's sticker names.
                                        deleteSubdirectories(materialDir);
                                        // Completion is delivered on the main thread, where
                                        // ImageDownloader also calls the icon's onComplete.
                                        TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                zipDownloaded = true;
                                                if (iconDownloaded) {
                                                    zipDownloaded = false;
                                                    iconDownloaded = false;
                                                    saveConfig();
                                                    if (callback != null) {
                                                        callback.onDownloadComplete();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } catch (Exception ex) {
                        // Reported on the main thread; the icon download below still starts after
                        // this failure.
                        TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDownloadFailed();
                                }
                            }
                        });
                    }
                }
                try {
                    value = sticker.getIconUrl();
                    // Storing the icon under the MD5 of its URL matches the "icon" value
                    // saveConfig writes and the name isStickerDownloaded looks for.
                    final String iconPath = rootDir + context.getPackageName() + "/sticker/" + StickerCache.md5(value);
                    downloader.download(sticker.getIconUrl(), iconPath, new ImageDownloader.DownloadListener() {
                        @Override
                        public void onComplete() {
                            // Mirrors the zip branch: whichever branch sets its flag second finds
                            // the other flag already true and finishes the pair.
                            iconDownloaded = true;
                            if (zipDownloaded) {
                                zipDownloaded = false;
                                iconDownloaded = false;
                                saveConfig();
                                if (callback != null) {
                                    callback.onDownloadComplete();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDownloadFailed();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * The appended separator keeps out a sibling sharing the prefix: base /x/sticker/ rejects
     * /x/sticker2/a. The base directory itself also fails, because its canonical path has no
     * trailing separator.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String base = baseDir.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * True only when the zip file, the icon file and a non-empty material directory all exist; a
     * null sticker or a null zip URL gives false.
     */
    public boolean isStickerDownloaded(Sticker sticker) {
        if (sticker != null && sticker.getZipUrl() != null) {
            String value = sticker.getZipUrl();
            value = value.substring(value.lastIndexOf("/") + 1);
            String storeName = sticker.getStoreName();
            File file = new File(stickerDir + value);
            File dir = new File(stickerDir + storeName + "_material");
            value = stickerDir + md5(sticker.getIconUrl());
            File icon = new File(value);
            if (file.exists() && icon.exists() && dir.exists() && dir.list().length > 0) {
                return true;
            }
        }
        return false;
    }

    public void loadStickers(final StickerLoadCallback callback) {

        // Parsing reads the config file, so it runs on the pool; parseStickers posts success and
        // failure back to the main thread.
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                parseStickers(callback);
            }
        });
    }

    private void parseStickers(final StickerLoadCallback callback) {
        String json = readConfig();

        if (!TextUtils.isEmpty(json)) {
            try {
                // Entries added before a JSONException stay in the list.
                stickers.clear();
                JSONObject root = new JSONObject(json);
                JSONArray stickerList = root.getJSONArray("sticker");
                for (int i = 0; i < stickerList.length(); i++) {
                    StickerStoreEntity entity = StickerStoreEntity
                            .fromJson(stickerList.getJSONObject(i).toString());
                    if (entity != null) {
                        stickers.add(entity);
                    }
                }
                File directory;
                // First pass: each entity's sticker names are the file names in path + material,
                // as left by the unzip.
                for (StickerStoreEntity item : stickers) {
                    directory = new File(item.getPath() + item.getMaterial());
                    if (directory.exists() && directory.isDirectory()) {
                        item.setStickers(directory.list());
                    }
                }
                List<Sticker> allStickerStore = StickerManager.getInstance().getStickers();

                // Second pass: where StickerManager has a sticker with the same store name, its
                // list replaces the directory listing. Entities without a match keep the listing,
                // or null if their directory is missing.
                for (int i = 0; i < stickers.size(); i++) {
                    for (Sticker item : allStickerStore) {
                        if (item.getStoreName().equals(stickers.get(i).getName())) {
                            stickers.get(i).setStickers(item.getStickers());
                            break;
                        }
                    }
                }
                if (callback != null) {
                    TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(stickers);
                        }
                    });
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                // A config that fails to parse deletes the whole sticker directory, downloaded
                // sets included.
                clearCache();
                if (callback != null) {
                    TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadFailed();
                        }
                    });
                }
            }
        } else if (callback != null) {
            TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onLoadFailed();
                }
            });
        }
    }
}
