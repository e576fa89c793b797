/*
 * Answers the app's MediaStore queries, deletes and inserts from an in-memory list of rows, so
 * screens that browse or write media can run under Robolectric. install() resets that list and the
 * vault's storage tree, then registers the provider under the "media" authority. add() writes a
 * real file and records a row describing it. match() picks rows by the table named in the uri, an
 * optional trailing id and simple equality selections, and query, delete and update all go through
 * it. insert() backs each new item with a file in the cache directory, which the content resolver
 * can then write and read.
 */
package com.ss.gallerylock.vault.hidephoto;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Robolectric has no media provider: this one answers the app's MediaStore queries from rows the
 * tests add for files they made. A row's table is the uri's kind (audio, images, video); the
 * files table holds every row. Selections of the form "col=?" or "col=value" joined with AND are matched.
 */
public class MediaFake extends ContentProvider {
    /**
     * Static and shared by every test in the run; install() clears it, and tests may read it to
     * check what the app deleted or inserted.
     */
    public static final List<ContentValues> rows = new ArrayList<>();
    /**
     * Never reset, so ids keep rising across tests; a uri id from one test cannot match a row made
     * in a later one.
     */
    private static long nextId = 1;

    /** Registers the provider and runs AsyncTasks on the calling thread. */
    public static void install() {
        // Empties the rows but keeps nextId running.
        rows.clear();
        // The vault's paths are fixed when its classes load, so every test keeps that storage.
        File storage = new File(app.vault.AppConstants.rootDir).getParentFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Removes whatever an earlier test left in the vault, but keeps the rest of storage.
        deleteTree(new File(app.vault.AppConstants.rootDir));
        Robolectric.buildContentProvider(MediaFake.class).create("media");
        // AsyncTasks run inline on the thread that starts them, so their results exist as soon as
        // execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Depth first: children go before their parent, because File.delete fails on a non-empty
     * directory. A missing file only makes delete return false.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /** Writes a file under external storage and adds its media row; extra columns come as pairs. */
    public static File add(String table, String path, Object... columns) throws IOException {
        // The path is relative to external storage, for example "DCIM/a.jpg".
        File file = new File(android.os.Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Non-empty content gives each file a real size for _size.
            out.write(("content of " + path).getBytes());
        }
        ContentValues row = new ContentValues();
        row.put("_table", table);
        row.put("_id", nextId++);
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("title", file.getName());
        // Files in the same directory share a bucket_id, the hash of the parent's path.
        row.put("bucket_id", file.getParent().hashCode());
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("_size", file.length());
        row.put("duration", 60000);
        // Read after the increment: the first add has _id 1 and date_added 2, so later rows always
        // sort after earlier ones.
        row.put("date_added", nextId);
        // Pairs are key then value, and each value is stored as a string; a key already set above,
        // such as "duration", is replaced. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columns.length; i += 2) {
            row.put((String) columns[i], String.valueOf(columns[i + 1]));
        }
        rows.add(row);
        return file;
    }

    /**
     * Unlike match(), "file" here is not special: it matches only rows whose _table is "file".
     */
    public static List<ContentValues> rows(String table) {
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            if (table.equals(row.getAsString("_table"))) found.add(row);
        }
        return found;
    }

    private static List<ContentValues> match(Uri uri, String selection, String[] args) {
        String table = uri.getPathSegments().get(1);
        String id = uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : null;
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            // The "file" table matches rows of every kind.
            boolean ok = table.equals("file") || table.equals(row.getAsString("_table"));
            // Values are compared as strings, so a Long _id of 5 matches "5".
            ok &= id == null || id.equals(row.getAsString("_id"));
            if (selection != null) {
                int arg = 0; // a "?" takes the next argument; a constant term compares with its own value
                // Terms must be joined by " AND " with its spaces; each term is split at "=" and
                // both sides are trimmed. For "bucket_id=? AND title=a.jpg" with args {"42"},
                // bucket_id must equal "42" and title must equal "a.jpg".
                for (String term : selection.split(" AND ")) {
                    String value = term.split("=")[1].trim();
                    // A term without "=", or more "?" than args, throws
                    // ArrayIndexOutOfBoundsException; a missing column reads as null and never
                    // matches.
                    ok &= (value.equals("?") ? args[arg++] : value).equals(row.getAsString(term.split("=")[0].trim()));
                }
            }
            if (ok) found.add(row);
        }
        return found;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> found = match(uri, selection, args);
        // With no projection, the columns of the first matching row are used, "_table" among them;
        // with no match, the cursor has just "_id".
        if (projection == null) projection = found.isEmpty() ? new String[]{"_id"} : found.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            // A column the row lacks comes back as null.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> found = match(uri, selection, args);
        // Only rows are dropped; files that add() wrote stay on disk.
        rows.removeAll(found);
        return found.size();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The table is taken from the uri's second segment, as match() does.
        row.put("_table", uri.getPathSegments().get(1));
        row.put("_id", nextId++);
        // The backing file is named "media" plus the new id in the cache directory; it is only
        // created once the output stream is opened.
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "media" + row.get("_id"));
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        // Size stays 0 even after data is written, since the row is never updated.
        row.put("_size", 0);
        rows.add(row);
        Uri inserted = ContentUris.withAppendedId(uri, row.getAsLong("_id"));
        // what the app writes to the new item lands in its file, and is read back from it
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).registerOutputStreamSupplier(inserted, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                // FileOutputStream reports a missing directory as an IOException; the supplier
                // cannot throw a checked one, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).registerInputStreamSupplier(inserted, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Only reports how many rows match; the new values are not applied.
        return match(uri, selection, args).size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
