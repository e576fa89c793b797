/*
 * Builds the five main-grid tiles (photos, videos, audios, documents and contacts), each pairing
 * an icon, a label and a colour with the row count of one vault table. It creates the vault root
 * folder before opening the database for reading, so a first run starts with an empty folder in
 * place.
 */
package com.ss.gallerylock.vault.hidephoto;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.vault.AppConstants;
import app.vault.VaultDatabase;

import com.ss.gallerylock.vault.hidephoto.model.MainModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's main-grid builder: one entry per vault category, in the
 * order ItemActionListener opens them, with the number of hidden items of each.
 */
public final class MainGridItems {

    public static ArrayList<MainModel> build(Activity activity) {
        // The result of mkdirs is ignored; false only means the folder was already there or could
        // not be made.
        new File(AppConstants.rootDir).mkdirs();
        SQLiteDatabase db = new VaultDatabase(activity).getReadableDatabase();
        ArrayList<MainModel> list = new ArrayList<>();
        // queryNumEntries returns a long row count, which is cast to int for MainModel. For
        // example, 12 rows in hidePhoto give the photo tile a count of 12.
        list.add(new MainModel(R.drawable.ic_main_photos, activity.getString(R.string.main_photos), R.color.main_photos, (int) DatabaseUtils.queryNumEntries(db, "hidePhoto")));
        list.add(new MainModel(R.drawable.ic_main_videos, activity.getString(R.string.main_videos), R.color.main_videos, (int) DatabaseUtils.queryNumEntries(db, "hideVideo")));
        list.add(new MainModel(R.drawable.ic_main_audios, activity.getString(R.string.main_audios), R.color.main_audios, (int) DatabaseUtils.queryNumEntries(db, "AudioHide")));
        list.add(new MainModel(R.drawable.ic_main_documents, activity.getString(R.string.main_documents), R.color.main_documents, (int) DatabaseUtils.queryNumEntries(db, "DocHide")));
        list.add(new MainModel(R.drawable.ic_main_contacts, activity.getString(R.string.main_contacts), R.color.main_contacts, (int) DatabaseUtils.queryNumEntries(db, "ContactHide")));
        return list;
    }
}
