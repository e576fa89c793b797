/*
 * Removes the files selected in a DocumentActivity from the vault on a background thread. Mode 0
 * deletes each file and its database row; any other mode first moves the file back to its original
 * path. onPreExecute opens the VaultDatabase and shows a progress dialog, doInBackground walks the
 * activity's documents list and edits the shared AppConstants.selectedVideos list, and
 * onPostExecute closes the database and refreshes the screen. These steps must run in that order
 * through execute(), because database is only assigned in onPreExecute.
 */
package documents;

import app.vault.AppConstants;
import app.vault.VaultDatabase;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ActionMode;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.vault.FileMover;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.MyCustomFile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dialogs.DialogUtils;

import java.io.File;

public final class DeleteFilesTask extends AsyncTask {

    /**
     * 0 selects permanent deletion; every other value selects restoring to the original path.
     */
    public final int mode;
    public Dialog progressDialog;
    /**
     * Opened in onPreExecute, used by doInBackground and closed in onPostExecute, so it is null
     * until the task has been executed.
     */
    public VaultDatabase database;
    public final DocumentActivity activity;

    public DeleteFilesTask(DocumentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        switch (this.mode) {
            case 0:
                Void[] voidArr2 = (Void[]) voidArr;
                DocumentActivity documentActivity = this.activity;
                try {
                    // Walks from the last index down, so removing an index from selectedVideos
                    // never shifts positions still to be visited. With items selected at 0 and 2
                    // out of three, index 2 is removed first and index 0 keeps its place; walking
                    // upward would have moved item 2 to index 1.
                    int size = documentActivity.documents.size() - 1;
                    while (true) {
                        if (size < 0) {
                            return "success";
                        }
                        // An item is acted on only if its id is in selectedIds, but it is then
                        // read and removed by the same index in AppConstants.selectedVideos, so
                        // both lists must hold the same files in the same order.
                        if (documentActivity.selectedIds.contains(((MyCustomFile) documentActivity.documents.get(size)).getFileId())) {
                            // Any exception for one file is swallowed and that file stays in
                            // selectedVideos; the loop simply moves on to the next index.
                            try {
                                MyCustomFile docs = (MyCustomFile) AppConstants.selectedVideos.get(size);
                                // The row is deleted before the file, and a file delete that
                                // returns false does not stop the list entry from being removed.
                                this.database.deleteDocument(docs.getFileId());
                                File file = new File(docs.getNewfilepath());
                                if (file.exists()) {
                                    file.delete();
                                    file.exists();
                                }
                                AppConstants.selectedVideos.remove(size);
                            } catch (Exception unused) {
                            }
                        }
                        size--;
                    }
                } catch (SQLiteConstraintException e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                Void[] voidArr3 = (Void[]) voidArr;
                DocumentActivity documentActivity2 = this.activity;
                try {
                    int size2 = documentActivity2.documents.size() - 1;
                    while (true) {
                        if (size2 < 0) {
                            return "success";
                        }
                        if (documentActivity2.selectedIds.contains(((MyCustomFile) documentActivity2.documents.get(size2)).getFileId())) {
                            try {
                                MyCustomFile videofile = (MyCustomFile) AppConstants.selectedVideos.get(size2);
                                File trashFile = new File(videofile.getNewfilepath());
                                File fileToDeletePath = new File(videofile.getFilePath());
                                // Restores by moving the vault copy at getNewfilepath back to
                                // getFilePath. The row and list entry are dropped only when the
                                // move reports success and the target exists; a failed move leaves
                                // both in place.
                                if (FileMover.move(trashFile.getAbsolutePath(), fileToDeletePath.getAbsolutePath()) && fileToDeletePath.exists()) {
                                    Log.d("list", videofile.getFileDisplayName() + "");
                                    this.database.deleteDocument(videofile.getFileId());
                                    Context context = documentActivity2.activity;
                                    try {
                                        // Asks the media scanner to index the restored file so
                                        // that other apps can see it again.
                                        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                        mediaScanIntent.setData(Uri.fromFile(fileToDeletePath));
                                        context.sendBroadcast(mediaScanIntent);
                                        // Deletes any vault copy still left at the old path after
                                        // the move.
                                        File file2 = new File(videofile.getNewfilepath());
                                        if (file2.exists()) {
                                            file2.delete();
                                            file2.exists();
                                        }
                                        AppConstants.selectedVideos.remove(size2);
                                    } catch (Exception unused2) {
                                    }
                                }
                            } catch (Exception unused3) {
                            }
                        }
                        size2--;
                    }
                } catch (SQLiteConstraintException e2) {
                    // A constraint failure ends the whole run with null instead of "success"; in
                    // this mode it is also reported to Crashlytics.
                    e2.printStackTrace();
                    FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                    reporter.recordException(e2);
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                DeleteFilesTask deleteFilesTask = this;
                super.onPostExecute(str);
                // The database is closed and the action mode ended whatever the result, before the
                // result string is checked.
                deleteFilesTask.database.close();
                DeleteFilesTask deleteFilesTask2 = deleteFilesTask;
                ActionMode actionMode = deleteFilesTask.activity.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                // Only on "success" is the progress dialog dismissed and the list refreshed. A
                // non-empty selectedVideos makes the adapter redraw, while an empty one shows
                // emptyLayout (0 is View.VISIBLE). A short toast then reports the deletion.
                if (str.equalsIgnoreCase("success")) {
                    try {
                        DialogUtils.dismissSafely(deleteFilesTask2.progressDialog);
                        if (AppConstants.selectedVideos.size() > 0) {
                            RecyclerView.Adapter recyclerView = deleteFilesTask2.activity.adapter;
                            if (recyclerView != null) {
                                recyclerView.notifyDataSetChanged();
                            }
                        } else {
                            deleteFilesTask2.activity.emptyLayout.setVisibility(0);
                        }
                        String string = deleteFilesTask2.activity.getString(R.string.deleted);
                        Toast.makeText(deleteFilesTask2.activity.activity, string, 0).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                String str2 = (String) obj;
                DeleteFilesTask deleteFilesTask4 = this;
                super.onPostExecute(str2);
                // Same steps as mode 0; the two branches of this method run identical code.
                deleteFilesTask4.database.close();
                DeleteFilesTask deleteFilesTask5 = deleteFilesTask4;
                ActionMode actionMode2 = deleteFilesTask4.activity.actionMode;
                if (actionMode2 != null) {
                    actionMode2.finish();
                }
                if (str2.equalsIgnoreCase("success")) {
                    try {
                        DialogUtils.dismissSafely(deleteFilesTask5.progressDialog);
                        if (AppConstants.selectedVideos.size() > 0) {
                            RecyclerView.Adapter recyclerView2 = deleteFilesTask5.activity.adapter;
                            if (recyclerView2 != null) {
                                recyclerView2.notifyDataSetChanged();
                            }
                        } else {
                            deleteFilesTask5.activity.emptyLayout.setVisibility(0);
                        }
                        String string2 = deleteFilesTask5.activity.getString(R.string.deleted);
                        Toast.makeText(deleteFilesTask5.activity.activity, string2, 0).show();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                this.database = new VaultDatabase(this.activity.activity);
                Dialog dialog = new Dialog(this.activity.activity, R.style.DialogTheme);
                this.progressDialog = dialog;
                dialog.setContentView(R.layout.custom_deleting_progress_dailog);
                // setCancelable(false) stops the back button from closing the dialog while files
                // are still being processed.
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                return;
            default:
                super.onPreExecute();
                // Same setup as mode 0: the database opened here is the one doInBackground writes
                // to and onPostExecute closes.
                this.database = new VaultDatabase(this.activity.activity);
                Dialog dialog2 = new Dialog(this.activity.activity, R.style.DialogTheme);
                this.progressDialog = dialog2;
                dialog2.setContentView(R.layout.custom_deleting_progress_dailog);
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                return;
        }
    }
}
