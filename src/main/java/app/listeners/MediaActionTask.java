/*
 * Runs one of four background jobs, chosen by mode, through the usual order of callbacks:
 * onPreExecute shows a dialog, doInBackground does the work off the UI thread, and onPostExecute
 * closes the dialog and refreshes the screen. Modes 0 and 1 walk videoAdapter.selected in step
 * with the static ActivityVideo.hiddenVideos list. Mode 2 instead walks the static
 * VideoPickerActivity.selectedVideos list. Every other mode scans MediaStore for document files
 * and hands them to Activity_Alldocuments. Each branch casts context, so modes 0 to 2 need an
 * ActivityVideo and every other mode needs an Activity_Alldocuments.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.webkit.MimeTypeMap;

import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import app.vault.VaultFileManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dialogs.DialogUtils;
import app.base.BaseActivity;
import app.gallery.ui.AlbumAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

// mode 0 deletes, 1 restores and 2 hides the selected videos; any other mode loads the document list
public final class MediaActionTask extends AsyncTask {
    /**
     * Set in onPreExecute and closed in onPostExecute. For modes 0 to 2 it holds a ProgressDialog,
     * which onPostExecute casts back, so it must not be replaced while the task runs.
     */
    public Dialog dialog;
    public final BaseActivity context;
    /**
     * Fixed at construction, so all three callbacks take the same branch for one task.
     */
    public final int mode;

    public MediaActionTask(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.context = baseActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Modes 0 to 2 return the String "valid" or "invalid", and the default branch returns
        // null. onPostExecute casts the result to match the mode.
        switch (mode) {
            case 0:
                ActivityVideo videoActivity = (ActivityVideo) context;
                // One index i is used for both selected and hiddenVideos. hiddenVideos must
                // therefore hold at least selected.length entries, in the order the adapter was
                // built with. Flags are left set after the delete.
                for (int i = 0; i < videoActivity.videoAdapter.selected.length; i++) {
                    if (videoActivity.videoAdapter.selected[i]) {
                        String img = ((HidePhotoModel) ActivityVideo.hiddenVideos.get(i)).getImg();
                        new File(img).delete();
                        // The thumbnail has the same file name as the video. For example,
                        // "/v/a/clip.mp4" gives "clip.mp4", which is then deleted under
                        // videoThumbDir. A path with no slash gives lastIndexOf -1, so the whole
                        // string is used.
                        String substring = img.substring(img.lastIndexOf("/") + 1);
                        new File(VaultFileManager.videoThumbDir + substring).delete();
                        // The row is removed by matching id4 to the model's id. The results of the
                        // two file deletes are ignored, so the row goes even when a file was
                        // already missing.
                        videoActivity.database.getWritableDatabase().execSQL("delete from hideVideo where id4=?", new Object[]{((HidePhotoModel) ActivityVideo.hiddenVideos.get(i)).getId()});
                    }
                }
                return "valid";

            case 1:
                ActivityVideo videoActivity2 = (ActivityVideo) context;
                new VaultFileManager(videoActivity2.activity);

                // The index is shared with hiddenVideos, as in mode 0.
                for (int i2 = 0; i2 < videoActivity2.videoAdapter.selected.length; i2++) {
                    if (videoActivity2.videoAdapter.selected[i2]) {
                        // Each flagged entry is passed to restoreFile with its vault path
                        // (getImg), getImgPath and id. Its flag is then cleared, unlike in mode 0,
                        // so the adapter's selection ends up empty.
                        VaultFileManager.restoreFile(2, ((HidePhotoModel) ActivityVideo.hiddenVideos.get(i2)).getImg(), ((HidePhotoModel) ActivityVideo.hiddenVideos.get(i2)).getImgPath(), ((HidePhotoModel) ActivityVideo.hiddenVideos.get(i2)).getId());
                        videoActivity2.videoAdapter.selected[i2] = false;
                    }
                }
                return "valid";

            case 2:
                String[] strArr2 = (String[]) objArr;
                ActivityVideo videoActivity3 = (ActivityVideo) context;

                // An "invalid" result still reaches onPostExecute. That method compares only
                // against "error", so the picker list is still cleared and the video list
                // reloaded.
                if (VideoPickerActivity.selectedVideos == null || VideoPickerActivity.selectedVideos.isEmpty()) {
                    Log.e("AsyncTaskError", "mSelectedVideo is null or empty");
                    return "invalid";
                }

                Log.d("AsyncTask", "mSelectedVideo size: " + VideoPickerActivity.selectedVideos.size());
                // The loop position i3 goes to hideVideo as its first argument, together with the
                // path and the default folder name.
                for (int i3 = 0; i3 < VideoPickerActivity.selectedVideos.size(); i3++) {
                    try {
                        String videoPath = (String) VideoPickerActivity.selectedVideos.get(i3);
                        Log.d("AsyncTask", "Processing video: " + videoPath);

                        // hideVideo runs before the original is deleted. If it throws, the catch
                        // skips both deletes for that path, and the loop moves on to the next
                        // video.
                        videoActivity3.mediaStorage.hideVideo(i3, videoPath, VaultFileManager.defaultFolderName);

                        File videoFile = new File(videoPath);
                        if (videoFile.exists()) {
                            boolean deleted = videoFile.delete();
                            if (!deleted) {
                                Log.e("FileDeleteError", "Failed to delete file: " + videoPath);
                            }
                        } else {
                            Log.w("FileDeleteWarning", "File does not exist: " + videoPath);
                        }

                        // After the file itself, the MediaStore row whose DATA column equals the
                        // path is deleted, so the system media index stops listing it. If no row
                        // matched, only a warning is logged.
                        if (videoActivity3.getContentResolver().delete(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.Media.DATA + "=?",
                                new String[]{videoPath.replaceAll("'", "''")}) == 0) {
                            Log.w("ContentResolverWarning", "No rows deleted for path: " + videoPath);
                        }
                    } catch (Exception e) {
                        Log.e("AsyncTaskError", "Error processing video", e);
                        // Each failure is logged and reported for that one video, so one bad path
                        // does not stop the rest of the batch.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                return "valid";

            default:
                // Documents are found by querying the whole external Files collection and
                // filtering rows in Java, not in the query's selection.
                Activity_Alldocuments activityAlldocuments = (Activity_Alldocuments) context;

                ContentResolver contentResolver = activityAlldocuments.getContentResolver();

                Uri contentUri = MediaStore.Files.getContentUri("external");

                String[] projection = {
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Files.FileColumns.SIZE,
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.MEDIA_TYPE,
                        MediaStore.Files.FileColumns.MIME_TYPE
                };
                ArrayList<String> extensions = new ArrayList<>();
                extensions.add("pdf");
                extensions.add("csv");
                extensions.add("doc");
                extensions.add("docx");
                extensions.add("xls");
                extensions.add("xlsx");
                // Each extension is turned into a MIME type through MimeTypeMap. An extension with
                // no mapping adds null, which can never match, because null column values are
                // rejected before contains is called.
                ArrayList<String> mimeTypes = new ArrayList<>();
                Iterator<String> it = extensions.iterator();
                while (it.hasNext()) {
                    mimeTypes.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.next()));
                }
                // With a null selection, every row is returned, newest first by date_added.
                Cursor cursor = contentResolver.query(contentUri, projection, null, null, "date_added DESC");
                // A null cursor leaves documentFiles as it was, and the task returns null.
                if (cursor != null) {
                    // The MIME_TYPE column is read as a string and compared against MIME types.
                    // When it does not match, the file extension decides instead.
                    int mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                    // "_data" is the same column as FileColumns.DATA. Both column indexes are
                    // looked up once, before the loop.
                    int pathColumn = cursor.getColumnIndex("_data");
                    while (cursor.moveToNext()) {
                        String mimeType = cursor.getString(mimeTypeColumn);
                        String path = cursor.getString(pathColumn);
                        if (mimeType != null && path != null && mimeTypes.contains(mimeType)) {
                            // addFileFromCursor is given the cursor itself, so it reads the
                            // current row. The next moveToNext only happens after it returns.
                            Activity_Alldocuments.addFileFromCursor(activityAlldocuments, cursor);
                        } else {
                            // For example, "/x/report.PDF" gives "pdf", as the extension is
                            // lower-cased. A path with no dot, or a null _data value, gives
                            // "%20", which is never in the list.
                            int lastDot = path == null ? -1 : path.lastIndexOf('.');
                            String extension;
                            if (lastDot > 0) {
                                lastDot++;
                                extension = path.substring(lastDot).toLowerCase(Locale.ROOT);
                            } else {
                                extension = "%20";
                            }
                            // A row whose MIME type did not match is still added when its
                            // lower-cased extension is one of the six in the list.
                            if (extensions.contains(extension)) {
                                Activity_Alldocuments.addFileFromCursor(activityAlldocuments, cursor);
                            }
                        }
                    }
                    cursor.close();
                }
                // The default branch of onPostExecute casts this null to Void for super and does
                // not otherwise read it.
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs on the UI thread after doInBackground. The branch that closes the dialog must match
        // the kind of dialog that onPreExecute built for the same mode.
        switch (mode) {
            case 0:
                // Only the exact string "error" skips the refresh. Both "valid" and "invalid" go
                // on to reload.
                String str = (String) result;
                ((ProgressDialog) dialog).dismiss();
                if (!str.equals("error")) {
                    ActivityVideo videoActivity = (ActivityVideo) context;
                    // The action mode is finished first, so that the reloaded grid is drawn
                    // outside selection mode.
                    ActionMode actionMode = videoActivity.actionMode;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    // The video list and the folder list are reloaded from the activity once the
                    // background work is done.
                    ActivityVideo.loadVideos(videoActivity);
                    videoActivity.loadFolders();
                    return;
                }
                return;

            case 1:
                // Same steps as mode 0: the dialog is closed, selection mode ends, and videos and
                // folders are reloaded.
                String str2 = (String) result;
                ((ProgressDialog) dialog).dismiss();
                if (!str2.equals("error")) {
                    ActivityVideo videoActivity2 = (ActivityVideo) context;
                    ActionMode actionMode2 = videoActivity2.actionMode;
                    if (actionMode2 != null) {
                        actionMode2.finish();
                    }
                    ActivityVideo.loadVideos(videoActivity2);
                    videoActivity2.loadFolders();
                    return;
                }
                return;

            case 2:
                String str3 = (String) result;
                ((ProgressDialog) dialog).dismiss();
                if (!str3.equals("error")) {
                    // selectedVideos is static and shared with the picker. Clearing it here stops
                    // a later hide from working on the same paths again.
                    if (VideoPickerActivity.selectedVideos != null) {
                        VideoPickerActivity.selectedVideos.clear();
                    }
                    ActivityVideo videoActivity3 = (ActivityVideo) context;
                    ActivityVideo.loadVideos(videoActivity3);
                    videoActivity3.loadFolders();
                    return;
                }
                return;

            default:
                super.onPostExecute((Void) result);
                // The default dialog is a plain Dialog, not a ProgressDialog, so it is closed
                // through DialogUtils rather than by the cast used in the other modes.
                DialogUtils.dismissSafely(dialog);
                Activity_Alldocuments activityAlldocuments = (Activity_Alldocuments) context;
                Activity_Alldocuments mActivity = activityAlldocuments.activity;
                ArrayList documentFiles = activityAlldocuments.documentFiles;
                // The adapter is built in mode 1 and wired by setting its fields directly. Its
                // items are documentFiles, which addFileFromCursor filled during doInBackground.
                // Both activity and host are set to the screen's activity field.
                AlbumAdapter adapter = new AlbumAdapter(1);
                adapter.activity = mActivity;
                adapter.items = documentFiles;
                adapter.host = mActivity;

                // The new adapter is kept on the activity as fileAdapter and replaces whatever the
                // RecyclerView showed before.
                activityAlldocuments.fileAdapter = adapter;
                activityAlldocuments.recyclerView.setAdapter(adapter);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before doInBackground and stores the dialog that onPostExecute
        // later closes.
        switch (mode) {
            case 0:
                ActivityVideo videoActivity = (ActivityVideo) context;
                // With canceled-on-touch-outside set, a tap outside closes the progress dialog
                // while the background work carries on.
                ProgressDialog progressDialog = new ProgressDialog(videoActivity.activity);
                dialog = progressDialog;
                progressDialog.setMessage(videoActivity.getString(R.string.deleting));
                ((ProgressDialog) dialog).setCanceledOnTouchOutside(true);
                ((ProgressDialog) dialog).show();
                return;

            case 1:
                ActivityVideo videoActivity2 = (ActivityVideo) context;
                ProgressDialog progressDialog2 = new ProgressDialog(videoActivity2.activity);
                dialog = progressDialog2;
                progressDialog2.setMessage(videoActivity2.getString(R.string.restoring));
                ((ProgressDialog) dialog).setCanceledOnTouchOutside(true);
                ((ProgressDialog) dialog).show();
                return;

            case 2:
                ActivityVideo videoActivity3 = (ActivityVideo) context;
                ProgressDialog progressDialog3 = new ProgressDialog(videoActivity3.activity);
                dialog = progressDialog3;
                progressDialog3.setMessage(videoActivity3.getString(R.string.hiding));
                ((ProgressDialog) dialog).setCanceledOnTouchOutside(true);
                ((ProgressDialog) dialog).show();
                return;

            default:
                super.onPreExecute();
                // The document dialog uses the progress_dialog layout and is set not cancelable,
                // so it stays up until onPostExecute closes it.
                Dialog dialog1 = new Dialog(((Activity_Alldocuments) context).activity, R.style.DialogTheme);
                dialog = dialog1;
                dialog1.setContentView(R.layout.progress_dialog);
                dialog.setCancelable(false);
                dialog.show();
                return;
        }
    }
}
