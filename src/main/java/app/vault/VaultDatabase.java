/*
 * Stores the vault's records in one SQLite database file kept under the vault root on external
 * storage. onCreate builds six tables, for hidden audio, documents, contacts, photos, videos and
 * intruder captures. The other methods insert, read, move or delete rows in those tables. Photo
 * and video rows link a hidden copy path to the original path and a folder name, and
 * VaultFileManager writes and removes those rows as it hides and restores files. The document and
 * audio readers also prune rows whose hidden file is gone, so a read can change the table.
 */
package app.vault;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ss.gallerylock.vault.hidephoto.model.Audio;
import com.ss.gallerylock.vault.hidephoto.model.Contact;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;
import com.ss.gallerylock.vault.hidephoto.model.MyCustomFile;

import java.io.File;
import java.util.ArrayList;

public final class VaultDatabase extends SQLiteOpenHelper {

    public SQLiteDatabase cachedDatabase;
    /**
     * getPhotos reads id3, Image, folderName and imagePath by positions 0 to 3, so this column
     * order must stay as it is.
     */
    public final String createPhotoTableSql = "CREATE TABLE hidePhoto(id3 INTEGER PRIMARY KEY AUTOINCREMENT,Image TEXT,folderName TEXT,imagePath TEXT)";
    /**
     * getVideos reads these columns by the same positions 0 to 3, mapping VideoImage to the image
     * and VideoimagePath to the path.
     */
    public final String createVideoTableSql = "CREATE TABLE hideVideo(id4 INTEGER PRIMARY KEY AUTOINCREMENT,VideoImage TEXT,videofolderName TEXT,VideoimagePath TEXT)";
    /**
     * getIntruders reads these seven columns by positions 0 to 6 in exactly this order.
     */
    public final String createIntruderTableSql = "CREATE TABLE Intruder(id5 INTEGER PRIMARY KEY AUTOINCREMENT,inimage TEXT,PackageName TEXT,Date TEXT,Time TEXT,Status TEXT,password TEXT)";

    public VaultDatabase(Context context) {
        // Passing a full path puts the database file in the vault folder on external storage
        // rather than in the app's private database directory. The version is 1 and onUpgrade does
        // nothing, so an existing database file keeps the schema it was created with.
        super(context, AppConstants.rootDir + "GalleryLock_DB", null, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Moves one photo to another folder by its id3. String.valueOf turns a null argument into the
     * text "null", which is then stored or matched literally.
     */
    public void updatePhotoFolder(String folderName, String photoId) {
        getWritableDatabase().execSQL("update hidePhoto SET folderName=? where id3=?", new Object[]{String.valueOf(folderName), String.valueOf(photoId)});
    }

    /**
     * Inserts a hidden contact and logs whether insert returned a row id or -1 for failure. This
     * is the one insert here that closes the database afterwards.
     */
    public void insertContact(Contact contact) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("contactid", contact.getId());
        values.put("contactname", contact.getContactname());
        values.put("homenumber", contact.getHomenumber());
        values.put("mobilenumber", contact.getMobilenumber());
        values.put("offcnumber", contact.getOffcnumber());
        values.put("emailid", contact.getEmailid());
        values.put("Cimagepath", contact.getImagepath());
        values.put("middlename", contact.getMiddlename());
        values.put("firstname", contact.getFirstname());
        values.put("lastname", contact.getFamilyname());
        long id = (long) db.insert("ContactHide", null, values);
        if (id != -1) {
            Log.d("value", "inserted");
        } else {
            Log.d("value", "inserted not");
        }
        db.close();
    }

    /**
     * Adds a photo row that links the hidden copy path (Image) to the original path and folder;
     * id3 comes from AUTOINCREMENT and the insert result is not checked.
     */
    public void insertPhoto(HidePhotoModel photoModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Image", photoModel.getImg());
        values.put("imagePath", photoModel.getImgPath());
        values.put("folderName", photoModel.getFolderName());
        db.insert("hidePhoto", null, values);
    }

    /**
     * Deletes one photo row by id3; VaultFileManager.restoreFile calls this after copying a photo
     * back.
     */
    public void deletePhoto(String photoId) {
        getWritableDatabase().execSQL("delete from hidePhoto where id3=?", new Object[]{String.valueOf(photoId)});
    }

    /**
     * Returns every photo in the given folder, or an empty list when none match, reading each row
     * by column position.
     */
    public ArrayList getPhotos(String folderName) {
        ArrayList photos = new ArrayList();
        android.database.Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM hidePhoto where folderName=?", new String[]{String.valueOf(folderName)});
        while (cursor.moveToNext()) {
            HidePhotoModel photoModel = new HidePhotoModel();
            photoModel.setId(cursor.getString(0));
            photoModel.setImg(cursor.getString(1));
            photoModel.setFolderName(cursor.getString(2));
            photoModel.setImgPath(cursor.getString(3));
            photos.add(photoModel);
        }
        cursor.close();
        return photos;
    }

    /**
     * Uses the same mapping as getPhotos but reads from hideVideo filtered on videofolderName, so
     * videos come back as HidePhotoModel objects.
     */
    public ArrayList getVideos(String folderName) {
        ArrayList photos = new ArrayList();
        android.database.Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM hideVideo where videofolderName=?", new String[]{String.valueOf(folderName)});
        while (cursor.moveToNext()) {
            HidePhotoModel photoModel = new HidePhotoModel();
            photoModel.setId(cursor.getString(0));
            photoModel.setImg(cursor.getString(1));
            photoModel.setFolderName(cursor.getString(2));
            photoModel.setImgPath(cursor.getString(3));
            photos.add(photoModel);
        }
        cursor.close();
        return photos;
    }

    public ArrayList getIntruders() {
        ArrayList intruders = new ArrayList();
        // Newest first: id5 grows with each insert, so descending id5 puts the latest intruder on
        // top.
        android.database.Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Intruder ORDER BY id5 DESC", null);
        while (cursor.moveToNext()) {
            Intruder intruder = new Intruder();
            intruder.setId(cursor.getString(0));
            intruder.setImgIntruder(cursor.getString(1));
            intruder.setPacName(cursor.getString(2));
            intruder.setDate(cursor.getString(3));
            intruder.setTime(cursor.getString(4));
            intruder.setStatus(cursor.getString(5));
            intruder.setPassword(cursor.getString(6));
            intruders.add(intruder);
        }
        cursor.close();
        return intruders;
    }

    /**
     * Adds an intruder record. The table assigns id5, so the new entry sorts first in
     * getIntruders.
     */
    public void insertIntruder(Intruder intruder) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("inimage", intruder.getImgIntruder());
        values.put("PackageName", intruder.getPacName());
        values.put("Date", intruder.getDate());
        values.put("Time", intruder.getTime());
        values.put("Status", intruder.getStatus());
        values.put("password", intruder.getPassword());
        db.insert("Intruder", null, values);
    }

    /**
     * Reads hidden contacts newest first by id2, looking columns up by name. It returns the filled
     * list when at least one row exists. It returns null when the table is empty or any step
     * throws, so callers must check for null.
     */
    public ArrayList getContacts() {
        ArrayList contacts = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        try {
            android.database.Cursor cursor = db.rawQuery("SELECT * FROM ContactHide ORDER BY id2 DESC", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Contact contact = new Contact();
                    contact.setId(cursor.getInt(cursor.getColumnIndex("contactid")));
                    contact.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
                    contact.setOffcnumber(cursor.getString(cursor.getColumnIndex("offcnumber")));
                    contact.setMobilenumber(cursor.getString(cursor.getColumnIndex("mobilenumber")));
                    contact.setHomenumber(cursor.getString(cursor.getColumnIndex("homenumber")));
                    contact.setEmailid(cursor.getString(cursor.getColumnIndex("emailid")));
                    contact.setImagepath(cursor.getString(cursor.getColumnIndex("Cimagepath")));
                    contact.setMiddlename(cursor.getString(cursor.getColumnIndex("middlename")));
                    contact.setFirstname(cursor.getString(cursor.getColumnIndex("firstname")));
                    contact.setFamilyname(cursor.getString(cursor.getColumnIndex("lastname")));
                    contacts.add(contact);
                    cursor.moveToNext();
                }
                return contacts;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads hidden documents newest first by id1. A row whose newdocpath file no longer exists is
     * deleted through deleteDocument instead of being returned, so each read can shrink the table.
     * Returns null for an empty table or on any exception.
     */
    public ArrayList getDocuments() {
        ArrayList documents = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        try {
            android.database.Cursor cursor = db.rawQuery("SELECT * FROM DocHide ORDER BY id1 DESC", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    if (new File(cursor.getString(cursor.getColumnIndex("newdocpath"))).exists()) {
                        MyCustomFile myCustomFile = new MyCustomFile();
                        myCustomFile.setFileId(cursor.getInt(cursor.getColumnIndex("docid")));
                        myCustomFile.setFileDisplayName(cursor.getString(cursor.getColumnIndex("docname")));
                        myCustomFile.setFileExtension(cursor.getString(cursor.getColumnIndex("docextension")));
                        myCustomFile.setFileSize(cursor.getString(cursor.getColumnIndex("docsize")));
                        myCustomFile.setFileTitle(cursor.getString(cursor.getColumnIndex("doctitle")));
                        myCustomFile.setFilePath(cursor.getString(cursor.getColumnIndex("docpath")));
                        myCustomFile.setMimeType(cursor.getString(cursor.getColumnIndex("doctype")));
                        myCustomFile.setNewfilepath(cursor.getString(cursor.getColumnIndex("newdocpath")));
                        myCustomFile.setFileExtension(cursor.getString(cursor.getColumnIndex("docextension")));
                        documents.add(myCustomFile);
                    } else {
                        // Deletion is keyed on docid, not id1, so every row sharing that docid is
                        // removed.
                        deleteDocument(cursor.getInt(cursor.getColumnIndex("docid")));
                    }
                    cursor.moveToNext();
                }
                return documents;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same pattern as getDocuments for AudioHide, ordered by id descending, and prunes
     * rows whose newaudiopath file is missing.
     */
    public ArrayList getAudios() {
        ArrayList audios = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        try {
            android.database.Cursor cursor = db.rawQuery("SELECT * FROM AudioHide ORDER BY id DESC", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    if (new File(cursor.getString(cursor.getColumnIndex("newaudiopath"))).exists()) {
                        Audio audio = new Audio();
                        audio.setId(cursor.getInt(cursor.getColumnIndex("audioid")));
                        audio.setAudioname(cursor.getString(cursor.getColumnIndex("audioname")));
                        // duration is stored as INTEGER but read as text and parsed; text that
                        // does not parse throws NumberFormatException, which the catch turns into
                        // a null result.
                        audio.setDuration(Integer.parseInt(cursor.getString(cursor.getColumnIndex("duration"))));
                        audio.setAudiopath(cursor.getString(cursor.getColumnIndex("audiopath")));
                        audio.setNewAudiopath(cursor.getString(cursor.getColumnIndex("newaudiopath")));
                        audios.add(audio);
                    } else {
                        deleteAudio(cursor.getInt(cursor.getColumnIndex("audioid")));
                    }
                    cursor.moveToNext();
                }
                return audios;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes all DocHide rows whose docid equals documentId, with the number concatenated into
     * the where clause.
     */
    public void deleteDocument(int documentId) {
        getWritableDatabase().delete("DocHide", "docid=" + documentId, null);
    }

    /**
     * Removes all AudioHide rows with the given audioid; getAudios calls it to prune rows whose
     * file is missing.
     */
    public void deleteAudio(int audioId) {
        getWritableDatabase().delete("AudioHide", "audioid=" + audioId, null);
    }

    /**
     * Runs once when the database file is first created and makes all six tables. Each table has
     * its own autoincrement key name (id, then id1 to id5), which the ORDER BY clauses and deletes
     * above depend on.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE AudioHide(id INTEGER PRIMARY KEY AUTOINCREMENT,audioid INTEGER,audioname TEXT,audiopath TEXT,duration INTEGER,newaudiopath TEXT)");
        db.execSQL("CREATE TABLE DocHide(id1 INTEGER PRIMARY KEY AUTOINCREMENT,docid INTEGER,doctitle TEXT,docname TEXT,docsize TEXT,docpath TEXT,docextension TEXT,newdocpath TEXT,doctype TEXT)");
        db.execSQL("CREATE TABLE ContactHide(id2 INTEGER PRIMARY KEY AUTOINCREMENT,contactid INTEGER,contactname TEXT,mobilenumber TEXT,homenumber TEXT,offcnumber TEXT,emailid TEXT,Cimagepath TEXT,firstname TEXT,lastname TEXT,middlename TEXT)");
        db.execSQL(createPhotoTableSql);
        db.execSQL(createVideoTableSql);
        db.execSQL(createIntruderTableSql);
    }
}
