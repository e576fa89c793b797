package app.splash

import android.view.View
import android.widget.TextView
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.ss.gallerylock.vault.hidephoto.R
import app.prefs.PrefsKeyLong
import app.prefs.PrefsKeys
import kotlinx.coroutines.delay

suspend fun showHintAfterDelay(activity: VslNativeSplashFullScrActivity) {
    // The stored value is in seconds, and any negative value falls back to 3 seconds.
    var timeoutLoading = PrefsKeys.store.getPreferences().getLong(PrefsKeyLong.TIMEOUT_LOADING.key, PrefsKeyLong.TIMEOUT_LOADING.default)
    if (timeoutLoading < 0) {
        timeoutLoading = 3L
    } else {
        timeoutLoading = PrefsKeys.store.getPreferences().getLong(PrefsKeyLong.TIMEOUT_LOADING.key, PrefsKeyLong.TIMEOUT_LOADING.default)
    }
    // For example, a stored 5 waits 5000 ms before the loading hint is shown.
    delay((timeoutLoading) * 1000L)
    activity.findViewById<TextView>(R.id.tvHintAdsLoading).visibility = View.VISIBLE
}
