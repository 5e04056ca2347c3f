/*
 * Stand-in for the device's system media provider (MediaStore, authority "media"), which a host
 * such as Robolectric lacks: a content provider over the image files on external storage, their
 * ids kept in a small table in this provider's own database, and the consent prompt that
 * MediaStore.createWriteRequest asks it for (PermissionActivity).
 */
package com.android.providers.media;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * Every query first rescans all of external storage and indexes only files with a few image
 * extensions, so both the Images and Files collections list images alone. The platform provider
 * indexes audio, video and other files too, and does not rescan on each query. No call checks the
 * caller's permission or ownership.
 */
public class MediaProvider extends ContentProvider {
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // volume "external" or "external_primary"; the Files collection answers the same images
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGE_ID);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/file", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/file/#", IMAGE_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The is_pending column is stored but never used to filter, so pending items
                // appear in every query, whereas MediaStore leaves them out by default.
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                        + " _display_name TEXT, title TEXT, description TEXT, relative_path TEXT,"
                        + " bucket_id INTEGER, bucket_display_name TEXT, mime_type TEXT, _size INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, is_pending INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        selection = select(uri, selection);
        scan();
        return helper.getReadableDatabase().query("files", projection, selection, args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        if (MATCHER.match(uri) == IMAGES) {
            return "vnd.android.cursor.dir/image";
        }
        try (Cursor c = query(uri, new String[]{MediaColumns.MIME_TYPE}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A new row from DATA, or from DISPLAY_NAME + RELATIVE_PATH under external storage; the file is created. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        File file;
        String data = values.getAsString(MediaColumns.DATA);
        if (data != null) {
            file = new File(data);
            try (Cursor c = helper.getReadableDatabase().query("files", new String[]{MediaColumns._ID},
                    MediaColumns.DATA + "=?", new String[]{file.getPath()}, null, null, null)) {
                if (c.moveToFirst()) {
                    return ContentUris.withAppendedId(uri, c.getLong(0));
                }
            }
        } else {
            String dir = values.containsKey(MediaColumns.RELATIVE_PATH)
                    ? values.getAsString(MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
            String name = values.containsKey(MediaColumns.DISPLAY_NAME)
                    ? values.getAsString(MediaColumns.DISPLAY_NAME) : System.currentTimeMillis() + ".jpg";
            int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
            file = new File(new File(Environment.getExternalStorageDirectory(), dir), name);
            for (int n = 1; file.exists(); n++) {
                file = new File(file.getParentFile(), name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
            }
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            return null;
        }
        ContentValues row = newRow(file);
        row.putAll(values);
        row.putAll(describe(file));
        long id = helper.getWritableDatabase().insert("files", null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update("files", values, select(uri, selection), args(uri, selectionArgs));
    }

    /** Deletes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = query(uri, new String[]{MediaColumns.DATA}, selection, selectionArgs, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return helper.getWritableDatabase().delete("files", select(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        try (Cursor c = helper.getReadableDatabase().query("files", new String[]{MediaColumns.DATA},
                select(uri, null), args(uri, null), null, null, null)) {
            if (MATCHER.match(uri) == IMAGE_ID && c.moveToFirst()) {
                path = c.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No item at " + uri);
        }
        File file = new File(path);
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * MediaStore.scanFile (also behind MediaScannerConnection): the file's item uri, under
     * EXTRA_STREAM. MediaStore.createWriteRequest: a PendingIntent for the consent prompt, under
     * "result".
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("scan_file".equals(method)) {
            scan();
            Bundle result = new Bundle();
            try (Cursor c = helper.getReadableDatabase().query("files", new String[]{MediaColumns._ID},
                    MediaColumns.DATA + "=?", new String[]{arg}, null, null, null)) {
                if (c.moveToFirst()) {
                    result.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)));
                }
            }
            return result;
        }
        if (!"create_write_request".equals(method)) {
            return super.call(method, arg, extras);
        }
        android.content.ClipData uris = extras.getParcelable("clip_data");
        Intent intent = new Intent(getContext(), PermissionActivity.class)
                .putExtra(PermissionActivity.EXTRA_COUNT, uris.getItemCount());
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return result;
    }

    /** The caller's selection, joined to the item's id for a single-item URI. */
    private static String select(Uri uri, String selection) {
        String volume = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        // Only the external and external_primary volumes are accepted here; other volumes, such as
        // internal, throw, though the platform serves them.
        if (MATCHER.match(uri) == UriMatcher.NO_MATCH
                || !(MediaStore.VOLUME_EXTERNAL.equals(volume) || MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(volume))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return MATCHER.match(uri) == IMAGE_ID ? DatabaseUtils.concatenateWhere(selection, MediaColumns._ID + "=?") : selection;
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        return MATCHER.match(uri) == IMAGE_ID
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }

    /** Brings the table in line with external storage: rows of deleted files go, new images get a row. */
    private void scan() {
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor c = db.query("files", new String[]{MediaColumns._ID, MediaColumns.DATA}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!new File(c.getString(1)).exists()) {
                    db.delete("files", MediaColumns._ID + "=?", new String[]{c.getString(0)});
                }
            }
        }
        walk(db, Environment.getExternalStorageDirectory());
    }

    private void walk(SQLiteDatabase db, File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // app-private folders are not media
                if (!child.getName().equals("Android") || !file.equals(Environment.getExternalStorageDirectory())) {
                    walk(db, child);
                }
            }
        } else if (mimeType(file.getName()) != null
                && db.update("files", describe(file), MediaColumns.DATA + "=?", new String[]{file.getPath()}) == 0) {
            db.insert("files", null, newRow(file));
        }
    }

    private static ContentValues newRow(File file) {
        ContentValues row = describe(file);
        row.put(MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put(MediaColumns.MIME_TYPE, mimeType(file.getName()));
        row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // DATE_TAKEN is the file's modification time in milliseconds, not a date read from the
        // image's own metadata.
        row.put(MediaColumns.DATE_TAKEN, file.lastModified());
        return row;
    }

    /** The columns that follow from the file's place and state. */
    private static ContentValues describe(File file) {
        ContentValues row = new ContentValues();
        File parent = file.getParentFile();
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        row.put(MediaColumns.DATA, file.getPath());
        row.put(MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaColumns.RELATIVE_PATH, (parent.getPath() + "/").startsWith(root)
                ? (parent.getPath() + "/").substring(root.length()) : null);
        row.put(MediaColumns.BUCKET_ID, parent.getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put(MediaColumns.BUCKET_DISPLAY_NAME, parent.getName());
        row.put(MediaColumns.SIZE, file.length());
        row.put(MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        return row;
    }

    /**
     * Files with any other extension get no MIME type and stay out of the table, while the
     * platform also types and indexes audio, video and other files.
     */
    private static String mimeType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
            case "heic":
                return "image/" + ext;
            default:
                return null;
        }
    }
}
