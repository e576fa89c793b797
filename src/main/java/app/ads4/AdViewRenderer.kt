/*
 * Loads an AppLovin MAX banner and sizes its container. load builds a MaxAdView, registers the
 * caller's listener on a new ResponseInfo2, and passes both with the suspended continuation to
 * MaxAdViewEventListener, which resumes it once the SDK answers; populate widens the banner to
 * full width.
 */
package app.ads4

import ads.banner2.AdRequestInfo
import ads.banner2.AdViewPopulateConfig
import app.R
import ads.LifecycleListener
import app.ads2.LoadOutcome
import app.ads2.LoadSuccess
import app.ads5.ResponseInfo2
import app.helper.AdRevenueTracker

import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.CancellableContinuation

object AdViewRenderer : AdRevenueTracker() {
    override fun load(
        request: AdRequestInfo,
        target: CancellableContinuation<LoadOutcome>,
        adCallback: LifecycleListener,
    ) {
        // Throws ClassCastException unless request is a MaxBannerRequest.
        val context = (request as MaxBannerRequest)
        val startTime = System.currentTimeMillis()
        val adView = MaxAdView(context.adUnitId, context.activity)
        val callback = ResponseInfo2()
        callback.addListener(adCallback)
        adView.setListener(MaxAdViewEventListener(startTime, adView, context, callback, target))
        adView.loadAd()
    }

    override fun populate(
        holder: AdViewPopulateConfig,
        result: LoadSuccess,
    ) {
        super.populate(holder, result)
        val bannerView = holder.bannerViewGroup
        val it = bannerView.getResources().getDimensionPixelSize(R.dimen.banner_height_with_padding_top_bottom)
        val layoutParams = bannerView.getLayoutParams()
        // -1 is MATCH_PARENT; the height is the padded banner dimension plus 5 pixels.
        layoutParams.width = -1
        layoutParams.height = (it + 5)
        bannerView.setLayoutParams(layoutParams)
    }
}
