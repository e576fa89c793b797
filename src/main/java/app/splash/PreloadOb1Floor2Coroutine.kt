/*
 * Suspends on AppContext.preload for the splash activity with two keys: OB1 2FLOOR_2 and OB1
 * ALL_PRICE.
 */
package app.splash

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import preload.AppContext

suspend fun preloadOb1Floor2(activity: T4SplashActivity) {
    AppContext.preload(
        activity,
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
        "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE"
    )
}
