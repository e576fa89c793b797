package app.ads

import app.adapter.MultiAdapter
import app.ads2.AdmobBanner
import app.ads2.LoadFailure
import app.ads2.LoadSuccess
import app.errors.AdError2
import app.events.EventSink
import app.listeners.ResponseInfo2
import app.state.AdState
import app.state.AdsSettings
import app.tracking.AdRevenueTracker
import app.util.EventUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Bridges AdMob banner callbacks to the shared ResponseInfo2 listener, and sends load results to
 * the adapter's target as events.
 */
class BannerAdListener(
    val listener: ResponseInfo2,
    val adContext: MultiAdapter,
    val adConfig: AdmobRequest,
    val adView: AdView,
    val loadStartTime: Long
) : AdListener() {

    /**
     * The clicked flag is set only while ads are enabled in settings. The click is still logged
     * and dispatched either way.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        if (AdsSettings.getInstance().enabled) {
            AdState.getInstance().adClicked = true
        }
        val adConfig = this.adConfig
        AdRevenueTracker.logClick(adConfig.activity, adConfig.adUnitId)
        listener.dispatch(ListenerInvoker.CLICKED)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener.dispatch(ListenerInvoker.CLOSED)
    }

    /**
     * Dispatches the error first, then sends a LoadFailure event. The target must be an EventSink,
     * or the cast throws.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        listener.dispatch(AdLoadError(error, 0))
        EventUtils.send(adContext.target as EventSink, LoadFailure(AdError2(error), adConfig.adUnitId))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener.dispatch(ListenerInvoker.IMPRESSION)
    }

    /**
     * Logs the load with the view's response info, then attaches the paid-event handler before
     * anyone is told the ad is ready.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()

        val responseInfo = adView.responseInfo
        AdRevenueTracker.logLoaded(adConfig.activity, adConfig.adUnitId, 1, responseInfo)
        adView.setOnPaidEventListener(PaidEventHandler(0, adView, adConfig))
        listener.dispatch(ListenerInvoker.LOADED)

        // Load time in milliseconds since the loader started. For example, a start of 1000 and a
        // load at 1850 report 850.
        val elapsed = System.currentTimeMillis() - loadStartTime
        EventUtils.send(
            adContext.target as EventSink,
            LoadSuccess(
                elapsed,
                AdmobBanner(adView, adConfig.adUnitId, adConfig.bannerType),
                listener
            )
        )
    }
}
