/*
 * Builds, once per process, the ordered list of sticker groups that the adapters read by position,
 * and exposes it as a ResourceProvider. The constructor first adds three fixed asset groups. It
 * then inserts groups from the saved online config at their "position" index, marking as new those
 * absent from the previously saved config, and finally inserts bundled groups read from
 * native_sticker_json.json. Saving the current config as the old one means an online group counts
 * as new only on the first build that sees it. getInstance passes no unlock manager, so lock
 * checks return early and isUnlockable returns false.
 */
package com.galmerix.libsticker.sticker2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.galmerix.libsticker.config.StickerConfig;
import com.galmerix.libsticker.config.StickerUnlockManager;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.provider.ResourceProvider;
import com.syneno.libs.util.PreferenceUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerRepository implements ResourceProvider {
    private List<StickerGroupResource> stickers;
    private Context context;
    /**
     * Created on the first getInstance call and kept; it holds the Context passed on that first
     * call.
     */
    private static StickerRepository instance;
    private StickerLoadListener listener;
    private StickerUnlockManager unlockManager;
    /**
     * Turned off after the first group found locked and not unlocked, so later groups skip
     * checkLockState.
     */
    private boolean lockCheckEnabled = true;

    @Override
    public com.syneno.libs.resource.Resource getResource(int position) {
        return getSticker(position);
    }

    public interface StickerLoadListener {

    }

    private StickerRepository(final Context context, StickerUnlockManager unlock) {
        stickers = new ArrayList<>();
        this.context = context;

        if (unlock != null) {
            unlockManager = unlock;
        }
        // The three fixed groups take indices 0 to 2, and later inserts at a "position" shift
        // them. For example, a config group with position 1 lands between the first and second
        // fixed groups.
        StickerGroupResource popular = createGroup("Face U", "sticker/group/popular.png",
                "sticker/group/popular.png");
        stickers.add(popular);
        StickerGroupResource emojiOne = createGroup("emoji",
                "sticker/group/bm_emoji_one.png",
                "sticker/group/bm_emoji_one_selectect.png");
        stickers.add(emojiOne);

        StickerGroupResource heart = createGroup("heart",
                "sticker/group/bm_emoji_two.png",
                "sticker/group/bm_emoji_two_select.pngpng");
        stickers.add(heart);

        // Snapshot of the config saved on the previous build. If it is absent or unparsable,
        // oldStickerObject stays null and every online group is marked new.
        String config = PreferenceUtil.getString(context,
                "config", "stickerconfigold");
        JSONArray oldStickerObject = null;
        if (config != null) {
            try {
                oldStickerObject = new JSONObject(config)
                        .getJSONArray("stickers_data");
            } catch (Exception e) {
            }
        }
        config = PreferenceUtil.getString(context, StickerConfig.PREFS_NAME,
                StickerConfig.CONFIG_KEY);
        if (config != null) {
            try {
                JSONArray configStickers = new JSONObject(config)
                        .getJSONArray("stickers_data");

                for (int i = 0; i < configStickers.length(); i++) {
                    JSONObject object = configStickers.getJSONObject(i);
                    String icon = object.getString("icon");
                    String name = object.getString("name");
                    String image = object.getString("image");
                    String stickerFiles = object.getString("stickers");
                    int position = object.getInt("position");
                    int number = object.getInt("sticker_number");
                    // A missing isLock counts as 0, and only 1 later means locked.
                    int isLocked = object.has("isLock") ? object
                            .getInt("isLock") : 0;
                    if (lockCheckEnabled)
                        checkLockState(isLocked == 1, name);
                    if (oldStickerObject != null) {
                        String oldname = null;
                        // Searches the old snapshot for this name; break leaves oldname equal to
                        // name on a match.
                        for (int j = 0; j < oldStickerObject.length(); j++) {

                            oldname = oldStickerObject.getJSONObject(j).getString(
                                    "name");
                            if (name.equals(oldname)) {
                                StickerGroupResource newITem = createSticker(name,
                                        icon,
                                        icon, stickerFiles,
                                        position, number,
                                        isLocked, false, false);

                                // An index above the current size throws. The outer catch then
                                // abandons the remaining groups and skips saving the snapshot.
                                stickers.add(position, newITem);
                                Log.e("initsticker", "1");
                                break;
                            }

                        }
                        // Without a match, oldname holds the last old entry's name, or null if the
                        // old array is empty, so the group is added as new. For example, old names
                        // [a, b] and name c leave oldname b.
                        if (!name.equals(oldname)) {

                            StickerGroupResource newITem = createSticker(name,
                                    icon,
                                    icon, stickerFiles,
                                    position, number, isLocked,
                                    true, false);

                            stickers.add(position, newITem);
                            Log.e("initsticker", "2");
                        }
                    } else {
                        StickerGroupResource newITem = createSticker(name, icon,
                                icon, stickerFiles,
                                position, number, isLocked, true,
                                false);

                        stickers.add(position, newITem);
                        Log.e("initsticker", "3");
                    }

                }
                // Saved only after every group was inserted, so it becomes the old snapshot for
                // the next build.
                PreferenceUtil.putString(context,
                        "config", "stickerconfigold", config);

            } catch (Exception e) {
                Log.e("initsticker fail", e.toString());
            }
        }

        String nativeStickerJson = readNativeJson(context);
        if (null != nativeStickerJson) {
            try {
                JSONArray nativeStickerObject = new JSONObject(nativeStickerJson)
                        .getJSONArray("stickers_data");
                // Any missing field or bad index stops the remaining bundled groups, and the
                // exception is swallowed.
                for (int i = 0; i < nativeStickerObject.length(); i++) {
                    JSONObject object = nativeStickerObject.getJSONObject(i);
                    String icon = object.getString("icon");
                    String name = object.getString("name");
                    String image = object.getString("image");
                    String stickerFiles = object.getString("stickers");
                    int position = object.getInt("position");
                    int number = object.getInt("sticker_number");
                    int version = object.getInt("version");
                    int isLocked = object.has("isLock") ? object
                            .getInt("isLock") : 0;
                    if (lockCheckEnabled) {
                        checkLockState(isLocked == 1, name);
                    }

                    // Bundled groups are tagged new once, when their version is not older than the app's.
                    if ((version >= getVersionCode(context)) && (null == PreferenceUtil.getString(context,
                            "sticker_native_newtag", name))) {
                        // The marker written below makes this happen once per name. For example,
                        // with version 12 against versionCode 10 and no marker, the group is new
                        // now, and on the next build the marker makes it not new.
                        StickerGroupResource newITem = createSticker(name,
                                icon,
                                icon, stickerFiles,
                                position, number,
                                isLocked, true, true);
                        stickers.add(position, newITem);
                        PreferenceUtil.putString(context, "sticker_native_newtag",
                                name,
                                name);
                    } else {
                        StickerGroupResource newITem = createSticker(name,
                                icon,
                                icon, stickerFiles,
                                position, number,
                                isLocked, false, true);
                        stickers.add(position, newITem);
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi.versionCode;
    }

    /**
     * Returns null if the lookup throws, after printing the stack trace.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Reads the whole asset in 4096-byte chunks and decodes it with the platform default charset.
     * After a read error it returns whatever was read so far.
     */
    private static String readNativeJson(Context context) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        BufferedInputStream bif = null;
        try {
            bif = new BufferedInputStream(context.getAssets().open("native_sticker_json.json"));
            byte[] buffer = new byte[4096];
            int read = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((read = bif.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toString();
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            closeQuietly(bif);
        }
        return outputStream.toString();
    }

    /**
     * Close failures are ignored so they cannot hide the result already read.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * Later calls get the same instance no matter which context they pass.
     */
    public static StickerRepository getInstance(Context context) {
        if (instance == null) {
            instance = new StickerRepository(context, null);
        }
        return instance;
    }

    @Override
    public int getCount() {
        if (stickers != null)
            return stickers.size();
        return 0;
    }

    /**
     * Returns null only for an empty list; an out-of-range position on a non-empty list throws.
     */
    public StickerGroupResource getSticker(int position) {
        if (stickers != null && stickers.size() > 0)
            return stickers.get(position);
        return null;
    }

    /**
     * Fixed groups take their icon from the app assets (SourceType.ASSERT) and set only name, icon
     * and image, with no sticker list, lock or new flag.
     */
    protected StickerGroupResource createGroup(String title, String icon,
                                   String image) {
        StickerGroupResource item = new StickerGroupResource();
        item.setContext(context);
        item.setName(title);
        item.setIconFileName(icon);
        item.setIconType(Resource.SourceType.ASSERT);
        item.setImageFileName(image);

        return item;
    }

    /**
     * Config groups use SourceType.ONLINE for the icon. Only isLocked == 1 means locked, and any
     * other value is unlocked.
     */
    protected StickerGroupResource createSticker(String title, String icon,
                                     String image, String stickers,
                                     int position, int number,
                                     int isLocked, boolean isNew, boolean isNative) {
        StickerGroupResource item = new StickerGroupResource();
        item.setContext(context);
        item.setName(title);
        item.setIconType(Resource.SourceType.ONLINE);
        item.setNative(isNative);
        item.setIconFileName(icon);
        item.setImageFileName(image);
        item.setStickers(stickers);
        item.setStickerNumber(number);
        item.setPosition(position);
        item.setLocked(isLocked == 1 ? true : false);
        item.setNew(isNew);

        return item;
    }

    /**
     * Does nothing without an unlock manager. When the group is locked and no unlock value is
     * stored under its name, it disables further checks and initializes the manager with an empty
     * callback.
     */
    private void checkLockState(boolean isLocked, final String name) {
        if (unlockManager == null) {
            return;
        }
        String unlockStatus = PreferenceUtil.getString(context,
                (String) StickerConfig.PREFS_NAME, name);
        if (null == unlockStatus && isLocked) {

            lockCheckEnabled = false;
            unlockManager.init(context);
            unlockManager.setUnlockCallback(new StickerUnlockManager.UnlockCallback() {
            });
        }
    }

    /**
     * false whenever the repository was built without an unlock manager, as getInstance builds it.
     */
    public boolean isUnlockable(final Activity activity) {
        if (unlockManager == null)
            return false;
        else
            return unlockManager.isUnlockable(activity);
    }

    /**
     * @param listener
     *            the listener to set
     */
    public void setListener(StickerLoadListener listener) {
        this.listener = listener;
    }

}
