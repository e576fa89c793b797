/*
 * Turns a callback-based banner load into one suspending call that returns a LoadOutcome, logging
 * the result and raising isLoading while it waits. Subclasses implement startLoading by choosing
 * which ad unit ids to pass to loadAd and in what order. Each loader creates its ResponseInfo2
 * once, on first use, and reuses it for all later loads.
 */
package ads.banner

import android.app.Activity
import android.util.Log
import ads.AdError2
import app.ads.AdmobRequest
import app.ads.BannerAdLoader
import app.ads2.BannerSize
import app.ads2.BannerType
import app.ads2.LoadFailure
import app.ads2.LoadOutcome
import app.ads2.LoadSuccess
import app.core2.BillingManager
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.suspendCancellableCoroutine
import app.display.AdDisplayer
import java.util.concurrent.atomic.AtomicBoolean

abstract class BannerLoader() {
    val adManager = lazy(AdManagerFactory)
    /**
     * Raised when loadAd starts and lowered once it has an outcome.
     */
    val isLoading = AtomicBoolean()

    abstract suspend fun startLoading(activity: Activity): LoadOutcome


    suspend fun loadAd(
        activity: Activity,
        adUnitId: String,
        type: BannerType,
        size: BannerSize,
        isHighFloor: Boolean
    ): LoadOutcome {
        isLoading.compareAndSet(false, true)

        val msg = "Ad with id($adUnitId) starting load ad ..."
        Log.i("FOR_TESTER_AD_STATE", msg)

        // Suspends until cont is resumed, either right away on the purchased branch or later by
        // BannerAdLoader; cancelling the caller ends the wait.
        return suspendCancellableCoroutine<LoadOutcome> { cont ->
            val adRevenueTracker = BannerAdLoader
            val request =
                AdmobRequest(activity, adUnitId, type, size)

            // Built before the purchase check, so the ResponseInfo2 is created even when no
            // request is sent.
            val mediationInfo = adManager.value.createAdCallback(isHighFloor)
            // resumeSafely guards the continuation, since the load callback may fire after
            // cancellation or more than once.
            // Purchased users get a synthetic failure with code 1999 and no network request, so
            // callers see LoadFailure rather than a hang.
            if (BillingManager.getInstance().isPurchased) {
                val err = AdError2(
                    LoadAdError(
                        1999, "App isPurchased", "", null, null
                    )
                )
                AdDisplayer.resumeSafely(cont, LoadFailure(err, request.adUnitId))
            } else {
                adRevenueTracker.load(request, cont, mediationInfo)
            }
        }.also {
            // Runs only when the coroutine resumes with a value; an exception thrown out of the
            // suspension skips both the log and the flag reset.
            when (it) {
                is LoadSuccess -> {
                    val msg = "Ad with id($adUnitId) has loaded with result: $it"
                    Log.i("FOR_TESTER_AD_STATE", msg)
                }

                is LoadFailure -> {
                    val msg = "Ad with id($adUnitId) has load error with result: $it"
                    Log.i("FOR_TESTER_AD_STATE", msg)
                }

                else -> {}
            }
            isLoading.compareAndSet(true, false)
        }
    }

}
