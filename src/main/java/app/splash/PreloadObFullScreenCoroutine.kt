/*
 * Suspends on AppContext.preload for the splash activity with two keys: OB_FULL_SCR 2FLOOR and
 * 2FLOOR_1.
 */
package app.splash

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import preload.AppContext

suspend fun preloadObFullScreen(activity: T4SplashActivity) {
    AppContext.preload(
        activity,
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
    )
}
