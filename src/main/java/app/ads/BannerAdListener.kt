package app.ads

import app.appopen.AppOpenManager
import app.display.AdDisplayer
import app.ads2.AdmobBanner
import app.ads2.LoadFailure
import app.ads2.LoadOutcome
import app.ads2.LoadSuccess
import ads.AdError2
import app.ads5.AdCallbackBinder
import app.ads5.AdCallbackInvoker
import app.ads5.ResponseInfo2
import app.helper.AdRevenueTracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges AdMob banner callbacks to the shared ResponseInfo2 listener, and resumes the waiting
 * load with its result.
 */
class BannerAdListener(
    val listener: ResponseInfo2,
    val adContext: CancellableContinuation<LoadOutcome>,
    val adConfig: AdmobRequest,
    val adView: AdView,
    val loadStartTime: Long
) : AdListener() {

    /**
     * A click leaves the app, so the app-open ad skips the next return while it is enabled. The
     * click is still logged and dispatched either way.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        if (AppOpenManager.getInstance().resumeEnabled) {
            AppOpenManager.getInstance().disableResumeOnce = true
        }
        val adConfig = this.adConfig
        AdRevenueTracker.trackAdClick(adConfig.activity, adConfig.adUnitId)
        listener.dispatch(AdCallbackInvoker.ON_AD_CLICKED)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener.dispatch(AdCallbackInvoker.ON_AD_CLOSED)
    }

    /**
     * Dispatches the error first, then resumes the waiting load with a LoadFailure.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        listener.dispatch(AdCallbackBinder(AdError2(error), 0))
        AdDisplayer.resumeSafely(adContext, LoadFailure(AdError2(error), adConfig.adUnitId))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener.dispatch(AdCallbackInvoker.ON_AD_IMPRESSION)
    }

    /**
     * Logs the load with the view's response info, then attaches the paid-event handler before
     * anyone is told the ad is ready.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()

        val responseInfo = adView.responseInfo
        AdRevenueTracker.logLoaded(adConfig.activity, adConfig.adUnitId, 1, responseInfo)
        adView.setOnPaidEventListener(MultiCallback(0, adView, adConfig))
        listener.dispatch(AdCallbackInvoker.ON_AD_LOADED)

        // Load time in milliseconds since the loader started. For example, a start of 1000 and a
        // load at 1850 report 850.
        val elapsed = System.currentTimeMillis() - loadStartTime
        AdDisplayer.resumeSafely(
            adContext,
            LoadSuccess(
                elapsed,
                AdmobBanner(adView, adConfig.adUnitId, adConfig.bannerType),
                listener
            )
        )
    }
}
