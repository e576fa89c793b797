/*
 * Suspends until the BillingListener holding the continuation resumes it after BillingManager
 * reports the billing connection. When in-app billing is already ready, onConnected is called at
 * once and listenerNotified is set.
 */
package app.splash2

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import app.core2.BillingManager
import app.core2.BillingListener
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsentInitTask(val activity: T4SplashActivity) {
    suspend fun run(): Any? {
        return suspendCancellableCoroutine<Unit> {
            BillingManager.getInstance().apply {
                val listener = BillingListener(17, this@ConsentInitTask.activity, it)
                billingListener = listener
                if (isIapReady) {
                    listener.onConnected()
                    listenerNotified = true
                }
            }
        }
    }
}
