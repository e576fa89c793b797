/*
 * Picks the action by comparing the tapped item's text with fixed English labels. Any label that
 * does not match, including a translated one, falls through to a plain dismiss. The camera branch
 * first creates the target file, then hands the camera app a content URI for it.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ss.gallerylock.vault.hidephoto.ActivityContact.EditContactActivity;

/**
 * The contact photo dialog: take a photo with the camera (request 1, into the file made by
 * createImageFile), choose one from the gallery (request 2), or cancel.
 */
public final class PhotoOptionsListener implements DialogInterface.OnClickListener {
    public final EditContactActivity activity;
    public final CharSequence[] items;

    public PhotoOptionsListener(EditContactActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This is an exact, case-sensitive string match on the label, not a match on its position.
        if (items[which].equals("Take Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus ".fileprovider", and it has to match a
            // provider declared for the app, or getUriForFile fails.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", EditContactActivity.createImageFile(activity)));
            // Without this grant, the camera app could not write the photo to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 1);
        } else if (items[which].equals("Choose from Gallery")) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        } else {
            // Any other label, including cancel, only closes the dialog.
            dialog.dismiss();
        }
    }
}
