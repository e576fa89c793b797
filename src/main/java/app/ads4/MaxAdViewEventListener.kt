/*
 * Bridges AppLovin MAX banner callbacks to the app: click, display and both failure events are
 * forwarded to the ResponseInfo2 listeners through the dispatcher objects, while load success or
 * failure also resumes the waiting continuation with a LoadSuccess or LoadFailure. Collapse,
 * expand and hide are ignored.
 */
package app.ads4

import app.ads2.LoadFailure
import app.ads2.LoadOutcome
import app.ads2.LoadSuccess
import app.ads2.MaxBanner
import app.ads5.ResponseInfo2
import ads.AdError2
import app.display.AdDisplayer

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.CancellableContinuation

class MaxAdViewEventListener(
    val loadStartMillis: Long,
    val adView: MaxAdView,
    requestParams: MaxBannerRequest,
    val callback: ResponseInfo2,
    val coroutineScope: CancellableContinuation<LoadOutcome>,
) : MaxAdViewAdListener {
    override fun onAdClicked(p0: MaxAd) {
        callback.dispatch(AdEventDispatcher.clickEvent)
    }

    override fun onAdCollapsed(p0: MaxAd) {
    }

    override fun onAdDisplayFailed(
        p0: MaxAd,
        p1: MaxError,
    ) {
        callback.dispatch(AdErrorDispatcher(p1, 0))
    }

    override fun onAdDisplayed(p0: MaxAd) {
        callback.dispatch(AdEventDispatcher.displayEvent)
    }

    override fun onAdExpanded(p0: MaxAd) {
    }

    override fun onAdHidden(p0: MaxAd) {
    }

    override fun onAdLoadFailed(
        p0: String,
        p1: MaxError,
    ) {
        callback.dispatch(AdErrorDispatcher(p1, 1))
        // p0 is the ad unit id that failed to load, kept with the error.
        val adError = LoadFailure(AdError2(p1), p0)
        AdDisplayer.resumeSafely(coroutineScope, adError)
    }

    override fun onAdLoaded(p0: MaxAd) {
        // Load time in milliseconds, e.g. a start of 1000 and a load at 1450 gives 450.
        val elapsed = (System.currentTimeMillis() - loadStartMillis)
        val result = LoadSuccess(elapsed, MaxBanner(adView, adView.adUnitId), callback)
        // Listeners hear the load event before the coroutine resumes.
        callback.dispatch(AdEventDispatcher.loadEvent)
        AdDisplayer.resumeSafely(coroutineScope, result)
    }
}
