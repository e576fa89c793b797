/*
 * Handles the delete button of the folder-delete dialog that FolderLongClickListener opens. It
 * removes every hidden-media row whose folder column equals the chosen folder name. It then drops
 * the entry at the pressed position from an album list stored as JSON in the "queAns" preferences
 * and saves that list. Finally it posts a DelayedActivityAction to run one second later. The video
 * path uses the hideVideo table and the "albumVideo" key; the photo path uses hidePhoto and
 * "albumImages". An exception inside either path is printed, and the remaining steps of that path
 * are skipped.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.core2.AppEventHandler;
import com.google.gson.Gson;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one long-pressed folder, given by its name and list position, plus its dialog. parent is
 * cast to FolderLongClickListener outside the try, so it must be one. Its host must be an
 * ActivityVideo when kind is 0 and an ActivityPhoto otherwise.
 */
public final class DeleteFolderConfirmListener implements View.OnClickListener {
    // 0: video folder, otherwise: photo folder
    public final int kind;
    public final AdapterView.OnItemLongClickListener parent;
    public final String folderName;
    public final int position;
    public final Dialog dialog;

    public DeleteFolderConfirmListener(AdapterView.OnItemLongClickListener host,
    String folder, int positionIndex, Dialog popup, int variant) {
        this.kind = variant;
        this.parent = host;
        this.folderName = folder;
        this.position = positionIndex;
        this.dialog = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FolderLongClickListener outer = (FolderLongClickListener) this.parent;
                try {
                    SQLiteOpenHelper db = ((ActivityVideo) outer.host).database;
                    String target = this.folderName;
                    SQLiteDatabase writable = db.getWritableDatabase();
                    // The folder name goes in as a bind argument, so quotes or other SQL
                    // characters in a name are matched literally and cannot change the statement.
                    writable.execSQL("DELETE FROM hideVideo WHERE videofolderName=?", new Object[]{target});
                    writable.close();
                    ActivityVideo host = (ActivityVideo) outer.host;
                    Context ctx = host.getApplicationContext();
                    int idx = this.position;
                    // drop the album from the saved album list as well
                    List<String> result = AppEventHandler.getAlbumVideos(ctx);
                    if (result == null) {
                        result = new ArrayList<String>();
                    }
                    // remove(int) drops by index, so the saved album list must be in the same
                    // order as the folder list the position came from. A null list becomes empty,
                    // and an index outside the list is skipped so the save and follow-up still run.
                    if (idx >= 0 && idx < result.size()) {
                        result.remove(idx);
                    }
                    // Mode 0 is Context.MODE_PRIVATE. The trimmed list is turned back into a JSON
                    // array with Gson and replaces the old "albumVideo" value. Example: saved
                    // ["A","B","C"] with position 1 is written as ["A","C"].
                    SharedPreferences prefs = ctx.getSharedPreferences("queAns", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("albumVideo", new Gson().toJson(result));
                    // commit() writes synchronously on this thread, so the new list is stored
                    // before the delayed action is even posted.
                    editor.commit();
                    // Handler() binds to the current thread's looper, here the UI thread that
                    // delivers onClick. DelayedActivityAction variant 1 runs after 1000 ms and
                    // receives this listener.
                    new Handler().postDelayed(new DelayedActivityAction(this, 1), 1000L);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                FolderLongClickListener outer = (FolderLongClickListener) this.parent;
                try {
                    // Same steps as the video path, but against photoDatabase and the folderName
                    // column of hidePhoto.
                    SQLiteOpenHelper db = ((ActivityPhoto) outer.host).photoDatabase;
                    String target = this.folderName;
                    SQLiteDatabase writable = db.getWritableDatabase();
                    writable.execSQL("DELETE FROM hidePhoto WHERE folderName=?", new Object[]{target});
                    writable.close();
                    ActivityPhoto host = (ActivityPhoto) outer.host;
                    Context ctx = host.getApplicationContext();
                    int idx = this.position;
                    // drop the album from the saved album list as well
                    List<String> result = AppEventHandler.getAlbumImages(ctx);
                    if (result == null) {
                        result = new ArrayList<String>();
                    }
                    if (idx >= 0 && idx < result.size()) {
                        result.remove(idx);
                    }
                    SharedPreferences prefs = ctx.getSharedPreferences("queAns", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    // The list is saved under "albumImages", and variant 7 rather than 1 is posted
                    // afterwards.
                    editor.putString("albumImages", new Gson().toJson(result));
                    editor.commit();
                    new Handler().postDelayed(new DelayedActivityAction(this, 7), 1000L);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
