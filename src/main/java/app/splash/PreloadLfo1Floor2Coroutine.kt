/*
 * Suspends on AppContext.preload for the splash activity with two keys: LFO1 2FLOOR_2 and LFO1
 * ALL_PRICE.
 */
package app.splash

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import preload.AppContext

suspend fun preloadLfo1Floor2(activity: T4SplashActivity) {
    AppContext.preload(
        activity,
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
        "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"
    )
}
