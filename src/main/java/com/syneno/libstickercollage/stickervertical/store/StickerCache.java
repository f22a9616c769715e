/*
 * Keeps one sticker directory on external storage with a config file inside it, and gives
 * subclasses helpers to read that file, delete trees, hash strings and queue work. The constructor
 * first runs a one-time wipe, then recreates the directory and fixes configFile. Subclasses write
 * the config through the protected writer and read it back with readConfig. md5 turns URLs into
 * file names, and serialExecutor runs tasks one at a time on the TaskExecutors pool.
 */
package com.syneno.libstickercollage.stickervertical.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public abstract class StickerCache {

    protected File configFile;
    protected Writer writer;

    private String configName;
    private File cacheDir;

    public StickerCache(Context context, File path, String name) {
        // The wipe runs before mkdirs, so on the first run the directory is deleted and then
        // created again empty.
        migrateOnce(context, path);
        this.configName = name;
        this.cacheDir = path;
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
        configFile = new File(path, configName);
    }

    // Wipes the directory once, the first time this runs.
    private void migrateOnce(Context mContext, File dir) {
        // One preferences file holds this flag for the whole app, not one per cache name or path,
        // so only the first StickerCache built while the flag is unset wipes its directory.
        final String sharedPrefId = "sp_loaded";
        final String key = "key_loaded";
        SharedPreferences mPref = mContext.getSharedPreferences(sharedPrefId,
                Context.MODE_PRIVATE);
        boolean loaded = mPref.getBoolean(key, false);

        if (!loaded) {

            deleteRecursively(dir);

            SharedPreferences.Editor editor = mPref.edit();
            editor.putBoolean(key, true);
            editor.commit();
        }

    }

    /**
     * Returns null when the file is missing or unreadable. The whole file is decoded at once with
     * the platform default charset, the one FileWriter writes it in.
     */
    public String readConfig() {
        String value = null;
        // Chunks are gathered in memory before decoding, so a multi-byte character split across
        // two reads still decodes whole.
        try (InputStream in = new BufferedInputStream(new FileInputStream(configFile), 1024 * 1024 * 8)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            value = out.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }

    // Deletes every subdirectory of the given directory.
    protected void deleteSubdirectories(String path) {
        File rootDir = new File(path);
        if (!rootDir.isDirectory()) {
            return;
        }
        File[] entries = rootDir.listFiles();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].isDirectory()) {
                deleteRecursively(entries[i]);
            }
        }

    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete leaves a
     * non-empty directory in place.
     */
    protected void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] children = file.listFiles();
        for (int i = 0; i < children.length; i++) {
            deleteRecursively(children[i]);
        }
        file.delete();
    }

    /**
     * Removes the directory itself, config file included, so readConfig returns null until the
     * config is written again.
     */
    public void clearCache() {
        if (cacheDir.exists()) {
            deleteRecursively(cacheDir);
        }
    }

    /**
     * Hashes the string's bytes in the default charset into 32 lowercase hex digits; without MD5
     * it falls back to the decimal hashCode, which can be negative.
     */
    public static String md5(String str) {
        MessageDigest md5 = null;
        String value = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            value = toHex(md5.digest());

        } catch (NoSuchAlgorithmException ex) {
            value = String.valueOf(str.hashCode());
        }
        return value;
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, and a one-digit result gets a
            // leading zero, so 0x0A becomes "0a" and each byte gives two characters.
            String hex = Integer.toHexString(0xFF & data[i]);
            if (hex.length() == 1)
                sb.append('0');
            sb.append(hex);
        }
        return sb.toString();
    }

    public static final Executor serialExecutor = new SerialExecutor();

    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        Runnable active;

        public synchronized void execute(final Runnable command) {
            // The wrapper starts the next queued task once this one ends, even when it throws.
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Only starts the chain when nothing is running; otherwise the running task's finally
            // picks this one up.
            if (active == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            // Leaves active null once the queue is empty, which lets the next execute restart the
            // chain.
            if ((active = tasks.poll()) != null) {
                TaskExecutors.getExecutor().execute(active);
            }
        }
    }

}
