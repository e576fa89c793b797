package app.splash

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The splash progress while its ads load: ten steps of about a second, each followed by
 * splashNavigation, which goes on once the splash ads are done.
 */
suspend fun splashFlow(activity: T4SplashActivity) = coroutineScope {
    (1..10).asFlow()
        .map { step ->
            splashTimeout(activity, this)
            step
        }
        .onEach { step -> splashNavigation(activity, step) }
        .collect()
}

/** Checks whether the splash can go on; after the last step it stops waiting for its native ad or banner. */
fun splashNavigation(activity: T4SplashActivity, step: Int) {
    if (step == 10) activity.adShownFlag.set(true)
    activity.checkAdsLoaded()
}
