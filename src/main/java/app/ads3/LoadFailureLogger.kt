/*
 * Interstitial load listener whose failure callback logs the ad unit id under a fixed tag. It then
 * resumes the waiting coroutine with null, so the caller gets no ad.
 */
package app.ads3

import ads.AdError2
import ads.LifecycleListener
import app.adholder.InterstitialHolder
import android.util.Log
import app.display.AdDisplayer
import kotlinx.coroutines.CancellableContinuation

class LoadFailureLogger(
    val prefix: String,
    val continuation: CancellableContinuation<InterstitialHolder?>
) : LifecycleListener() {

    override fun onAdFailedToLoad(adError: AdError2?) {
        Log.d("FO_" + "loadInterstitial", "$prefix onAdFailedToLoad")
        AdDisplayer.resumeSafely(this.continuation, null)
    }
}
