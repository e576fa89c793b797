package app.evmetix.onboarding

import android.widget.FrameLayout
import app.adconfig.AdConfigFactory
import app.adloader.AdRevenueTracker
import app.admanager.AdManager
import app.adrequest.SplashAdRequest
import app.adrequestfloor.SplashAdRequestWithTitle
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.SplashAdResultD
import app.layout.Layout
import app.variant.SplashAdCallback
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import preload.AppContext

class NativeFullScreenOnboardingLoader(
    private val activity: VslNativeFullScrReuseActivity
) {
    /**
     * Picks a preload key and ad request type from the configured ad unit, then starts loading
     * into this activity's container with its shimmer.
     */
    fun load() {
        // The "_1" key is used only when the main key is unavailable and the "_1" key is available
        val preloadKey = if (AppContext.Companion.getInstance().contains("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        } else if (AppContext.Companion.getInstance().contains("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
        } else {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        }

        val layoutId = AdManager.Companion.getInstance().config.layoutConfig.getLayoutId(Layout.LAYOUT_1)
        val adUnitId = AdConfigFactory.forKey(preloadKey).adUnit
        // The request shape follows the ad unit: a single id gives a plain splash request, a
        // two-id unit gives a two-floor request tried in the order listed.
        val request = when (adUnitId) {
            is AdUnitIdSingle -> {
                SplashAdRequest(layoutId, adUnitId.id, true);
            }

            is AdUnitIdPair -> {
                SplashAdRequestWithTitle(
                    adUnitId.primaryId,
                    adUnitId.secondaryId,
                    true,
                    layoutId
                )
            }

            is SplashAdResultD -> {
                // Here the fallback id takes the secondary slot, so it is requested after the
                // primary.
                SplashAdRequestWithTitle(
                    adUnitId.primaryId,
                    adUnitId.fallbackId,
                    true,
                    layoutId
                )
            }
        }

        val showNativeFullScreenReuseActivity =
            AdRevenueTracker.createLoader(activity, activity, request)
        showNativeFullScreenReuseActivity.setAdContainer(activity.findViewById<FrameLayout>(R.id.frSplashOBAct))
        showNativeFullScreenReuseActivity.setShimmerLayout(activity.findViewById<ShimmerFrameLayout>(R.id.shimmerContainerAct))
        // Must use the same key chosen above, so a preloaded ad under that key can be reused
        // instead of requested again.
        showNativeFullScreenReuseActivity.usePreloadKey(preloadKey, true)
        // Called last so the container and shimmer are already set when loading begins.
        showNativeFullScreenReuseActivity.request(SplashAdCallback)

    }
}
