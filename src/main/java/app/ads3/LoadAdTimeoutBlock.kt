/*
 * Turns callback-based ad loads into suspending calls that resume through
 * AdDisplayer.resumeSafely. `loadAdTimeout` pairs an empty InterstitialHolder with a listener that
 * resumes with null on failure. It then either requests an interstitial or reports a null load at
 * once. `loadAppOpenAd` resumes with the loaded app-open ad, or with null on failure or for
 * premium users.
 */
package app.ads3

import ads.InterstitialLoadCallback
import ads.LifecycleListener
import android.content.Context
import app.adholder.InterstitialHolder
import app.appopen.AdLoadCallback
import app.core2.BillingManager
import app.helper.AdRevenueTracker
import app.display.AdDisplayer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ss.gallerylock.vault.hidephoto.R
import java.util.Arrays
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadAdTimeout(context: Context, adUnitId: String): InterstitialHolder? =
    suspendCancellableCoroutine { continuation2 ->
        val adListener = LoadFailureLogger(adUnitId, continuation2)
        val interstitial = InterstitialHolder()
        val adLoadCallback: LifecycleListener = InterstitialLoadCallback(interstitial, adListener)
        // Units listed in the `backup_ad_unit_id` resource array log an extra event, whether or
        // not a load follows.
        if (Arrays.asList(*context.getResources().getStringArray(R.array.backup_ad_unit_id)).contains(adUnitId)) {
            AdRevenueTracker.logAdEvent(context, 3, adUnitId)
        }
        // Load only for non-premium users while this ad unit's stored count is below 100.
        if (!BillingManager.getInstance().isPurchased && context.getSharedPreferences("setting_admod.pref", 0).getInt(adUnitId, 0) < 100) {
            AdRevenueTracker.logAdEvent(context, 2, adUnitId)
            // Both the holder and the failure listener reach the SDK result through this callback
            // chain.
            InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), AdLoadCallback(context, adUnitId, adLoadCallback))
        } else {
            // Premium users and units whose stored count has reached 100 make no network request;
            // the load callback receives null directly.
            adLoadCallback.onInterstitialLoad(null)
        }
    }

/** Loads the splash's app-open ad; null when it does not fill or the user is premium. */
suspend fun loadAppOpenAd(context: Context, adUnitId: String): AppOpenAd? =
    suspendCancellableCoroutine { continuation ->
        if (BillingManager.getInstance().isPurchased) return@suspendCancellableCoroutine AdDisplayer.resumeSafely(continuation, null)
        // This is reached only for non-premium users, because the purchased check above has
        // already resumed and returned.
        AdRevenueTracker.logAdEvent(context, 5, adUnitId)
        AppOpenAd.load(context, adUnitId, AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) = AdDisplayer.resumeSafely(continuation, ad)

            // A failed load resumes with null, so callers treat no-fill and error alike.
            override fun onAdFailedToLoad(error: LoadAdError) = AdDisplayer.resumeSafely(continuation, null)
        })
    }
