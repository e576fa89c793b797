/*
 * Runs a delete, restore or hide of photos off the main thread, behind a progress dialog.
 * onPreExecute shows the dialog with a message chosen by mode, and doInBackground does the file
 * work. onPostExecute then dismisses the dialog, ends the selection mode and reloads the photo and
 * album lists. Modes 0 and 1 work on the host ActivityPhoto's selected hidden photos. Any other
 * mode works on the static ImagePickerActivity.selectedImages list, which is cleared only when
 * mode is 2.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;

import app.vault.VaultFileManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import java.io.File;

/**
 * The photo counterpart of MediaActionTask: mode 0 deletes and 1 restores the selected photos, 2
 * hides the photos picked in ImagePickerActivity into the open album.
 */
public final class PhotoFileTask extends AsyncTask {
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is null until the task starts.
     */
    public ProgressDialog dialog;
    public final ActivityPhoto context;
    public final int mode;

    public PhotoFileTask(ActivityPhoto activity, int mode) {
        this.context = activity;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        ActivityPhoto photoActivity = this.context;
        // Modes 0 and 1 share one loop over the selection; every other mode value falls to the
        // hiding branch.
        switch (mode) {
            case 0:
            case 1:
                new VaultFileManager(photoActivity.activity);
                // Index i of the adapter's selected array is used as the index into hiddenPhotos,
                // so the two must stay aligned. For example, selected[3] == true acts on
                // hiddenPhotos.get(3).
                for (int i = 0; i < photoActivity.photoAdapter.selected.length; i++) {
                    if (photoActivity.photoAdapter.selected[i]) {
                        HidePhotoModel photo = (HidePhotoModel) photoActivity.hiddenPhotos.get(i);
                        if (mode == 0) {
                            // Deleting removes the vault file first, then the database row with
                            // the photo's id.
                            new File(photo.getImg()).delete();
                            photoActivity.photoDatabase.deletePhoto(photo.getId());
                        } else {
                            VaultFileManager.restoreFile(1, photo.getImg(), photo.getImgPath(), photo.getId());
                        }
                    }
                }
                return "valid";
            default:
                // The loop index i is passed to hideImage along with the path and the default
                // album name.
                for (int i = 0; i < ImagePickerActivity.selectedImages.size(); i++) {
                    String imagePath = (String) ImagePickerActivity.selectedImages.get(i);
                    // Each image has its own try block, so one failure is logged and reported to
                    // Crashlytics while the loop goes on to the next path.
                    try {
                        VaultFileManager.hideImage(i, imagePath, VaultFileManager.defaultFolderName);
                        // As with videos, the original and its media row go once the copy is made.
                        new File(imagePath).delete();
                        // Removes the MediaStore row whose DATA column equals the original path,
                        // so the system gallery no longer lists the deleted file.
                        photoActivity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?", new String[]{imagePath});
                    } catch (Exception e) {
                        Log.e("AsyncTaskError", "Error processing image", e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return "valid";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        dialog.dismiss();
        if (mode == 2) {
            // Cleared after hiding so the next picker session starts with an empty selection.
            ImagePickerActivity.selectedImages.clear();
        }
        ActionMode actionMode = context.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        // Both reloads run after any mode, so the grid and the album list show the changed
        // contents.
        ActivityPhoto.loadPhotos(context);
        context.loadFolders();
    }

    @Override
    public final void onPreExecute() {
        dialog = new ProgressDialog(context.activity);
        dialog.setMessage(context.getString(mode == 0 ? R.string.deleting : mode == 1 ? R.string.restoring : R.string.hiding));
        // A touch outside closes the dialog but does not stop the task; dismiss still runs in
        // onPostExecute.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
