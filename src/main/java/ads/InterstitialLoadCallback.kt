/*
 * Receives the outcome of an interstitial ad load and resumes the caller waiting on
 * adConfig.continuation. A failure is logged and resumes it with null. A success puts the ad into
 * the holder, caches that holder in InterstitialAdManager and resumes with it.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.adholder.InterstitialHolder
import app.display.AdDisplayer
import app.ads3.InterstitialAdManager
import app.ads3.LoadFailureLogger

class InterstitialLoadCallback(
    private val interstitial: InterstitialHolder,
    private val adConfig: LoadFailureLogger
) : LifecycleListener() {
    override fun onAdFailedToLoad(adError: AdError2?) {
        Log.d("FO_" + "loadInterstitial", adConfig.prefix + " onAdFailedToLoad")
        AdDisplayer.resumeSafely(adConfig.continuation, null)
    }

    override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
        Log.d("ElrinoAd", "Admob onInterstitialLoad")
        // The ad goes into the holder before it is cached and handed on, so both the cache and the
        // resumed caller receive a holder that already carries the ad.
        interstitial.setAd(interstitialAd)

        Log.d("FO_" + "loadInterstitial", adConfig.prefix + " inters inters loaded")

        InterstitialAdManager.cachedAd = interstitial
        AdDisplayer.resumeSafely(adConfig.continuation, interstitial)
    }

}
