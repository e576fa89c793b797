/*
 * Starts the splash screen's ad loading, then returns the result of
 * T4SplashActivity.loadSplashAds. For users who have not purchased, a native ad is loaded into the
 * placeholder when the SplashBannerChange flag is on. A banner from the activity's banner
 * controller is attached and requested when that controller exists. Both the native and banner
 * steps also launch splashFlow in the activity's lifecycle scope. The activity's adShownFlag,
 * loadFailedFlag and checkAdsLoaded form the shared state this path updates for the rest of the
 * splash logic.
 */
package app.splash2

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.request.AdSpec
import app.ads2.ShowRequest
import app.banner.BannerAdController
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.core2.BillingManager
import app.flags.EnableAllAds
import app.flags.PrefsKeys
import app.flags.SplashBannerChange
import app.flags.SplashHighKey
import app.layout.Layout
import vsl.template4.sdk.AdManager
import app.splash.SplashAdListener
import app.splash.splashFlow
import nativead.OnboardingAdViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.ss.gallerylock.vault.hidephoto.R
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import kotlinx.coroutines.launch

class AppOpenLoadLambda(val activity: T4SplashActivity) {
    suspend fun run(): AdResult? {
        val adManager = AdManager
        adManager.log("Start load splash ads")

        val config = PrefsKeys
        // The native step runs only for users who have not purchased and only while
        // SplashBannerChange is on. SplashLazyInitLambda case 0 builds no banner config under that
        // same flag.
        if (config.isEnabled(SplashBannerChange.flag) && !BillingManager.getInstance().isPurchased) {
            if (config.isAdEnabled()) {
                // The placeholder depends on the layout: LAYOUT_1 uses shimmer_view_container and
                // any other layout uses shimmer_view_container2. The !! makes a missing view crash
                // here.
                val shimmerViewLayout: ShimmerFrameLayout =
                    if (config.layoutType() == Layout.LAYOUT_1) {
                        activity.findViewById(R.id.shimmer_view_container)!!
                    } else {
                        activity.findViewById(R.id.shimmer_view_container2)!!
                    }
                val nativeAdContainer: FrameLayout = activity.findViewById(R.id.flAdplaceholder)!!
                val nativeAdListener = SplashAdListener(activity, 0)
                val adTracker = if (!config.isAdEnabled()) {
                    null
                } else {
                    val splashConfig = adManager.config.splashConfig.nativeAdConfig
                    val showHighFloor = config.isEnabled(SplashHighKey)
                    val nativeAdIds = splashConfig.nativeAdConfig
                    // Two ids are used only when both SplashHighKey and EnableAllAds are on, so a
                    // list of two ids becomes a pair of index 0 and index 1. A list shorter than
                    // two then throws IndexOutOfBoundsException, and an empty list throws at
                    // first().
                    val adUnitId = if (showHighFloor && config.isEnabled(EnableAllAds.flag)) {
                        AdUnitIdPair(nativeAdIds[0], nativeAdIds[1])
                    } else {
                        AdUnitIdSingle(nativeAdIds.first())
                    }
                    AdSpec(
                        adUnitId,
                        splashConfig.resolveLayoutId(config.layoutType()),
                        "",
                        config.isAdEnabled()
                    )
                }
                // The view model gets its container, shimmer and listener before loadAd is called,
                // so the listener is already registered when loading starts.
                if (adTracker != null) {
                    val nativeAd = OnboardingAdViewModel(activity, adTracker)
                    nativeAd.setAdContainer(nativeAdContainer)
                    nativeAd.setShimmerLayout(shimmerViewLayout)
                    nativeAd.loadListener.add(nativeAdListener)
                    nativeAd.loadAd()
                }
                activity.lifecycleScope.launch { splashFlow(activity) }
            } else {
                // With ads off, no native ad is loaded: adShownFlag is set first, so
                // checkAdsLoaded already sees it set.
                activity.adShownFlag.set(true)
                activity.checkAdsLoaded()
            }
        }

        if (!BillingManager.getInstance().isPurchased) {
            // A null controller skips the whole banner step, including its splashFlow launch.
            val bannerController = activity.bannerController.value as BannerAdController?
            if (bannerController != null) {
                val bannerContainer: FrameLayout = activity.findViewById<FrameLayout>(R.id.flAdBanner)!!
                val bannerListener = SplashAdListener(activity, 2)
                // Attaching views and showing a ready ad run inside runCatching, so any exception
                // there is dropped. The listener registration and requestAds below still run.
                runCatching {
                    bannerController.containerLayout = bannerContainer
                    bannerController.shimmer =
                        bannerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerViewBanner)
                    val lifecycleState = bannerController.lifecycleOwner.lifecycle.currentState
                    // The range CREATED..RESUMED covers CREATED, STARTED and RESUMED, so nothing
                    // is hidden or shown while the owner is INITIALIZED or DESTROYED.
                    if (lifecycleState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED) {
                        if (!bannerController.canShowAds) {
                            bannerContainer.visibility = View.GONE
                            bannerController.shimmer?.visibility = View.GONE
                        }
                        val loadedAd = bannerController.loadedAd
                        // An already loaded ad is shown in the new container only when reloading
                        // is allowed. Otherwise the container waits for requestAds.
                        if (bannerController.canReloadAds && loadedAd != null) {
                            bannerController.showBanner(
                                bannerContainer, loadedAd, bannerController.layoutWidth
                            )
                        }
                    }
                }
                Log.d("FirstOpenSDK", "Start load ad splash")
                // The listener is added before requestAds, so the outcome of the request reaches
                // it.
                bannerController.loadListener.add(bannerListener)
                bannerController.requestAds(ShowRequest)
                activity.lifecycleScope.launch { splashFlow(activity) }
            }
        } else {
            // Purchased users skip both the native and banner steps, and loadFailedFlag is
            // cleared.
            activity.loadFailedFlag.set(false)
        }
        // Whatever was started above, the returned value comes from loadSplashAds.
        return T4SplashActivity.loadSplashAds(activity)
    }

}
