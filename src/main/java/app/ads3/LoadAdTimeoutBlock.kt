package app.ads3

import ads.InterstitialLoadCallback
import android.content.Context
import app.adholder.InterstitialHolder
import app.appopen.AdLoadCallback
import app.appopen.NativeAdHolder
import app.core2.BillingManager
import app.helper.AdRevenueTracker
import com.facebook.applinks.b_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ss.gallerylock.vault.hidephoto.R
import java.util.Arrays
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends on a cancellable continuation; a failed load resumes it with null through
 * LoadFailureLogger.
 */
suspend fun loadAdTimeout(context: Context, adUnitId: String): Any? =
    suspendCancellableCoroutine<Any?> { continuation2 ->
        val adListener = LoadFailureLogger(adUnitId, continuation2)
        val interstitial = InterstitialHolder()
        val adLoadCallback: b_2 = InterstitialLoadCallback(interstitial, adListener)
        // Ad unit ids listed in backup_ad_unit_id also get event 3 logged.
        if (Arrays.asList(*context.getResources().getStringArray(R.array.backup_ad_unit_id)).contains(adUnitId)) {
            NativeAdHolder.logAdEvent(context, 3, adUnitId)
        }
        // Load only for non-premium users while this ad unit's stored count is below 100.
        if (!BillingManager.getInstance().isPurchased && context.getSharedPreferences("setting_admod.pref", 0).getInt(adUnitId, 0) < 100) {
            AdRevenueTracker.logAdEvent(context, 2, adUnitId)
            InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), AdLoadCallback(context, adUnitId, adLoadCallback))
        } else {
            // A skipped load still reaches the callback, with null in place of an ad.
            adLoadCallback.u(null)
        }
    }
