/*
 * Waits a stored number of seconds, then shows the loading hint text on the full-screen native
 * splash.
 */
package app.splash

import android.view.View
import android.widget.TextView
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.ss.gallerylock.vault.hidephoto.R
import app.flags.NativeExitButtonDelay
import app.flags.PrefsKeys
import kotlinx.coroutines.delay

suspend fun showHintAfterDelay(activity: VslNativeSplashFullScrActivity) {
    var timeoutLoading = PrefsKeys.getPreferences().getLong(NativeExitButtonDelay.flag.key, NativeExitButtonDelay.flag.value)
    // A negative stored value falls back to 3 seconds; otherwise the stored value or flag default
    // is used, so 5 gives a 5000 ms wait.
    if (timeoutLoading < 0) {
        timeoutLoading = 3L
    } else {
        timeoutLoading = PrefsKeys.getPreferences().getLong(NativeExitButtonDelay.flag.key, NativeExitButtonDelay.flag.value)
    }
    delay((timeoutLoading) * 1000L)
    activity.findViewById<TextView>(R.id.tvHintAdsLoading)!!.visibility = View.VISIBLE
}
