/*
 * Loads an interstitial ad holder from one, two or three ad unit ids, trying them in order and
 * stopping at the first one that loads, and later shows the stored result. showForRequest picks
 * the loading path from the runtime type of its AdUnitId, stores the result in cachedAd and
 * returns it. showIfReady later shows cachedAd only when its flag is true, and otherwise runs the
 * next action at once. Showing is launched on the activity's lifecycleScope, so it is tied to that
 * activity's lifecycle.
 */
package app.ads3

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import app.adholder.InterstitialHolder as InterstitialAdHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.min

object InterstitialAdManager {

    /**
     * Written only by showForRequest and read by showIfReady; a failed load stores null here and
     * replaces any earlier ad.
     */
    @JvmField var cachedAd: InterstitialAdHolder? = null

    // Tries each id in turn; the second and third tries share a one-minute budget, at most 30 s each.
    suspend fun loadTripleIds(activity: AppCompatActivity, s2: String, s3: String, s4: String): InterstitialAdHolder? {
        Log.d("FO_" + "loadInterstitial", "loadInterstitialAdTripleIds")
        val startTime = System.currentTimeMillis()
        val totalTimeout = 1 * 60 * 1000L

        var adPair1: InterstitialAdHolder? = null

        adPair1 = fetchAdWithTimeout(activity, s2)
        if (adPair1 != null) return adPair1

        val elapsed2 = System.currentTimeMillis() - startTime
        // If the first try used its full 30 s, elapsed2 is about 30000, so this try also gets
        // min(30000, 30000) = 30000 ms.
        val timeoutMs2 = min(totalTimeout - elapsed2, 30_000L)
        var adPair2: InterstitialAdHolder? = withTimeoutOrNull(timeoutMs2) {
            loadAdTimeout(activity, s3)
        }
        if (adPair2 != null) return adPair2

        val elapsed3 = System.currentTimeMillis() - startTime
        // If the second try also ran its full 30 s, this timeout is about zero or negative, and
        // withTimeoutOrNull then returns null without running the load.
        val timeoutMs3 = min(totalTimeout - elapsed3, 30_000L)
        val adPair3: InterstitialAdHolder? = withTimeoutOrNull(timeoutMs3) {
            loadAdTimeout(activity, s4)
        }
        if (adPair3 != null) return adPair3

        return null
    }

    /**
     * Each id gets its own 30 s timeout with no shared budget, so this can wait up to about 60 s;
     * note the activity comes last here, unlike in loadTripleIds.
     */
    suspend fun loadDoubleIds(s2: String, s3: String, activity: AppCompatActivity): InterstitialAdHolder? {
        Log.d("FO_" + "loadInterstitial", "loadInterstitialAdDoubleIds")
        var adPair1 = fetchAdWithTimeout(activity, s2)
        return if (adPair1 != null) {
            adPair1
        } else {
            adPair1 = fetchAdWithTimeout(activity, s3)
            return adPair1
        }
    }

    /**
     * With no cached ad or the flag off, nextAction runs synchronously, so callers always reach
     * their next step.
     */
    fun showIfReady(activity: AppCompatActivity, t4enabled: Boolean, nextAction: () -> Any?) {
        if (cachedAd != null && t4enabled) {
            showAd(activity, cachedAd, onNextAction = nextAction)
        } else {
            nextAction.invoke()
        }
    }

    fun showAd(
        activity: AppCompatActivity,
        adUnitIdPair: InterstitialAdHolder?,
        onAdClicked: () -> Any? = {},
        onAdImpression: () -> Any? = {},
        onNextAction: () -> Any?,
        onAdShowed: () -> Any? = {},
    ) {
        // The callback is built before the null check but is only passed on when an ad exists.
        val adCallback1 = InterstitialCallback(onNextAction, onAdImpression, onAdClicked, activity, adUnitIdPair, onAdShowed)
        if (adUnitIdPair != null) {
            activity.lifecycleScope.launch {
                showAdBlock(activity, adUnitIdPair, adCallback1)
            }
        } else {
            onNextAction.invoke() // If there's no ad, just continue
        }
    }

    suspend fun fetchAdWithTimeout(activity: Context, adId: String): InterstitialAdHolder? {
        // A timeout cancels loadAdTimeout and yields null, so a slow load looks the same to
        // callers as a failed one.
        return withTimeoutOrNull(30_000L) {
            loadAdTimeout(activity, adId)
        }
    }

    suspend fun showForRequest(activity: T4SplashActivity, something: AdUnitId): InterstitialAdHolder? {

        val adUnitIdPair: InterstitialAdHolder? = when (something) {
            is AdUnitIdSingle -> {
                fetchAdWithTimeout(activity, something.id)
            }

            is AdUnitIdPair -> {
                loadDoubleIds(
                    something.id,
                    something.secondId, activity
                )
            }

            is AdUnitIdTriple -> {
                loadTripleIds(
                    activity, something.id,
                    something.secondId, something.thirdId
                )
            }
        }
        // Stored even when null, so showIfReady sees the outcome of the latest request.
        cachedAd = adUnitIdPair
        return adUnitIdPair
    }
}
