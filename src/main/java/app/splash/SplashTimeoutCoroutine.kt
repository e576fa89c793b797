/*
 * If the timeout flag is set, waits 3 s and cancels the given scope. Then it waits one more
 * second.
 */
package app.splash

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun splashTimeout(activity: T4SplashActivity, scope: CoroutineScope) {
    if (activity.isTimeoutActive.get()) {
        delay(3000L)
        scope.cancel(null)
    }
    delay(1000L)
}
