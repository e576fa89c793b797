/*
 * Fetches and activates Firebase Remote Config and logs how long that took. It then copies the
 * KEY_YOUR_REMOTE string from Remote Config into AdPreferences under the same key. A failed fetch
 * is only logged, so the copy still runs with whatever values Remote Config already holds.
 */
package app.splash2

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import app.prefs.AdPreferences
import kotlinx.coroutines.tasks.await
import kotlin.time.TimeSource

class InterAdLoadLambda(val activity: T4SplashActivity) {
    suspend fun run() {
        runCatching {
            Log.d("FirstOpenSDK", "Fetch firebase started")
            val fetchStart = TimeSource.Monotonic.markNow()
            val activated = FirebaseRemoteConfig.getInstance().fetchAndActivate().await()
            Log.d("FirstOpenSDK", "Fetch firebase successfully in ${fetchStart.elapsedNow()}")
            activated
        }.onFailure {
            Log.e("FirstOpenSDK", "fatal", it)
        }

        val handleStart = TimeSource.Monotonic.markNow()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val adPreferences = AdPreferences.getInstance()
        val remoteValue = remoteConfig.getString("KEY_YOUR_REMOTE")
        // apply() writes the preference asynchronously, so run returns without waiting for the
        // disk write.
        adPreferences.prefs.edit().putString("KEY_YOUR_REMOTE", remoteValue).apply()
        Log.d("FirstOpenSDK", "Handle remote config in ${handleStart.elapsedNow()}")
    }
}
