package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.encoding.PrefsHelper;
import app.privacy.PrivacyPrompt;
import app.vault.AppConstants;

import com.google.android.material.internal.NavigationMenuItemView;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.CropAcitivity1;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.EditContactActivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;
import com.ss.gallerylock.vault.hidephoto.PermissionActivity;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.ChangeSecurityQueActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

import r.U0_2;

/**
 * Click handler shared by many screens. kind picks the branch and the runtime type target must
 * have.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;



    public ClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPickerActivity videoPickerActivity = (VideoPickerActivity) this.target;
                VideoPickerActivity activity = videoPickerActivity.activity;
                Dialog dialog = new Dialog(activity, 2132017495);
                dialog.setContentView(2131558811);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(2131363120);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(2131363122);
                ((TextView) dialog.findViewById(2131363127)).setText("Are you sure you want to move " + VideoPickerActivity.selectedVideos.size() + " item (s) in Gallery Lock?.");
                linearLayout.setOnClickListener(new DialogDismissListener(dialog, 4));
                // The confirm row hands back this listener, so the button handler can reach the
                // video screen through target.
                linearLayout2.setOnClickListener(new DialogButtonListener(this, dialog, 2));
                dialog.show();
                return;
            case 1:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                C7.s_2 listener = (C7.s_2) this.target;
                C7.k_2 gate = listener.g;
                // k on g is raised only around the q call and b call and lowered afterwards. g may
                // be null, so both steps are guarded. e runs only when the item is checkable and q
                // returned true.
                boolean checkedChanged = true;
                if (gate != null) {
                    gate.k = true;
                }
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean performed = listener.d.q(itemData, listener, 0);
                if (itemData == null || !itemData.isCheckable() || !performed) {
                    checkedChanged = false;
                } else {
                    listener.g.b(itemData);
                }
                C7.k_2 gate2 = listener.g;
                if (gate2 != null) {
                    gate2.k = false;
                }
                if (checkedChanged) {
                    listener.e();
                    return;
                }
                return;
            case 2:
                ((PrivacyPrompt) this.target).host.showPrivacyActivity();
                return;
            case 3:
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) this.target;
                int i = picker.g;
                // Toggles between 1 and 2. Any other value of g leaves the picker unchanged.
                if (i == 2) {
                    picker.e(1);
                    return;
                } else if (i == 1) {
                    picker.e(2);
                    return;
                } else {
                    return;
                }
            case 4:
                l.d_2 controller = (l.d_2) this.target;
                Message positiveMessage;
                Message message;
                // Only a click on g with i set sends anything. Message.obtain copies i, so i stays
                // usable for later clicks. Other views send no message.
                if (view == controller.g && (positiveMessage = controller.i) != null) {
                    message = Message.obtain(positiveMessage);
                } else {
                    Button negativeButton = controller.j;
                    Button neutralButton = controller.k_3;
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Posted after every click, whichever view was pressed.
                controller.y.obtainMessage(1, controller.b).sendToTarget();
                return;
            case 5:
                ((p.a_2) this.target).a();
                return;
            case 6:
                U0_2 presenter = ((Toolbar) this.target).O;
                // presenter may be null. Collapses only when an action view is expanded.
                MenuItemImpl expandedItem = presenter == null ? null : presenter.c;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 7:
                k3.f_2 cancelableDialog = (k3.f_2) this.target;
                // Cancels only while l is set and the dialog is showing.
                if (cancelableDialog.l && cancelableDialog.isShowing()) {
                    // The theme's close-on-touch-outside flag is read once and cached in m, with n
                    // marking it read. An unset attribute counts as true.
                    if (!cancelableDialog.n) {
                        TypedArray obtainStyledAttributes = cancelableDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        cancelableDialog.m = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        cancelableDialog.n = true;
                    }
                    if (cancelableDialog.m) {
                        cancelableDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                int sdkInt = Build.VERSION.SDK_INT;
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                // From API 30, all-files access comes first, then every camera permission. A null
                // activity or permission list counts as granted.
                if (sdkInt >= 30) {
                    boolean hasAllFilesAccess = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : true;
                    PermissionActivity currentActivity = permissionActivity.activity;
                    if (hasAllFilesAccess) {
                        PermissionActivity checkActivity = permissionActivity.activity;
                        String[] permissions = permissionActivity.cameraPermissions;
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
                            // "0" under "oneTime" sends the user to PIN setup and writes "0" under
                            // PIN_SETUP_KEY first. Any other value opens PrivateActivity. Both
                            // paths finish this screen.
                            if (PrefsHelper.getString(permissionActivity.activity, "oneTime").equals("0")) {
                                PrefsHelper.putString(permissionActivity.activity, AppConstants.firstTimeKey, "0");
                                permissionActivity.nextIntent = new Intent(permissionActivity.activity, SetPinLockActivity.class);
                            } else {
                                permissionActivity.nextIntent = new Intent(permissionActivity.activity, PrivateActivity.class);
                            }
                            permissionActivity.startActivity(permissionActivity.nextIntent);
                            permissionActivity.finish();
                            return;
                        }
                        // Only CAMERA is requested here, even though cameraPermissions may list
                        // more.
                        ActivityCompat.requestPermissions(permissionActivity.activity, new String[]{"android.permission.CAMERA"}, permissionActivity.cameraRequestCode);
                        return;
                    }
                    permissionActivity.requestAllFilesAccess();
                    return;
                } else if (PermissionActivity.hasPermissions(permissionActivity.activity, permissionActivity.storagePermissions)) {
                    if (PrefsHelper.getString(permissionActivity.activity, "oneTime").equals("0")) {
                        PrefsHelper.putString(permissionActivity.activity, AppConstants.firstTimeKey, "0");
                        permissionActivity.nextIntent = new Intent(permissionActivity.activity, SetPinLockActivity.class);
                    } else {
                        permissionActivity.nextIntent = new Intent(permissionActivity.activity, PrivateActivity.class);
                    }
                    permissionActivity.startActivity(permissionActivity.nextIntent);
                    permissionActivity.finish();
                    return;
                } else {
                    PermissionActivity requestActivity = permissionActivity.activity;
                    String[] storagePermissions = permissionActivity.storagePermissions;
                    if (!PermissionActivity.hasPermissions(requestActivity, storagePermissions)) {
                        ActivityCompat.requestPermissions(requestActivity, storagePermissions, permissionActivity.storageRequestCode);
                        return;
                    }
                    return;
                }
            case 9:
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                ((ActivityContact) this.target).startActivityForResult(intent, 1);
                return;
            case 10:
                CropAcitivity1 cropAcitivity1 = (CropAcitivity1) this.target;
                // The bitmap travels through a static field, not the result Intent. -1 is
                // RESULT_OK.
                EditContactActivity.croppedBitmap = cropAcitivity1.cropImageView.getCroppedBitmap();
                cropAcitivity1.setResult(-1);
                cropAcitivity1.finish();
                return;
            case 11:
                Audioactivity audioactivity = (Audioactivity) this.target;
                // 259 identifies this result in onActivityResult.
                audioactivity.startActivityForResult(new Intent(audioactivity.activity, AllSongsActivity.class), 259);
                return;
            case 12:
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
                // 260 identifies this result in onActivityResult.
                documentActivity.startActivityForResult(new Intent(documentActivity.activity, Activity_Alldocuments.class), 260);
                return;
            case 14:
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
                // Only an exactly empty answer is rejected. Whitespace passes.
                if (changeSecurityQueActivity.answerInput.getText().toString().equals("")) {
                    Toast.makeText(changeSecurityQueActivity.activity, changeSecurityQueActivity.getString(2131952273), 0).show();
                    return;
                }
                ChangeSecurityQueActivity activity6 = changeSecurityQueActivity.activity;
                Toast.makeText(activity6, changeSecurityQueActivity.getString(2131952256), 0).show();
                // The stored question is the title at the spinner's selected index, so the title
                // list and spinner order must match.
                PrefsHelper.putString(activity6, "securityQue", (String) AppConstants.getTitles(changeSecurityQueActivity).get(changeSecurityQueActivity.questionSpinner.getSelectedIndex()));
                PrefsHelper.putString(activity6, "securityAns", changeSecurityQueActivity.answerInput.getText().toString());
                changeSecurityQueActivity.finish();
                return;
        }
    }
}
