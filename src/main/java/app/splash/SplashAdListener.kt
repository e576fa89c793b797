package app.splash

import ads.AdManager
import aderror.AdError2
import app.onboarding2.NativeAdFullScreenFragment
import app.banner.BannerAdController
import app.ads2.BannerFailed
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import adlistener.LifecycleListener
import onboarding.OnboardingAdViewModel

/** Ad callbacks whose handling depends on [kind]; [target] is the object they act on. */
class SplashAdListener(
    val target: Any,
    val kind: Int,
) : LifecycleListener() {

    /**
     * Kind 0 and 2 target T4SplashActivity, 1 NativeAdFullScreenFragment, 3 OnboardingAdViewModel,
     * 4 BannerAdController; a cast fails if target does not match kind.
     */
    override fun onImpression() {
        when (kind) {
            0 -> {
                AdManager.logger.log("Native splash impression")
                (target as T4SplashActivity).adClosedFlag.set(true)
            }

            1 -> (target as NativeAdFullScreenFragment).let {}

            // Stores the impression time in wall-clock milliseconds on the view model.
            3 -> {
                val currentTimeMillis = System.currentTimeMillis()
                (target as OnboardingAdViewModel).impressionTimeMillis = currentTimeMillis
            }

            4 -> {
                System.currentTimeMillis()
                val controller = target as BannerAdController
                // A banner already in BannerFailed, or one that cannot show, is skipped.
                if (controller.stateFlow.value != BannerFailed && controller.canShow()) {
                    controller.config
                }
            }
        }
    }

    /**
     * For kind 0 a failed load also sets the flag, so the splash does not keep waiting on the ad.
     */
    override fun onLoadFailed(e: AdError2) {
        when (kind) {
            0 -> (target as T4SplashActivity).adClosedFlag.set(true)
            1 -> (target as NativeAdFullScreenFragment).let {}
        }
    }

    override fun onShowFailed(e: AdError2) {
        when (kind) {
            0 -> {
                AdManager.logger.log("Native splash show failure")
                (target as T4SplashActivity).adClosedFlag.set(true)
            }

            1 -> (target as NativeAdFullScreenFragment).let { it.onAdReady() }
            // For kind 2 a show failure clears the flag, the opposite of kind 0.
            2 -> (target as T4SplashActivity).adClosedFlag.set(false)
        }
    }

    /**
     * Only kind 2 reacts to a load; other kinds ignore it.
     */
    override fun onLoaded() {
        when (kind) {
            2 -> (target as T4SplashActivity).let {
                AdManager.logger.log("Banner splash loaded")
                it.adClosedFlag.set(true)
            }
        }
    }
}
