package ads

import com.google.android.gms.ads.interstitial.InterstitialAd

/** The callback of the app's ad wrapper; every event does nothing unless a subclass handles it. */
open class LifecycleListener {
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdImpression() {}
    /**
     * FullScreenCallback calls this right after onAdClosed.
     */
    open fun onNextAction() {}
    /**
     * The error arguments are nullable, so overrides must accept null.
     */
    open fun onAdFailedToLoad(adError: AdError2?) {}
    open fun onAdFailedToShow(adError: AdError2?) {}
    open fun onInterstitialLoad(interstitialAd: InterstitialAd?) {}
    open fun onAdShowed() {}
    open fun onUserEarnedReward() {}
    open fun onAdDisplayed() {}
    open fun onAdDisplayFailed(adError: AdError2?) {}
    open fun onAdLoadFailed(adError: AdError2?) {}
}
