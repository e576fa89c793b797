/*
 * Routes ad lifecycle callbacks to a receiver chosen by the integer kind, casting target to the
 * type that kind expects, so a target of another type throws ClassCastException when a matching
 * callback arrives. Kinds 0 and 2 drive the adClosedFlag of a T4SplashActivity, and kind 3 stamps
 * the impression time on an OnboardingAdViewModel. A kind with no branch in a callback is ignored.
 */
package app.splash

import ads.AdError2
import ads.LifecycleListener
import app.ads2.IdleState
import app.banner.BannerAdController
import app.onboarding2.NativeAdFullScreenFragment
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import nativead.OnboardingAdViewModel
import vsl.template4.sdk.AdManager

/** Ad callbacks whose handling depends on [kind]; [target] is the object they act on. */
class SplashAdListener(
    val target: Any,
    val kind: Int,
) : LifecycleListener() {

    override fun onAdImpression() {
        // For kind 0, an impression sets adClosedFlag just as a load failure or show failure does,
        // so the splash stops waiting whichever way the native ad ends.
        when (kind) {
            0 -> {
                AdManager.log("Native splash impression")
                (target as T4SplashActivity).adClosedFlag.set(true)
            }

            1 -> (target as NativeAdFullScreenFragment).let {}

            3 -> {
                val currentTimeMillis = System.currentTimeMillis()
                (target as OnboardingAdViewModel).impressionTimeMillis = currentTimeMillis
            }

            4 -> {
                System.currentTimeMillis()
                val controller = target as BannerAdController
                if (controller.adState.value != IdleState.INACTIVE && controller.canShowAds) {
                    controller.config
                }
            }
        }
    }

    override fun onAdFailedToLoad(adError: AdError2?) {
        when (kind) {
            0 -> (target as T4SplashActivity).adClosedFlag.set(true)
            1 -> (target as NativeAdFullScreenFragment).let {}
        }
    }

    override fun onAdFailedToShow(adError: AdError2?) {
        when (kind) {
            0 -> {
                AdManager.log("Native splash show failure")
                (target as T4SplashActivity).adClosedFlag.set(true)
            }

            1 -> (target as NativeAdFullScreenFragment).let { it.onAdReady() }
            // Kind 2 clears the flag on a show failure, while a successful load at kind 2 sets it.
            2 -> (target as T4SplashActivity).adClosedFlag.set(false)
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            2 -> (target as T4SplashActivity).let {
                AdManager.log("Banner splash loaded")
                it.adClosedFlag.set(true)
            }
        }
    }
}
