/*
 * Loads an AdMob banner for an AdmobRequest and reports the outcome through a coroutine
 * continuation. load builds the AdView, picks its size, and attaches a BannerAdListener before
 * starting the request; that listener later resumes the continuation with a LoadSuccess or
 * LoadFailure. populate defers to the base class.
 */
package app.ads

import ads.banner2.AdRequestInfo
import ads.banner2.AdViewPopulateConfig
import app.ads2.AdmobBanner
import app.ads2.BannerType
import app.ads2.LoadOutcome
import app.ads2.LoadSuccess
import ads.LifecycleListener
import app.ads5.ResponseInfo2
import app.helper.AdRevenueTracker
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CancellableContinuation

object BannerAdLoader : AdRevenueTracker() {

    /**
     * The request must be an AdmobRequest, or the cast throws ClassCastException. The method
     * returns as soon as loadAd is issued, and the result reaches adContext only through
     * BannerAdListener's onAdLoaded or onAdFailedToLoad.
     */
    override fun load(request: AdRequestInfo, adContext: CancellableContinuation<LoadOutcome>, callback: LifecycleListener) {
        request as AdmobRequest
        // Taken before any setup, so the elapsed time in LoadSuccess also covers building the view
        // and the request.
        val startTime = System.currentTimeMillis()
        // A fresh ResponseInfo2 for each load, so this banner's callbacks reach only the callback
        // passed in here.
        val listener = ResponseInfo2()
        listener.addListener(callback)
        val activity = request.activity
        val adView = AdView(activity)
        adView.adUnitId = request.adUnitId
        val adRequest = AdRequest.Builder().build()
        val defaultDisplay = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        // Screen width in dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392.7, which is truncated to 392.
        val i = (outMetrics.widthPixels / outMetrics.density).toInt()
        val bannerType = request.bannerType
        if (bannerType !is BannerType) {
            throw NoWhenBranchMatchedException()
        }
        val bannerSize = request.bannerSize
        // Sizes are chosen by enum ordinal, so reordering the bannerSize enum changes which size
        // each value gets. Ordinal 0 is the anchored adaptive banner that uses the width above.
        adView.adSize = when (bannerSize.ordinal) {
            0 -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, i)
            1 -> AdSize.LARGE_BANNER
            2 -> AdSize.MEDIUM_RECTANGLE
            3 -> AdSize.FULL_BANNER
            4 -> AdSize.LEADERBOARD
            else -> throw NoWhenBranchMatchedException()
        }
        // Set before loadAd so that no load callback can arrive without a listener to resume
        // adContext.
        adView.adListener =
            BannerAdListener(listener, adContext, request, adView, startTime)
        AdRevenueTracker.logAdEvent(activity, 1, request.adUnitId)
        adView.loadAd(adRequest)
    }

    override fun populate(config: AdViewPopulateConfig, result: LoadSuccess) {
        val ad = result.ad
        val isAdmobBanner = ad is AdmobBanner
        if (isAdmobBanner) {
            val admobBanner = ad as AdmobBanner
        }
        super.populate(config, result)
    }

}
