/*
 * Runs the confirm button of a dialog, picking one of ten actions by kind. The actions start a
 * MediaActionTask, HideMediaTask or PhotoFileTask on an activity, wipe the intruder alerts, delete
 * the photo being viewed, or close a picker activity. owner is untyped: depending on kind it is a
 * VideoActionListener, a ClickListener, a PhotoMenuClickListener or the activity itself, and each
 * branch casts it to match. Each branch wraps its work in a try that only prints exceptions and
 * then calls DialogUtils.dismissSafely, so the dialog still closes when the action inside the try
 * throws.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.gallery.PhotoFileTask;
import app.gallery.PhotoMenuClickListener;
import app.hidemedia.HideMediaTask;
import app.dialogs.DialogUtils;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import java.io.File;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Cases 0 to 8 are explicit; any other value, including 9, takes the default image-picker
     * close.
     */
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public DialogButtonListener(Object target, Dialog popup, int variant) {
        this.kind = variant;
        this.owner = target;
        this.dialog = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                try {
                    // Case 0 runs MediaActionTask variant 1 and case 1 runs variant 0, both on the
                    // ActivityVideo reached through the VideoActionListener. execute() gets an
                    // empty argument array.
                    MediaActionTask task = new MediaActionTask(((VideoActionListener) this.owner).activity, 1);
                    task.execute(new String[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
            case 1: {
                try {
                    MediaActionTask task = new MediaActionTask(((VideoActionListener) this.owner).activity, 0);
                    task.execute(new String[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
            case 2: {
                try {
                    VideoPickerActivity picker = (VideoPickerActivity) ((ClickListener) this.owner).target;
                    // When picker.interstitialAd is set, the progress dialog is shown and
                    // DelayedActivityAction variant 2 runs one second later. Otherwise the picker
                    // finishes at once.
                    if (picker.interstitialAd != null) {
                        picker.progressDialog.show();
                        new Handler().postDelayed(new DelayedActivityAction(picker, 2), 1000L);
                    } else {
                        picker.finish();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
            case 3: {
                try {
                    // HideMediaTask variant 1, with the AllSongsActivity owner as its activity.
                    HideMediaTask hideTask = new HideMediaTask((AllSongsActivity) this.owner, 1);
                    hideTask.execute(new Void[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
            case 4: {
                try {
                    BreakinAlertdataActivity dlg = (BreakinAlertdataActivity) ((ClickListener) this.owner).target;
                    BreakinAlertdataActivity activity = (BreakinAlertdataActivity) ((ClickListener) this.owner).target;
                    // A null where clause deletes every row in the Intruder table. The in-memory
                    // list is cleared and the adapter refreshed so the screen matches, the header
                    // is set GONE and the empty layout VISIBLE. dlg and activity are the same
                    // object.
                    dlg.alertLoader.getWritableDatabase().delete("Intruder", (String) null, (String[]) null);
                    activity.alerts.clear();
                    activity.alertAdapter.notifyDataSetChanged();
                    activity.listHeader.setVisibility(8);
                    activity.emptyLayout.setVisibility(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
            case 5: {
                try {
                    // HideMediaTask variant 2, with the Activity_Alldocuments owner.
                    HideMediaTask hideTask = new HideMediaTask((Activity_Alldocuments) this.owner, 2);
                    hideTask.execute(new Void[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
            case 6: {
                // Declared before the try so host stays in scope for the empty check that follows
                // the dismissal.
                ActivityPhoto host = (ActivityPhoto) this.owner;
                try {
                    // Each step reads the pager's current index: the image file is deleted from
                    // disk, then its database row by id, then its entry in hiddenPhotos. Removing
                    // it from the list last keeps the first two lookups on the same model.
                    new File(((HidePhotoModel) host.hiddenPhotos.get(host.photoPager.getCurrentItem())).getImg()).delete();
                    host.photoDatabase.deletePhoto(((HidePhotoModel) host.hiddenPhotos.get(host.photoPager.getCurrentItem())).getId());
                    host.hiddenPhotos.remove(host.photoPager.getCurrentItem());
                    host.folderStore.notifyDataSetChanged();
                    // Toast length 0 is LENGTH_SHORT, and the text comes from a string resource.
                    // loadPhotos then rebuilds the host's photo data.
                    Toast.makeText(host.activity, host.getString(2131952224), 0).show();
                    ActivityPhoto.loadPhotos(host);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                // Runs even if the delete threw. Once no photos remain, the empty layout is shown
                // and the activity finishes; for example, deleting the only photo leaves size 0
                // and closes the screen.
                if (host.hiddenPhotos.size() <= 0) {
                    host.emptyLayout.setVisibility(0);
                    host.finish();
                }
                return;
            }
            case 7: {
                try {
                    // Case 7 runs PhotoFileTask variant 1 and case 8 runs variant 0, both on the
                    // ActivityPhoto held by the PhotoMenuClickListener.
                    PhotoFileTask task = new PhotoFileTask(((PhotoMenuClickListener) this.owner).photoActivity, 1);
                    task.execute(new String[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
            case 8: {
                try {
                    PhotoFileTask task = new PhotoFileTask(((PhotoMenuClickListener) this.owner).photoActivity, 0);
                    task.execute(new String[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
            default: {
                try {
                    // Same close path as case 2, but for ImagePickerActivity and with
                    // DelayedActivityAction variant 8.
                    ImagePickerActivity picker = (ImagePickerActivity) ((ClickListener) this.owner).target;
                    if (picker.interstitialAd != null) {
                        picker.progressDialog.show();
                        new Handler().postDelayed(new DelayedActivityAction(picker, 8), 1000L);
                    } else {
                        picker.finish();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            }
        }
    }
}
