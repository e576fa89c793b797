/*
 * Gates entry to the vault until the needed access is granted, with the grant button wired to a
 * ClickListener. Results arrive in onRequestPermissionsResult, handled per request code. Storage
 * (23) needs the first result granted. All-files (24) on Android 11+ needs all-files access and
 * then camera, asking for camera with code 25 if missing. Camera (25) needs camera and, on Android
 * 11+, all-files access, otherwise it restarts requestAllFilesAccess. On success it stores
 * IsFirstTimeLaunch as false, opens SetPinLockActivity or PrivateActivity depending on oneTime,
 * and finishes.
 */
package com.ss.gallerylock.vault.hidephoto;

import app.listeners.ClickListener;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity;

import app.encoding.PrefsHelper;

import app.vault.AppConstants;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;

import app.adapter2.MultiAdapter;

public class PermissionActivity extends BaseActivity {

    public final int PERMISSION_STORAGE = 23;
    /**
     * The codes are derived one from the next: ALL_FILES_REQUEST_CODE is 24 and
     * CAMERA_REQUEST_CODE is 25, so the three result branches stay distinct.
     */
    public final int ALL_FILES_REQUEST_CODE = PERMISSION_STORAGE + 1;
    public final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public final PermissionActivity self = this;
    public MultiAdapter multiAdapter;
    public Intent nextIntent;
    public final int CAMERA_REQUEST_CODE = ALL_FILES_REQUEST_CODE + 1;

    public final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};


    /**
     * Applies the same rule as MainActivity's helper. On Android 11+ only all-files access counts
     * and the list is ignored. Earlier, every listed permission must be granted, and a null
     * context or list passes.
     */
    public static boolean hasPermissions(PermissionActivity context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ scoped storage
            return Environment.isExternalStorageManager();
        } else {
            if (context != null && permissions != null) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Does nothing below Android 11. On 11+ it first requests the runtime permissions with
     * ALL_FILES_REQUEST_CODE, then opens this app's all-files settings page. If that page cannot
     * start, it falls back to the generic list.
     */
    public final void requestAllFilesAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(self,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    ALL_FILES_REQUEST_CODE);
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, ALL_FILES_REQUEST_CODE);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, ALL_FILES_REQUEST_CODE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);
        // Must exist before any permission result arrives, because every success path casts
        // multiAdapter.target to a SharedPreferences.Editor.
        multiAdapter = new MultiAdapter(this);
        Button buttonGrantPermission = findViewById(R.id.buttonGrantPermission);
        buttonGrantPermission.setOnClickListener(new ClickListener(this, 8));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_STORAGE) {
            // Only grantResults[0] is checked. An empty array, as when the dialog is cancelled,
            // counts as denied: it shows a toast and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) multiAdapter.target;
                editor.putBoolean("IsFirstTimeLaunch", false);
                editor.commit();
                Intent intent;
                // A stored oneTime of "0" leads to PIN setup and also records firstTimeKey as "0".
                // Any other value goes to PrivateActivity.
                if (PrefsHelper.getString(self, "oneTime").equals("0")) {
                    PrefsHelper.putString(self, AppConstants.firstTimeKey, "0");
                    intent = new Intent(self, SetPinLockActivity.class);
                } else {
                    intent = new Intent(self, PrivateActivity.class);
                }
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(PermissionActivity.this, "permission denied.", Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (requestCode == ALL_FILES_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Checks the live all-files state. If access is still missing, it only shows a
                // toast and leaves the screen open for another try.
                if (Environment.isExternalStorageManager()) {
                    // Camera is also required. If it is missing, it is requested with
                    // CAMERA_REQUEST_CODE, and handling continues in that branch.
                    for (String permission : cameraPermissions) {
                        if (ContextCompat.checkSelfPermission(self, permission) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(self, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                            return;
                        }
                    }
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) multiAdapter.target;
                    editor.putBoolean("IsFirstTimeLaunch", false);
                    editor.commit();
                    Intent intent;
                    if (PrefsHelper.getString(self, "oneTime").equals("0")) {
                        PrefsHelper.putString(self, AppConstants.firstTimeKey, "0");
                        intent = new Intent(self, SetPinLockActivity.class);
                    } else {
                        intent = new Intent(self, PrivateActivity.class);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(PermissionActivity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean isPermissionGiven = true;
                // Below Android 11, camera alone is enough. On 11+, missing all-files access
                // restarts requestAllFilesAccess instead of moving on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    isPermissionGiven = Environment.isExternalStorageManager();
                }
                if (isPermissionGiven) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) multiAdapter.target;
                    editor.putBoolean("IsFirstTimeLaunch", false);
                    editor.commit();
                    Intent intent;
                    if (PrefsHelper.getString(self, "oneTime").equals("0")) {
                        PrefsHelper.putString(self, AppConstants.firstTimeKey, "0");
                        intent = new Intent(self, SetPinLockActivity.class);
                    } else {
                        intent = new Intent(self, PrivateActivity.class);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    requestAllFilesAccess();
                }
            } else {
                // Camera denied, or an empty result, shows a toast and keeps this screen open
                // rather than finishing.
                Toast.makeText(PermissionActivity.this, "Allow permission for camera access!", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
