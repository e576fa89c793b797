/*
 * Checks an album name typed into a dialog and creates the album on the owning media screen. Code
 * 0 treats the owner as the video screen, and any other code treats it as the photo screen. An
 * empty entry marks the field as required and focuses it. A name made only of letters, dots,
 * question marks and spaces is saved; the field is then cleared, the dialog closed and the folder
 * list reloaded. Any other entry shows a toast and leaves the dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;

import app.base.BaseActivity;

public final class InputDialogListener implements View.OnClickListener {

    public final Dialog dialog;
    public final EditText input;
    public final int type;
    /**
     * Must be an ActivityVideo for code 0 and an ActivityPhoto otherwise; a mismatch throws
     * ClassCastException as soon as a non-empty name is entered.
     */
    public final BaseActivity owner;


    public InputDialogListener(BaseActivity owner, EditText input, Dialog dialog, int i) {
        this.type = i;
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // The empty check comes first because the pattern ends in * and would otherwise
                // accept an empty string.
                if (this.input.getText().toString().isEmpty()) {
                    this.input.setError("Required Field");
                    this.input.requestFocus();
                } else if (this.input.getText().toString().matches("[a-zA-Z.? ]*")) {
                    ActivityVideo activityVideo = (ActivityVideo)this.owner;
                    activityVideo.preferenceHelper.addAlbumVideo(activityVideo.activity, this.input.getText().toString());
                    // The field is cleared and the dialog closed before loadFolders, which runs
                    // after the album has been stored.
                    this.input.setText("");
                    this.dialog.dismiss();
                    activityVideo.loadFolders();
                } else {
                    ActivityVideo activityVideo = (ActivityVideo)this.owner;
                    Toast.makeText(activityVideo, activityVideo.getString(2131952233), 1).show();
                }
                break;

            default:
                if (this.input.getText().toString().isEmpty()) {
                    this.input.setError("Required Field");
                    this.input.requestFocus();
                } else if (this.input.getText().toString().matches("[a-zA-Z.? ]*")) {
                    // Same steps as the video branch, but the album is saved through
                    // settingsHelper.addAlbumImage.
                    ActivityPhoto activityPhoto = (ActivityPhoto)this.owner;
                    activityPhoto.settingsHelper.addAlbumImage(activityPhoto.activity, this.input.getText().toString());
                    this.input.setText("");
                    this.dialog.dismiss();
                    activityPhoto.loadFolders();
                } else {
                    ActivityPhoto activityPhoto = (ActivityPhoto)this.owner;
                    Toast.makeText(activityPhoto, activityPhoto.getString(2131952233), 1).show();
                }
                break;
        }
    }
}
