/*
 * Stands in for the contacts provider under Robolectric, filling and reading three static
 * collections. add writes one contact's name, phone and email rows into data; query filters those
 * rows by uri shape and a simple selection. delete removes a contact's rows by lookup key. insert
 * only records a copy in inserted, so tests read what a batch wrote from that list and never get
 * it back from query.
 */
package com.ss.gallerylock.vault.hidephoto;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Robolectric has no contacts provider: this one keeps data rows (contact_id, lookup, mimetype,
 * data1..) and answers the lookups the contacts vault makes, and records what a batch inserts.
 */
public class ContactsFake extends ContentProvider {
    /**
     * Rows of every added contact, each repeating the contact columns; tests may edit them in
     * place.
     */
    public static final List<ContentValues> data = new ArrayList<>();
    public static final List<ContentValues> inserted = new ArrayList<>();
    /** Contact photos by contact id, as the phone book's photo rows hold them. */
    public static final Map<String, byte[]> photos = new HashMap<>();

    public static void install() {
        data.clear();
        inserted.clear();
        photos.clear();
        Robolectric.buildContentProvider(ContactsFake.class).create(ContactsContract.AUTHORITY);
    }

    /** Adds a phone-book contact with a mobile number; returns the uri the picker hands back. */
    public static Uri add(long id, String given, String family, String mobile, String email) {
        String name = given + " " + family;
        row(id, name, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, "data2", given, "data3", family);
        row(id, name, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, mobile, "data2", 2);
        row(id, name, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, email, "data2", 2);
        // The lookup uri's segments are contacts, lookup, key then id, the shape that query's
        // lookup branch and delete read the key from.
        return ContactsContract.Contacts.getLookupUri(id, "key" + id);
    }

    private static void row(long id, String name, String mimetype, String data1, Object... more) {
        ContentValues row = new ContentValues();
        row.put("contact_id", id);
        // _id repeats the contact id, so all three rows of a contact share it.
        row.put("_id", id);
        row.put("lookup", "key" + id);
        row.put("display_name", name);
        row.put("has_phone_number", "1");
        row.put("mimetype", mimetype);
        row.put("data1", data1);
        row.put("number", data1);
        // Extra arguments are column and value pairs, stored as strings, so the type 2 reads back
        // as "2".
        for (int i = 0; i < more.length; i += 2) row.put((String) more[i], String.valueOf(more[i + 1]));
        data.add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> path = uri.getPathSegments();
        // contacts/{id}/photo returns one PHOTO column holding the bytes stored under that id, or
        // no rows when there are none.
        if (path.size() > 2 && path.get(0).equals("contacts") && path.get(2).equals("photo")) {
            MatrixCursor photo = new MatrixCursor(new String[]{ContactsContract.Contacts.Photo.PHOTO});
            if (photos.containsKey(path.get(1))) photo.addRow(new Object[]{photos.get(path.get(1))});
            return photo;
        }
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : data) {
            boolean ok;
            // phone_lookup/{number} matches phone rows with exactly that data1;
            // contacts/lookup/{key} matches rows with that key; contacts/{id} or
            // contacts/{id}/data matches that contact's rows; a second segment of phones matches
            // every phone row; any other path matches every row.
            if (path.get(0).equals("phone_lookup")) {
                ok = row.getAsString("mimetype").equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        && row.getAsString("data1").equals(path.get(1));
            } else if (path.get(0).equals("contacts") && path.get(1).equals("lookup")) {
                ok = row.getAsString("lookup").equals(path.get(2));
            } else if (path.get(0).equals("contacts")) {
                ok = row.getAsString("contact_id").equals(path.get(1)) && (path.size() < 3 || path.get(2).equals("data"));
            } else if (path.size() > 1 && path.get(1).equals("phones")) {
                ok = row.getAsString("mimetype").equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            } else {
                ok = true;
            }
            if (ok && selection != null) {
                // Each AND term must read column = ? with its value at the same index in args;
                // stripping ? and = leaves the column, and values compare as strings.
                String[] terms = selection.split(" AND ");
                for (int i = 0; i < terms.length; i++) {
                    ok &= args[i] != null && args[i].equals(row.getAsString(terms[i].replace("?", "").replace("=", "").trim()));
                }
            }
            if (ok) found.add(row);
        }
        // A projected column that a row lacks comes back null.
        if (projection == null) projection = new String[]{"_id", "contact_id", "lookup", "display_name", "has_phone_number", "mimetype", "data1", "data2", "data3", "data5", "number"};
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The key is path segment 2, as in a lookup uri; the count is the rows removed, three for
        // a contact from add.
        String key = uri.getPathSegments().get(2);
        int before = data.size();
        data.removeIf(row -> row.getAsString("lookup").equals(key));
        return before - data.size();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(new ContentValues(values));
        // The returned id is the number of inserts so far, starting at 1.
        return ContentUris.withAppendedId(uri, inserted.size());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report zero rows.
        return 0;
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
