/*
 * Suspends on AppContext.preload for the splash activity with two keys: OB1 2FLOOR and OB1
 * 2FLOOR_1.
 */
package app.splash

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import preload.AppContext

suspend fun preloadOb1Floor(activity: T4SplashActivity) {
    AppContext.preload(
        activity,
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
    )
}
