package app.ads5

import ads.AdError2
import ads.LifecycleListener

/**
 * A listener that passes every event on to its hub's listeners, so one hub can listen to another;
 * isHighFloor tells that it listens to a high-floor unit.
 */
class AdCallback(val owner: Any?, val hub: ResponseInfo2, val isHighFloor: Boolean) : LifecycleListener() {
    /**
     * Listeners go on the hub, so they also hear events from every other source that hub
     * dispatches.
     */
    fun add(listener: LifecycleListener) = hub.addListener(listener)

    override fun onAdClicked() = hub.dispatch(AdCallbackInvoker.ON_AD_CLICKED)
    override fun onAdClosed() = hub.dispatch(AdCallbackInvoker.ON_AD_CLOSED)
    override fun onAdImpression() = hub.dispatch(AdCallbackInvoker.ON_AD_IMPRESSION)
    override fun onAdLoaded() = hub.dispatch(AdCallbackInvoker.ON_AD_LOADED)
    override fun onAdShowed() = hub.dispatch(AdCallbackInvoker.ON_AD_SHOWED)
    /**
     * The error is wrapped with 0 for a load failure and 1 for a show failure. A null error is
     * passed on as is.
     */
    override fun onAdFailedToLoad(adError: AdError2?) = hub.dispatch(AdCallbackBinder(adError, 0))
    override fun onAdFailedToShow(adError: AdError2?) = hub.dispatch(AdCallbackBinder(adError, 1))
}
