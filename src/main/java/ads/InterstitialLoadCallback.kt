package ads

import android.util.Log
import com.facebook.applinks.b_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import i3.InterstitialHolder
import r6.AdDisplayer
import app.ads3.InterstitialAdManager
import app.ads3.LoadFailureLogger

class InterstitialLoadCallback(
    private val interstitial: InterstitialHolder,
    private val adConfig: LoadFailureLogger
) : b_2() {
    /**
     * A failed load resumes the waiting caller with null instead of an error, so null means no ad.
     */
    override fun p(loadAdError: LoadAdError) {
        Log.d("FO_" + "loadInterstitial", adConfig.prefix + " onAdFailedToLoad")
        AdDisplayer.notifyResult(adConfig.continuation, null)
    }

    override fun q(adError: AdError) {
    }

    override fun u(interstitialAd: InterstitialAd) {
        Log.d("ElrinoAd", "Admob onInterstitialLoad")
        interstitial.setAd(interstitialAd)

        Log.d("FO_" + "loadInterstitial", adConfig.prefix + " inters inters loaded")

        // The holder is cached before the waiter is resumed, so code run by notifyResult already
        // sees it.
        InterstitialAdManager.cachedAd = interstitial
        AdDisplayer.notifyResult(adConfig.continuation, interstitial)
    }

}
