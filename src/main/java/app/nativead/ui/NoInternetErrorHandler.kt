/*
 * A callable that reports a "No internet connected" AdError to the given listener's
 * onAdFailedToLoad; the companion holds two shared instances, built with mode 0 and mode 1.
 */
package app.nativead.ui

import ads.LifecycleListener
import app.ads5.AdError

class NoInternetErrorHandler(private val mode: Int) : (LifecycleListener) -> Unit {

    companion object {
        @JvmField
        val noInternetErrorHandler = NoInternetErrorHandler(0)

        @JvmField
        val noInternetErrorHandlerAlt = NoInternetErrorHandler(1)
    }

    override fun invoke(it: LifecycleListener) {
        it.onAdFailedToLoad(AdError("No internet connected"))
    }
}
