/*
 * Shows the splash ad through the activity, passing SplashLazyInitLambda cases 1 to 4: no-op,
 * onSplashViewed, navigateNext and logSplashComplete.
 */
package app.splash2

import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity

class SplashInterLambda(val activity: T4SplashActivity) {
    suspend fun run() {
        with(activity) {
            showSplashAd(
                SplashLazyInitLambda(this, 1),
                SplashLazyInitLambda(this, 2),
                SplashLazyInitLambda(this, 3),
                SplashLazyInitLambda(this, 4)
            )
        }
    }
}
