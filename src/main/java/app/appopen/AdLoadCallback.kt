/*
 * Forwards an interstitial load's outcome, success or failure, to the given listener.
 */
package app.appopen

import ads.AdError2
import ads.LifecycleListener
import android.content.Context
import app.ads.MultiCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Hands an interstitial load's result to the wrapper's callback. */
class AdLoadCallback(val context: Context, val adUnitId: String, val callback: LifecycleListener) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        // The paid listener is attached before the listener gets the ad, so it is already in place
        // if the ad is shown from that call.
        ad.setOnPaidEventListener(MultiCallback(11, context, ad))
        callback.onInterstitialLoad(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) = callback.onAdFailedToLoad(AdError2(error))
}
