/*
 * Builds an ad request for the full-screen native splash and starts loading it into the activity's
 * media view, with a shimmer placeholder. The ad unit from AppDispatchers is narrowed to a single
 * id or a pair. The layout comes from the splash native config, resolved for LAYOUT_1.
 */
package app.splash

import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.ss.gallerylock.vault.hidephoto.R
import app.ads.request.AdSpec
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.AdUnitIdTriple
import app.layout.Layout
import nativead.OnboardingAdViewModel
import splash.AppDispatchers
import vsl.template4.sdk.AdManager

suspend fun loadSplashLayout(activity: VslNativeSplashFullScrActivity) {
    val adUnitId = AppDispatchers.createAdUnitConfig()
    val splashLayoutInfo = activity.let {
        AdManager.config.splashConfig.nativeAdFullScreenConfig.resolveLayoutId(Layout.LAYOUT_1)
    }
    // A triple becomes a pair of its first and third ids, so its second id is not used. A pair is
    // rebuilt from its own two ids.
    val adRequestInfo = when (adUnitId) {
        is AdUnitIdSingle -> AdSpec(adUnitId, splashLayoutInfo, "", true)
        is AdUnitIdPair -> AdSpec(AdUnitIdPair(adUnitId.id, adUnitId.secondId), splashLayoutInfo, "", true)
        is AdUnitIdTriple -> AdSpec(AdUnitIdPair(adUnitId.id, adUnitId.thirdId), splashLayoutInfo, "", true)
    }
    OnboardingAdViewModel(activity, adRequestInfo).run {
        // The container and shimmer views are set before loadAd so the loaded ad has a place
        // to render.
        setAdContainer(activity.findViewById(R.id.media_view)!!)
        setShimmerLayout(activity.findViewById(R.id.shimmer)!!)
        loadAd()
    }
}
