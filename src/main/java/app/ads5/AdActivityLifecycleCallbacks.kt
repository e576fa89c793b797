/*
 * Routes Android activity lifecycle events by a fixed mode. Mode 0 sends created, started,
 * stopped, destroyed and save-state events to private handlers and ignores pause and resume. Any
 * other mode ignores those five events and forwards only pause and resume to Adjust. No state is
 * shared between callbacks; each one branches on the mode alone.
 */
package app.ads5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

/**
 * The mode is set once at construction: 0 selects the handler path, and every other value, such as
 * 1 or -1, selects the Adjust path.
 */
class AdActivityLifecycleCallbacks(
    val mode: Int
) : Application.ActivityLifecycleCallbacks {

    private fun handleCreated(activity: Activity, savedInstanceState: Bundle?) {}

    private fun handleStarted(activity: Activity) {}

    private fun handleStopped(activity: Activity) {}

    // Its AdMob dismiss check needs DismissAdFullScreenManager, which is not in the tree: kept in
    // AdActivityLifecycleCallbacks.cut.kt.
    private fun handleDestroyed(activity: Activity) {}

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
     * In the non-zero modes, pause and resume are the only callbacks that act. Each pause reaches
     * Adjust.onPause and each resume reaches Adjust.onResume, so Adjust sees every activity going
     * to the background and back.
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
