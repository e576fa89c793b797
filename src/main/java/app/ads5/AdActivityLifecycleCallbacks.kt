package app.ads5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.AdActivity
import prefs.PreferenceUtils

/**
 * Mode 0 handles create, start, stop, destroy and save-state. Any other mode only forwards pause
 * and resume to Adjust.
 */
class AdActivityLifecycleCallbacks(
    val mode: Int
) : Application.ActivityLifecycleCallbacks {

    private fun handleCreated(activity: Activity, savedInstanceState: Bundle?) {}

    private fun handleStarted(activity: Activity) {}

    private fun handleStopped(activity: Activity) {}

    private fun handleDestroyed(activity: Activity) {
        // Only the Google Mobile Ads full-screen activity is checked here, and every other
        // activity is ignored.
        if (activity is AdActivity) {
            Log.d(
                "AdmobTrackerDismissAdFullScreenManager",
                "onActivityDestroyed:" + activity.javaClass.simpleName
            )
            // A registered dismiss listener is reported as an error here.
            val iterator = DismissAdFullScreenManager.listeners.iterator()
            if (iterator.hasNext()) {
                throw PreferenceUtils.unexpectedElement(iterator)
            }
        }
    }

    private fun handleSaveInstanceState(activity: Activity, outState: Bundle?) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0 -> handleCreated(activity, savedInstanceState)
            else -> {}
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0 -> handleStarted(activity)
            else -> {}
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> handleStopped(activity)
            else -> {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> handleDestroyed(activity)
            else -> {}
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (mode) {
            0 -> handleSaveInstanceState(activity, outState)
            else -> {}
        }
    }

    /**
     * Non-zero modes forward each pause and resume to Adjust, and mode 0 ignores both.
     */
    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {}
            else -> Adjust.onPause()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {}
            else -> Adjust.onResume()
        }
    }
}
