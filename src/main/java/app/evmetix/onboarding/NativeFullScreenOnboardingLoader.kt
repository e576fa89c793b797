package app.evmetix.onboarding

import android.widget.FrameLayout
import app.adconfig.AdConfigFactory
import app.ads.request.AdSpec
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.AdUnitIdTriple
import app.layout.Layout
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import nativead.OnboardingAdViewModel
import preload.AppContext
import vsl.template4.sdk.AdManager

class NativeFullScreenOnboardingLoader(
    private val activity: VslNativeFullScrReuseActivity
) {
    /**
     * Picks a preload key and ad request type from the configured ad unit, then starts loading
     * into this activity's container with its shimmer.
     */
    fun load() {
        // The "_1" key is used only when the main key is unavailable and the "_1" key is available
        val preloadKey = if (AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        } else if (AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
        } else {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        }

        val layoutId = AdManager.config.onboardingConfig.listOnboarding[2].fullScreenAd.resolveLayoutId(Layout.LAYOUT_1)
        val adUnitId = AdConfigFactory.forKey(preloadKey).adUnitId
        // The request shape follows the ad unit: a single id gives a plain splash request, a
        // two-id unit gives a two-floor request tried in the order listed.
        val request = when (adUnitId) {
            is AdUnitIdSingle -> {
                AdSpec(adUnitId, layoutId, preloadKey, true)
            }

            is AdUnitIdPair -> {
                AdSpec(
                    adUnitId,
                    layoutId,
                    preloadKey,
                    true
                )
            }

            is AdUnitIdTriple -> {
                // Here the fallback id takes the secondary slot, so it is requested after the
                // primary.
                AdSpec(
                    AdUnitIdPair(adUnitId.id, adUnitId.thirdId),
                    layoutId,
                    preloadKey,
                    true
                )
            }
        }

        val showNativeFullScreenReuseActivity =
            OnboardingAdViewModel(activity, request)
        showNativeFullScreenReuseActivity.setAdContainer(activity.findViewById<FrameLayout>(R.id.frSplashOBAct)!!)
        showNativeFullScreenReuseActivity.setShimmerLayout(activity.findViewById<ShimmerFrameLayout>(R.id.shimmerContainerAct)!!)
        // Called last so the container and shimmer are already set when loading begins; the
        // request's key is the one chosen above, so a preloaded ad under it is reused.
        showNativeFullScreenReuseActivity.loadAd()

    }
}
