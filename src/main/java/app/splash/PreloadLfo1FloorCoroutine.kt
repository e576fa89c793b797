package app.splash

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import app.ads.PreloadLfo1Manager

/**
 * Preloads the first LFO1 two-floor native ads under the two keys given.
 */
suspend fun preloadLfo1Floor(activity: T4SplashActivity) {
    PreloadLfo1Manager.preloadNative(
        activity,
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
    )
}
