/*
 * Shows the splash interstitial only when both the ad and the splash are ready, keeping the splash
 * up at least three seconds first. It then logs the total time since the splash started as a
 * splash_complete event and passes four coded callbacks to checkAndShowAd.
 */
package app.splash

import android.os.Bundle
import androidx.core.os.bundleOf
import app.splash2.SplashLazyInitLambda
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import vsl.template4.sdk.AdManager
import kotlinx.coroutines.delay
import kotlin.math.max

suspend fun showInterSplash(activity: T4SplashActivity) {
    if (!activity.isInterAdReady.get() || !activity.isSplashReady.get()) return

    val currentTime = System.currentTimeMillis()
    val splashVisibleTime = currentTime - activity.splashStartTime
    val remainingTime = 3000L
    // Pads the splash to a 3 s minimum. After 1200 ms visible, the wait is 1800 ms. After 3 s or
    // more, it is 0.
    val delayTime = max(remainingTime - splashVisibleTime, 0L).coerceAtMost(3000L)
    delay(delayTime)
    AdManager.log("Show inter splash")
    val engagementTime = System.currentTimeMillis() - activity.splashStartTime
    val bundle: Bundle = bundleOf(
        "engagement_time" to engagementTime
    )
    app.tracking.AnalyticsHolder.analytics?.logEvent("splash_complete", bundle)
    // Each callback shares one class and is told apart by its code: 5 click, 6 impression, 7 next
    // screen, 8 close.
    activity.checkAndShowAd(SplashLazyInitLambda(activity, 5), SplashLazyInitLambda(activity, 6), SplashLazyInitLambda(activity, 7), SplashLazyInitLambda(activity, 8))
}
