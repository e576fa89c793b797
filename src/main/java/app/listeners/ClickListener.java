/*
 * Handles button clicks for many screens through one View.OnClickListener; an integer kind picks
 * the behaviour and the type the stored target is cast to. Some kinds open a confirmation dialog
 * whose buttons get listeners built around this object or the dialog. Other kinds start a picker
 * activity for a result, return a cropped image, route a permission screen to its next step, or
 * save a security question and answer to preferences. The listener keeps no state beyond its kind
 * and target, so callers must pair each kind with an object of the matching activity type.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.encoding.PrefsHelper;
import app.vault.AppConstants;

// code whose classes are not in this version (out of the build): see ClickListener.cut.java
import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.CropAcitivity1;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.EditContactActivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;
import com.ss.gallerylock.vault.hidephoto.PermissionActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.ChangeSecurityQueActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity;

public final class ClickListener implements View.OnClickListener {
    /**
     * Kinds without a case of their own, such as 1 or 3, reach the default branch and treat the
     * target as a ChangeSecurityQueActivity.
     */
    public final int kind;
    /**
     * Cast according to kind when the view is clicked, so a mismatched pair throws
     * ClassCastException at that moment.
     */
    public final Object target;



    public ClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The dialog is built on the activity's own activity field as context. Its message
                // counts the static selectedVideos list; for example, 3 selected gives "move 3
                // item (s)".
                VideoPickerActivity videoPickerActivity = (VideoPickerActivity) this.target;
                VideoPickerActivity activity = videoPickerActivity.activity;
                Dialog dialog = new Dialog(activity, 2132017495);
                dialog.setContentView(2131558811);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(2131363120);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(2131363122);
                ((TextView) dialog.findViewById(2131363127)).setText("Are you sure you want to move " + VideoPickerActivity.selectedVideos.size() + " item (s) in Gallery Lock?.");
                // The first button only gets a dismiss listener for the dialog. The second gets a
                // DialogButtonListener holding this listener, and through it the target.
                linearLayout.setOnClickListener(new DialogDismissListener(dialog, 4));
                linearLayout2.setOnClickListener(new DialogButtonListener(this, dialog, 2));
                dialog.show();
                return;
            // Kind 2 returns at once, so a click has no effect.
            case 2:
                // code whose classes are not in this version (out of the build): see ClickListener.cut.java
                return;
            case 8:
                // From API 30 on, all-files access is checked first and then the camera
                // permissions. On older versions the storage permissions alone decide.
                int sdkInt = Build.VERSION.SDK_INT;
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                if (sdkInt >= 30) {
                    // The inner SDK test repeats the outer one, so here the value is just
                    // Environment.isExternalStorageManager().
                    boolean hasAllFilesAccess = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : true;
                    PermissionActivity currentActivity = permissionActivity.self;
                    if (hasAllFilesAccess) {
                        PermissionActivity checkActivity = permissionActivity.self;
                        String[] permissions = permissionActivity.cameraPermissions;
                        // Starts true, so a null activity or a null permission array counts as
                        // granted. The loop clears it at the first permission whose check is not
                        // PERMISSION_GRANTED (0).
                        boolean granted = true;
                        if (!(checkActivity == null || permissions == null)) {
                            int length = permissions.length;
                            int index = 0;
                            while (true) {
                                if (index >= length) {
                                    break;
                                } else if (ContextCompat.checkSelfPermission(checkActivity, permissions[index]) != 0) {
                                    granted = false;
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                        if (granted) {
                            // A stored "oneTime" of "0" writes "0" under the first-time key and
                            // leads to SetPinLockActivity; any other value leads to
                            // PrivateActivity. The permission screen then finishes.
                            if (PrefsHelper.getString(permissionActivity.self, "oneTime").equals("0")) {
                                PrefsHelper.putString(permissionActivity.self, AppConstants.firstTimeKey, "0");
                                permissionActivity.nextIntent = new Intent(permissionActivity.self, SetPinLockActivity.class);
                            } else {
                                permissionActivity.nextIntent = new Intent(permissionActivity.self, PrivateActivity.class);
                            }
                            permissionActivity.startActivity(permissionActivity.nextIntent);
                            permissionActivity.finish();
                            return;
                        }
                        // With all-files access held but a camera permission missing, only CAMERA
                        // is requested, under CAMERA_REQUEST_CODE; this click does not navigate.
                        ActivityCompat.requestPermissions(permissionActivity.self, new String[]{"android.permission.CAMERA"}, permissionActivity.CAMERA_REQUEST_CODE);
                        return;
                    }
                    // Without all-files access nothing else is checked, and the activity's
                    // requestAllFilesAccess takes over.
                    permissionActivity.requestAllFilesAccess();
                    return;
                } else if (PermissionActivity.hasPermissions(permissionActivity.self, permissionActivity.storagePermissions)) {
                    if (PrefsHelper.getString(permissionActivity.self, "oneTime").equals("0")) {
                        PrefsHelper.putString(permissionActivity.self, AppConstants.firstTimeKey, "0");
                        permissionActivity.nextIntent = new Intent(permissionActivity.self, SetPinLockActivity.class);
                    } else {
                        permissionActivity.nextIntent = new Intent(permissionActivity.self, PrivateActivity.class);
                    }
                    permissionActivity.startActivity(permissionActivity.nextIntent);
                    permissionActivity.finish();
                    return;
                } else {
                    PermissionActivity requestActivity = permissionActivity.self;
                    String[] storagePermissions = permissionActivity.storagePermissions;
                    // This check repeats the one above, so the request always runs when this
                    // branch is reached.
                    if (!PermissionActivity.hasPermissions(requestActivity, storagePermissions)) {
                        ActivityCompat.requestPermissions(requestActivity, storagePermissions, permissionActivity.PERMISSION_STORAGE);
                        return;
                    }
                    return;
                }
            case 9:
                // Opens the system contact picker on the Contacts URI, with request code 1 for the
                // result.
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                ((ActivityContact) this.target).startActivityForResult(intent, 1);
                return;
            case 10:
                CropAcitivity1 cropAcitivity1 = (CropAcitivity1) this.target;
                // The cropped bitmap is handed back through the static
                // EditContactActivity.pictureBitmap field. The activity then finishes with
                // RESULT_OK (-1) and no result data.
                EditContactActivity.pictureBitmap = cropAcitivity1.cropView.getCroppedBitmap();
                cropAcitivity1.setResult(-1);
                cropAcitivity1.finish();
                return;
            case 11:
                Audioactivity audioactivity = (Audioactivity) this.target;
                // Kinds 11 and 13 open the song and document lists for a result, under request
                // codes 259 and 260.
                audioactivity.startActivityForResult(new Intent(audioactivity.activity, AllSongsActivity.class), 259);
                return;
            case 12:
                // Same dialog pattern as kind 0, but with a different layout, TextView buttons and
                // no item count. Confirming uses DialogButtonListener kind 4.
                BreakinAlertdataActivity activity5 = ((BreakinAlertdataActivity) this.target).activity;
                Dialog dialog2 = new Dialog(activity5, 2132017495);
                dialog2.setContentView(2131558580);
                TextView textView = (TextView) dialog2.findViewById(2131363120);
                TextView textView2 = (TextView) dialog2.findViewById(2131363122);
                textView.setOnClickListener(new DialogDismissListener(dialog2, 10));
                textView2.setOnClickListener(new DialogButtonListener(this, dialog2, 4));
                dialog2.show();
                return;
            case 13:
                DocumentActivity documentActivity = (DocumentActivity) this.target;
                documentActivity.startActivityForResult(new Intent(documentActivity.activity, Activity_Alldocuments.class), 260);
                return;
            case 14:
                // Image counterpart of kind 0: the message counts
                // ImagePickerActivity.selectedImages, and the buttons use dismiss kind 20 and
                // button kind 9.
                ImagePickerActivity imagePickerActivity = ((ImagePickerActivity) this.target).activity;
                Dialog dialog3 = new Dialog(imagePickerActivity, 2132017495);
                dialog3.setContentView(2131558811);
                LinearLayout linearLayout3 = (LinearLayout) dialog3.findViewById(2131363120);
                LinearLayout linearLayout4 = (LinearLayout) dialog3.findViewById(2131363122);
                ((TextView) dialog3.findViewById(2131363127)).setText("Are you sure you want to move " + ImagePickerActivity.selectedImages.size() + " item (s) in Gallery Lock?.");
                linearLayout3.setOnClickListener(new DialogDismissListener(dialog3, 20));
                linearLayout4.setOnClickListener(new DialogButtonListener(this, dialog3, 9));
                dialog3.show();
                return;
            default:
                ChangeSecurityQueActivity changeSecurityQueActivity = (ChangeSecurityQueActivity) this.target;
                // An empty answer only shows a short toast and keeps the screen open; nothing is
                // saved.
                if (changeSecurityQueActivity.answerInput.getText().toString().equals("")) {
                    Toast.makeText(changeSecurityQueActivity.activity, changeSecurityQueActivity.getString(2131952273), 0).show();
                    return;
                }
                ChangeSecurityQueActivity activity6 = changeSecurityQueActivity.activity;
                Toast.makeText(activity6, changeSecurityQueActivity.getString(2131952256), 0).show();
                // The saved question is the title at the spinner's selected index in
                // AppConstants.getTitles, so the spinner must list the same titles in the same
                // order. Question and answer are stored as plain strings.
                PrefsHelper.putString(activity6, "securityQue", (String) AppConstants.getTitles(changeSecurityQueActivity).get(changeSecurityQueActivity.questionSpinner.getSelectedIndex()));
                PrefsHelper.putString(activity6, "securityAns", changeSecurityQueActivity.answerInput.getText().toString());
                changeSecurityQueActivity.finish();
                return;
        }
    }
}
