package app.splash

import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.ss.gallerylock.vault.hidephoto.R
import app.ads.SplashAdCallback
import app.ads.AdUnitIdTriple
import app.ads.AdUnitIdPair
import app.ads.AdUnitIdSingle
import app.ads.SplashAdRequest
import app.ads.SplashAdRequestWithTitle
import app.ads.AdManager
import app.ads.AdRevenueTracker
import app.core.AppDispatchers
import app.layout.Layout

/**
 * Builds the splash native ad request from the ad unit id variant and starts loading it into the
 * media view.
 */
suspend fun loadSplashLayout(activity: VslNativeSplashFullScrActivity) {
    val adUnitId = AppDispatchers.get()
    val splashLayoutInfo = activity.let {
        AdManager.instance.getInstance().config.nativeLayouts.layoutFor(Layout.LAYOUT_1)
    }
    // The when has no else branch, so it must cover every AdUnitIdSingle, AdUnitIdPair and
    // AdUnitIdTriple case; a triple pairs the primary id with the tertiary id and skips the
    // secondary id.
    val adRequestInfo = when (adUnitId) {
        is AdUnitIdSingle -> SplashAdRequest(splashLayoutInfo, adUnitId.primaryId, true)
        is AdUnitIdPair -> SplashAdRequestWithTitle(adUnitId.primaryId, adUnitId.secondaryId, true, splashLayoutInfo)
        is AdUnitIdTriple -> SplashAdRequestWithTitle(adUnitId.primaryId, adUnitId.tertiaryId, true, splashLayoutInfo)
    }
    AdRevenueTracker.createNativeAdHelper(activity, activity, adRequestInfo).run {
        // The container and shimmer views are set before requestAds so the loaded ad has a place
        // to render.
        setAdContainer(activity.findViewById(R.id.media_view))
        setShimmerLayout(activity.findViewById(R.id.shimmer))
        configure(AppDispatchers.requestType, true)
        requestAds(SplashAdCallback.instance)
    }
}
