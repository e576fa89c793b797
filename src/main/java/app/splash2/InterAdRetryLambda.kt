/*
 * Runs ConsentInitTask with a five-second limit. On timeout it prints the stack trace and returns
 * Unit, so the caller continues either way.
 */
package app.splash2

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class InterAdRetryLambda(val activity: T4SplashActivity) {
    suspend fun run(): Any? {
        return try {
            withTimeout(5000L) {
                ConsentInitTask(activity).run()
            }
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
            Unit
        }
    }
}
