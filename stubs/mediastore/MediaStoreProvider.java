/*
 * Stand-in for the device's MediaStore (authority "media"), which Robolectric lacks. Runs and
 * tests register it (Robolectric.setupContentProvider(MediaStoreProvider.class, "media")). It
 * serves MediaStore.Images rows for the image files under a folder (by default the external
 * storage directory), re-read on every query, and opens a row's file.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    /** The folder whose images are served; null means the external storage directory. */
    public static File root;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Any URI under this authority reads the images table. Row ids follow the sorted file paths
     * and are rebuilt on every query, so they shift when files are added. The device's MediaStore
     * keeps separate tables per media type and keeps ids stable.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER, datetaken INTEGER,"
                + " date_modified INTEGER, orientation INTEGER, _size INTEGER, mime_type TEXT)");
        List<File> files = new ArrayList<>();
        collect(root != null ? root : Environment.getExternalStorageDirectory(), files);
        Collections.sort(files);
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            String dir = f.getParentFile().getAbsolutePath();
            long modified = f.lastModified();
            ContentValues v = new ContentValues();
            v.put("_id", i + 1);
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", f.getName());
            v.put("bucket_id", String.valueOf(dir.toLowerCase().hashCode()));
            v.put("bucket_display_name", f.getParentFile().getName());
            v.put("date_added", modified / 1000);
            v.put("datetaken", modified);
            v.put("date_modified", modified / 1000);
            v.put("orientation", 0);
            v.put("_size", f.length());
            v.put("mime_type", f.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
            db.insert("images", null, v);
        }
        if (uri.getPathSegments().size() > 3) {
            selection = "_id=?" + (selection == null ? "" : " AND (" + selection + ")");
            List<String> all = new ArrayList<>(Collections.singletonList(uri.getLastPathSegment()));
            if (args != null) {
                Collections.addAll(all, args);
            }
            args = all.toArray(new String[0]);
        }
        Cursor c = db.query("images", projection, selection, args, null, null, sortOrder);
        MatrixCursor rows = new MatrixCursor(c.getColumnNames());
        while (c.moveToNext()) {
            Object[] row = new Object[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i);
            }
            rows.addRow(row);
        }
        c.close();
        db.close();
        return rows;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(f);
            }
        }
    }

    /**
     * The mode is ignored and the file always opens read-only, while the device's MediaStore also
     * opens files for writing.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor c = query(uri, new String[]{Media.DATA}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            c.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    /**
     * Keeps nothing and returns null, where the device's MediaStore adds a row and returns its
     * URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
