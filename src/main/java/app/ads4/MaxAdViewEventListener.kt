package app.ads4

import app.ads2.LoadFailure
import app.ads2.LoadSuccess
import app.ads2.MaxBanner
import app.ads5.ResponseInfo2
import app.adapter.MultiAdapter
import errors.AdError2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

import app.tools.util.ToolsUtils
import Qb.l_2

class MaxAdViewEventListener(
    val loadStartMillis: Long,
    val adView: MaxAdView,
    requestParams: MaxBannerRequest,
    val callback: ResponseInfo2,
    val coroutineScope: MultiAdapter,
) : MaxAdViewAdListener {
    override fun onAdClicked(p0: MaxAd) {
        callback.forEachCallback(AdEventDispatcher.clickEvent)
    }

    /**
     * Collapse, expand and hide events are not forwarded to listeners.
     */
    override fun onAdCollapsed(p0: MaxAd) {
    }

    override fun onAdDisplayFailed(
        p0: MaxAd,
        p1: MaxError,
    ) {
        callback.forEachCallback(AdErrorDispatcher(p1, 0))
    }

    override fun onAdDisplayed(p0: MaxAd) {
        callback.forEachCallback(AdEventDispatcher.displayEvent)
    }

    override fun onAdExpanded(p0: MaxAd) {
    }

    override fun onAdHidden(p0: MaxAd) {
    }

    override fun onAdLoadFailed(
        p0: String,
        p1: MaxError,
    ) {
        // Listeners hear of the failure first, then the waiting continuation resumes with a
        // LoadFailure.
        callback.forEachCallback(AdErrorDispatcher(p1, 1))
        val adError = LoadFailure(AdError2(p1), null)
        val continuation = (coroutineScope.target as l_2)
        ToolsUtils.resumeSafely(continuation, adError)
    }

    override fun onAdLoaded(p0: MaxAd) {
        // Time is measured from loadStartMillis, e.g. a start at 1000 and a load at 1750 gives 750
        // ms.
        val elapsed = (System.currentTimeMillis() - loadStartMillis)
        val result = LoadSuccess(elapsed, MaxBanner(adView, null), callback)
        // Listeners are notified before the continuation resumes with the result.
        callback.forEachCallback(AdEventDispatcher.loadEvent)
        ToolsUtils.resumeSafely(coroutineScope.target as l_2, result)
    }
}
