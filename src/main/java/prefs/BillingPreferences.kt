/*
 * Keeps one process-wide instance over the private vsl_billing_pref file. init must run before
 * getInstance, which throws otherwise.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The paywall's own preferences (its view counter). */
class BillingPreferences(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("vsl_billing_pref", Context.MODE_PRIVATE)

    companion object {
        private var instance: BillingPreferences? = null

        fun init(context: Context) {
            // Stores the application context, not the caller's; a second init keeps the first
            // instance.
            if (instance == null) instance = BillingPreferences(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): BillingPreferences =
            instance ?: throw IllegalStateException("BillingPreferences not initialized!")
    }
}
