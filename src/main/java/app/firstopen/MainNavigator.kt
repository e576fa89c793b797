package app.firstopen

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat

/** Leaves the language screen: first asks to show notifications when the remote setting wants it. */
object MainNavigator {
    fun openMain(activity: Activity, needShowWebNotification: Boolean, then: () -> Any?) {
        if (needShowWebNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // requestPermissions returns at once, so then() runs without waiting for the user's
            // answer.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
        then()
    }
}
