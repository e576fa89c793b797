/*
 * Logs a Firebase Analytics event whose parameters are all sent as strings; a null value becomes
 * the text "null" through toString.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import prefs.BillingPreferences

object BillingTracker {
    fun logTracking(event: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        FirebaseAnalytics.getInstance(BillingPreferences.getInstance().context).logEvent(event, bundle)
    }
}
