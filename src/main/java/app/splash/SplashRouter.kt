/*
 * Chooses the screen that follows the splash, starts it and finishes the current activity. On
 * first launch it stores intruder "1" and opens PermissionActivity. Otherwise a oneTime value of
 * "0" leads to SetPinLockActivity. In every other case, a permission check picks PrivateActivity
 * when access is granted and PermissionActivity when it is not. Afterwards, any language code
 * passed in the bundle is saved to AdPreferences.
 */
package app.splash

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import com.ss.gallerylock.vault.hidephoto.PermissionActivity
import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity
import app.prefs.AdPreferences
import app.encoding.PrefsHelper
import app.vault.AppConstants

/**
 * Called as a function of a context and an optional bundle. The context must be an Activity,
 * because invoke casts it and throws ClassCastException for any other Context.
 */
class SplashRouter(private val captured: Any, private val kind: Int) : (Context, Bundle?) -> Unit {

    override fun invoke(context: Context, bundle: Bundle?) {
        val activity = context as Activity
        val sharedPregerence: SharedPreferences = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        activity.getSharedPreferences("pin_preferences", Context.MODE_PRIVATE)
        val pref = context.getSharedPreferences("welcome", Context.MODE_PRIVATE)
        val edit = pref.edit()
        val PERMISSIONS_STORAGE = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val PERMISSIONS_R = arrayOf<String>(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val PERMISSIONS_Camera = arrayOf<String>(Manifest.permission.CAMERA)
        // The default of true means a missing flag counts as a first launch.
        if (pref.getBoolean("IsFirstTimeLaunch", true)) {
            val editor = sharedPregerence.edit()
            editor.putString("intruder", "1")
            // commit writes synchronously, so the intruder value is stored before the next
            // activity is started.
            editor.commit()
            val intent = Intent(activity, PermissionActivity::class.java)

            activity.startActivity(intent)
            activity.finish()
        } else {
            // A stored oneTime of "0" sends the user to set a PIN and also writes "0" under
            // firstTimeKey.
            if (PrefsHelper.getString(activity, "oneTime") == "0") {
                PrefsHelper.putString(activity, AppConstants.firstTimeKey, "0")
                activity.intent = Intent(activity, SetPinLockActivity::class.java)
            } else {
                // On API 30 and later, both all-files access and the camera permission are needed.
                // For example, all-files access granted with camera denied still leads to
                // PermissionActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val permissionGranted = if (Environment.isExternalStorageManager()) {
                        PERMISSIONS_Camera.all {
                            // 0 is PackageManager.PERMISSION_GRANTED.
                            ContextCompat.checkSelfPermission(activity, it) == 0
                        }
                    } else {
                        false
                    }
                    activity.intent = if (permissionGranted) Intent(activity, PrivateActivity::class.java)
                    else Intent(activity, PermissionActivity::class.java)
                } else {
                    // This branch only runs below API 30, so the storage-and-camera list decides
                    // here.
                    val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager()
                    } else {
                        PERMISSIONS_STORAGE.all {
                            ContextCompat.checkSelfPermission(activity, it) == 0
                        }
                    }
                    activity.intent = if (permissionGranted) Intent(activity, PrivateActivity::class.java)
                    else Intent(activity, PermissionActivity::class.java)
                }
            }
            // The chosen intent is set as the activity's own intent before it is started. finish
            // then takes the splash off the back stack.
            activity.startActivity(activity.intent)
            activity.finish()
        }
        // Runs after either branch, so the language is saved even while the activity finishes. A
        // null bundle or a missing key leaves the saved language unchanged.
        val languageCode = bundle?.getString("ARG_KEY_SELECTED_LANGUAGE_CODE")
        Log.d("ObSplashActivity", "Selected language code: $languageCode")
        if (languageCode != null) {
            AdPreferences.getInstance().prefs.edit().putString("KEY_SELECTED_LANGUAGE", languageCode).apply()
        }
    }
}
