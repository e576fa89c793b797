/*
 * Tests the lock flow under Robolectric: routing from the permission screen, PIN and
 * security-question setup, unlocking, the forgot-PIN hint, changing the question, and break-in
 * photos taken after a wrong PIN. type enters a PIN by clicking keypad buttons looked up by
 * resource name. Two shadows replace the camera capture and the all-files-access check. State
 * lives in PrefsHelper values, the MyPrefs and welcome shared preferences, and the Intruder table
 * of VaultDatabase.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.encoding.PrefsHelper;
import app.vault.AppConstants;
import app.vault.VaultDatabase;
import com.ss.gallerylock.vault.hidephoto.PinActivity.ChangeSecurityQueActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Permissions, PIN setup, unlock, forgot PIN, security question, break-in photo. */
@RunWith(RobolectricTestRunner.class)
public class PinGateTest {
    /**
     * The application context reads and writes the same preferences and database as the activities
     * under test.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @org.junit.Before
    public void noRecords() {
        // the vault database lives on external storage, which outlives a test
        new VaultDatabase(app).getWritableDatabase().delete("Intruder", null, null);
    }

    /** The camera Robolectric provides hands over this frame as its JPEG. */
    @Implements(Camera.class)
    public static class FrameCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    static void type(Activity activity, String pin) {
        for (char c : pin.toCharArray()) {
            // Keypad ids are irregular: '0' maps to relpin0, '9' to relPIn9 and any other digit to
            // relPin plus the digit, so '5' becomes relPin5. An unknown name gives 0 from
            // getIdentifier, findViewById then returns null and the click throws.
            String name = c == '0' ? "relpin0" : c == '9' ? "relPIn9" : "relPin" + c;
            activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
        }
    }

    /** All-files access, as the Settings page grants it. */
    @Implements(android.os.Environment.class)
    public static class AllFiles extends ShadowEnvironment {
        /**
         * The flag is static, so it keeps its value between tests; each test that uses this shadow
         * sets it before building an activity.
         */
        static boolean allowed;

        @Implementation
        protected static boolean isExternalStorageManager() {
            return allowed;
        }
    }

    private Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns and gives null when none is left,
        // so each call sees the next launch.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(shadows = AllFiles.class)
    public void grantedPermissionsLeadToPinSetupFirstAndUnlockLater() {
        // With all-files access and CAMERA both granted and no oneTime value stored, the button
        // routes to PIN setup and stores firstTimeKey as "0".
        AllFiles.allowed = true;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        activity.findViewById(R.id.buttonGrantPermission).performClick();
        assertEquals(SetPinLockActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("0", PrefsHelper.getString(app, AppConstants.firstTimeKey));
        assertTrue(activity.isFinishing());

        // A oneTime value of "1" marks the PIN as already set, so the same button now routes to
        // the unlock screen.
        PrefsHelper.putString(app, "oneTime", "1");
        PermissionActivity again = Robolectric.setupActivity(PermissionActivity.class);
        again.findViewById(R.id.buttonGrantPermission).performClick();
        assertEquals(PrivateActivity.class.getName(), next(again).getComponent().getClassName());

        // a camera grant in the system dialog ends the first launch for the splash router
        again.onRequestPermissionsResult(again.CAMERA_REQUEST_CODE, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A camera grant clears IsFirstTimeLaunch in the welcome preferences.
        assertFalse(app.getSharedPreferences("welcome", 0).getBoolean("IsFirstTimeLaunch", true));
    }

    @Test
    @Config(shadows = AllFiles.class)
    public void refusedPermissionsKeepTheUserOnTheScreen() {
        // Without all-files access, the button opens the system settings page instead of
        // requesting CAMERA.
        AllFiles.allowed = false;
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        activity.findViewById(R.id.buttonGrantPermission).performClick();
        // without all-files access the settings page is opened
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, next(activity).getAction());

        AllFiles.allowed = true;
        activity.findViewById(R.id.buttonGrantPermission).performClick();
        // Once access is allowed, the same button requests CAMERA; a denial shows a toast and
        // keeps the activity open.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(activity.CAMERA_REQUEST_CODE, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow permission for camera access!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pinAndSecurityQuestionAreSavedThenTheVaultOpens() {
        SetPinLockActivity activity = Robolectric.setupActivity(SetPinLockActivity.class);
        // The first four digits are the entry and the next four the confirmation; a mismatch shows
        // a message in the pin entry's first child, and a matching pair saves pinLock and shows
        // the question form.
        type(activity, "1234");
        type(activity, "4321");
        assertEquals(activity.getString(R.string.str_pin_mismatch), text(activity, "pinEntryView"));
        type(activity, "1234");
        type(activity, "1234");
        assertEquals(View.VISIBLE, activity.questionLayout.getVisibility());
        assertEquals("1234", PrefsHelper.getString(app, "pinLock"));

        // Saving without an answer only shows str_toast1 and starts nothing.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.str_toast1), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));

        // Spinner indices start at zero while the question strings are numbered from one, so index
        // 2 saves security_que3.
        activity.securityQueSpinner.setSelectedIndex(2);
        activity.answerEdit.setText("Rex");
        activity.findViewById(R.id.btnSave).performClick();
        // A full save stores oneTime as "1" along with the question text and answer, then opens
        // MainActivity.
        assertEquals("1", PrefsHelper.getString(app, "oneTime"));
        assertEquals(activity.getString(R.string.security_que3), PrefsHelper.getString(app, "securityQue"));
        assertEquals("Rex", PrefsHelper.getString(app, "securityAns"));
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    private static String text(Activity activity, String pinEntryView) {
        // Reads the text of the first child TextView inside the pinEntryView layout.
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.pinEntryView)).getChildAt(0)).getText().toString();
    }

    @Test
    public void rightPinUnlocksWrongPinClearsTheDots() {
        PrefsHelper.putString(app, "pinLock", "2580");
        // With intruder set to "0", a wrong PIN records nothing, so the Intruder table stays
        // empty.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("intruder", "0").commit();
        PrivateActivity activity = Robolectric.setupActivity(PrivateActivity.class);
        // A wrong four-digit PIN starts nothing and clears the entered digits back to an empty
        // string.
        type(activity, "1111");
        assertNull(next(activity));
        assertEquals("", ((com.ss.gallerylock.vault.hidephoto.pinlock.PinEntryView) activity.findViewById(R.id.pinEntryView)).pin);
        assertEquals(0, new VaultDatabase(app).getIntruders().size());
        type(activity, "2580");
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void forgotPinShowsThePinForTheRightAnswerOnly() {
        PrefsHelper.putString(app, "pinLock", "2580");
        PrefsHelper.putString(app, "securityAns", "Rex");
        PrivateActivity activity = Robolectric.setupActivity(PrivateActivity.class);
        // Forgot-PIN shows the answer form. A wrong answer gives a toast, and the right one shows
        // str_hint_pin, a space and the stored PIN. Cancel returns to the lock layout.
        activity.forgotPasswordText.performClick();
        assertEquals(View.VISIBLE, activity.intruderLayout.getVisibility());
        activity.answerField.setText("Max");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.str_ans_wrong), ShadowToast.getTextOfLatestToast());
        activity.answerField.setText("Rex");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.str_hint_pin) + " 2580", activity.hintText.getText().toString());
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.VISIBLE, activity.lockLayout.getVisibility());
    }

    @Test
    public void securityQuestionCanBeChanged() {
        ChangeSecurityQueActivity activity = Robolectric.setupActivity(ChangeSecurityQueActivity.class);
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.str_toast1), ShadowToast.getTextOfLatestToast());
        // Index 4 saves security_que5, matching the zero-based offset used during setup.
        activity.questionSpinner.setSelectedIndex(4);
        ((EditText) activity.findViewById(R.id.answerEdit)).setText("Smith");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.security_que5), PrefsHelper.getString(app, "securityQue"));
        assertEquals("Smith", PrefsHelper.getString(app, "securityAns"));
        // A successful save finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = FrameCamera.class)
    public void wrongPinRecordsABreakInPhoto() {
        // A front-facing camera is registered at id 0 and CAMERA is granted, so a wrong PIN can
        // capture through FrameCamera; idling runs the posted capture and save.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PrefsHelper.putString(app, "pinLock", "2580");
        PrivateActivity activity = Robolectric.setupActivity(PrivateActivity.class);
        type(activity, "1357");
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList intruders = new VaultDatabase(app).getIntruders();
        assertEquals(1, intruders.size());
        Intruder intruder = (Intruder) intruders.get(0);
        // The record keeps the wrong PIN as typed and points at a non-empty image file.
        assertEquals("1357", intruder.getPassword());
        assertTrue(new File(intruder.getImgIntruder()).length() > 0);

        // Setting intruder to "0" between attempts stops any further recording, so the count stays
        // at 1.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("intruder", "0").commit();
        type(activity, "1358");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new VaultDatabase(app).getIntruders().size());
    }
}
