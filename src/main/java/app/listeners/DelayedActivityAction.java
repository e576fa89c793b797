/*
 * A Runnable that picks its action from the kind number fixed at construction, then casts the
 * stored target to the type that branch expects. Most kinds dismiss a screen's progress or loading
 * dialog and then show that screen's interstitial ad through its activity field. Kinds 1 and 7
 * dismiss a DeleteFolderConfirmListener's dialog and reach the host screen through the listener's
 * parent. The kind and the target must match, or run fails with a ClassCastException.
 */
package app.listeners;

import app.appopen.AppOpenManager;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

/**
 * Runs one second after a screen put up its progress dialog: closes it and shows the loaded
 * interstitial; AdFullScreenCallback goes on when the ad is closed. Kinds 1 and 7 instead close
 * the folder-delete dialog and reload the albums; kind 22 closes the app-open ad's loading dialog.
 */
public final class DelayedActivityAction implements Runnable {
    /**
     * Selects the branch in run; any value not listed there falls through to the
     * ImagePickerActivity branch.
     */
    public final int kind;
    /**
     * Held as Object and cast on every run, so the caller must pass the type the kind's branch
     * casts to.
     */
    public final Object target;

    public DelayedActivityAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ActivityVideo host = (ActivityVideo) this.target;
                // The dialog is dismissed before the ad is shown, so it is not left open behind
                // the ad.
                host.progressDialog.dismiss();
                host.interstitialAd.show(host.activity);
                return;
            }
            case 1: {
                // The parent must be a FolderLongClickListener whose host is an ActivityVideo;
                // kind 7 makes the same walk but expects an ActivityPhoto.
                DeleteFolderConfirmListener listener = (DeleteFolderConfirmListener) this.target;
                listener.dialog.dismiss();
                ((ActivityVideo) ((FolderLongClickListener) listener.parent).host).loadFolders();
                return;
            }
            case 2: {
                VideoPickerActivity picker = (VideoPickerActivity) this.target;
                picker.progressDialog.dismiss();
                picker.interstitialAd.show(picker.activity);
                return;
            }
            case 3: {
                AllSongsActivity picker = (AllSongsActivity) this.target;
                picker.loadingDialog.dismiss();
                picker.interstitialAd.show(picker.activity);
                return;
            }
            case 4: {
                Activity_Alldocuments picker = (Activity_Alldocuments) this.target;
                picker.progressDialog.dismiss();
                picker.interstitialAd.show(picker.activity);
                return;
            }
            case 5: {
                ActivityPhoto host = (ActivityPhoto) this.target;
                host.progressDialog.dismiss();
                host.interstitialAd.show(host.activity);
                return;
            }
            // Kind 22 is the only branch that hands the whole action to a method on the target.
            case 22:
                ((AppOpenManager) this.target).dismissLoadingDialog();
                return;
            case 7: {
                DeleteFolderConfirmListener listener = (DeleteFolderConfirmListener) this.target;
                listener.dialog.dismiss();
                ((ActivityPhoto) ((FolderLongClickListener) listener.parent).host).loadFolders();
                return;
            }
            // Every kind not matched above lands here, for example 6 or any negative value, and
            // each expects an ImagePickerActivity.
            default: {
                ImagePickerActivity picker = (ImagePickerActivity) this.target;
                picker.progressDialog.dismiss();
                picker.interstitialAd.show(picker.activity);
                return;
            }
        }
    }
}
