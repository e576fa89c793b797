/*
 * Turns an ad event code into one listener call, so a hub can apply it to each registered listener
 * as a plain function. The companion holds one shared instance per code from 0 to 5. Any code
 * above 4, not just 5, triggers the reward callback.
 */
package app.ads5

import ads.LifecycleListener

class AdCallbackInvoker(
    val kind: Int,
) : Function1<LifecycleListener, Unit> {

    override fun invoke(listener: LifecycleListener) {
        when (kind) {
            0 -> listener.onAdClicked()
            1 -> listener.onAdClosed()
            2 -> listener.onAdImpression()
            3 -> listener.onAdLoaded()
            4 -> listener.onAdShowed()
            else -> listener.onUserEarnedReward()
        }
    }

    companion object {
        val ON_AD_CLICKED: AdCallbackInvoker = AdCallbackInvoker(0)
        val ON_AD_CLOSED: AdCallbackInvoker = AdCallbackInvoker(1)
        val ON_AD_IMPRESSION: AdCallbackInvoker = AdCallbackInvoker(2)
        val ON_AD_LOADED: AdCallbackInvoker = AdCallbackInvoker(3)
        val ON_AD_SHOWED: AdCallbackInvoker = AdCallbackInvoker(4)
        val ON_USER_EARNED_REWARD: AdCallbackInvoker = AdCallbackInvoker(5)
    }
}
