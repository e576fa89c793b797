package app.splash

import android.os.Bundle
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import app.core.AdConfigFactory
import app.ads.AdManager
import kotlinx.coroutines.delay
import kotlin.math.max

suspend fun showInterSplash(activity: T4SplashActivity) {
    // Both the interstitial and the splash must be ready; otherwise the call returns without
    // showing anything.
    if (!activity.isInterAdReady.get() || !activity.isSplashReady.get()) return

    val currentTime = System.currentTimeMillis()
    val splashVisibleTime = currentTime - activity.splashStartTime
    val remainingTime = 3000L
    // Pads the splash to at least 3 s on screen, for example 1200 ms already visible gives an 1800
    // ms wait, and it never waits more than 3 s.
    val delayTime = max(remainingTime - splashVisibleTime, 0L).coerceAtMost(3000L)
    delay(delayTime)
    AdManager.instance.log("Show inter splash")
    val engagementTime = System.currentTimeMillis() - activity.splashStartTime
    val bundle: Bundle = AdConfigFactory.createBundle(
        "engagement_time" to engagementTime
    )
    com.bumptech.glide.c_2.a?.a(bundle, "splash_complete")
    // Each callback shares one class and is told apart by its code: 0 dismiss, 1 error, 2 show, 3
    // loading.
    activity.checkAndShowAd(onDismiss = InterSplashCallback(activity, 0), onError = InterSplashCallback(activity, 1), onShow = InterSplashCallback(activity, 2), onLoading = InterSplashCallback(activity, 3))
}
