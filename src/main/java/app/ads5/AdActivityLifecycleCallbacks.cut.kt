// Mode 0's destroy branch cut out of AdActivityLifecycleCallbacks.kt, kept verbatim; not built: it
// reads DismissAdFullScreenManager, which no file of the first commit defines.
import android.util.Log
import com.google.android.gms.ads.AdActivity
import prefs.PreferenceUtils
// the body of handleDestroyed
        // Only the Google Mobile Ads full-screen activity is checked here, and every other
        // activity is ignored.
        if (activity is AdActivity) {
            // The tag and message name only the destroyed activity's class, nothing of the ad.
            Log.d(
                "AdmobTrackerDismissAdFullScreenManager",
                "onActivityDestroyed:" + activity.javaClass.simpleName
            )
            // A registered dismiss listener is reported as an error here.
            val iterator = DismissAdFullScreenManager.listeners.iterator()
            // Only the first listener is checked, and any one present throws.
            if (iterator.hasNext()) {
                throw PreferenceUtils.unexpectedElement(iterator)
            }
        }
