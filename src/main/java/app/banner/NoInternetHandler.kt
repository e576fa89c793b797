/*
 * Two enum values, each reporting a failed load with a no-internet AdError2 to a given
 * LifecycleListener; both send the same message.
 */
package app.banner

import ads.AdError2
import ads.LifecycleListener

enum class NoInternetHandler : (LifecycleListener) -> Unit {
    NO_INTERNET {
        override fun invoke(listener: LifecycleListener) {
            listener.onAdFailedToLoad(AdError2("No internet connected"))
        }
    },

    NO_INTERNET_RETRY {
        override fun invoke(listener: LifecycleListener) {
            listener.onAdFailedToLoad(AdError2("No internet connected"))
        }
    },
}
