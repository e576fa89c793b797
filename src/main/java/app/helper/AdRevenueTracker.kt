package app.helper

import ads.LifecycleListener
import ads.banner2.AdRequestInfo
import ads.banner2.AdViewPopulateConfig
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ads2.LoadOutcome
import app.ads2.LoadSuccess
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CancellableContinuation

/**
 * A banner platform (AdMob or MAX): loads a banner and puts it into its slot. Its companion is the
 * wrapper's ad tracking by format type: 1 banner, 2 interstitial, 3 native, 5 app open.
 */
abstract class AdRevenueTracker {
    /** Loads a banner of this platform: the outcome resumes [adContext], the ad's events reach [callback]. */
    abstract fun load(request: AdRequestInfo, adContext: CancellableContinuation<LoadOutcome>, callback: LifecycleListener)

    /** Puts the loaded banner's view into the slot's container. */
    open fun populate(config: AdViewPopulateConfig, result: LoadSuccess) {
        // The cast throws if the platform's adView is not a View.
        val view = result.ad.adView as View
        (view.parent as? ViewGroup)?.removeView(view)
        // The slot ends up holding only this banner.
        config.bannerViewGroup.removeAllViews()
        config.bannerViewGroup.setBackgroundColor(config.backgroundColor)
        config.bannerViewGroup.addView(view)
    }

    companion object {
        @JvmStatic
        fun logAdEvent(context: Context, type: Int, adUnitId: String) {
            Log.d("ElrinoAd", "request type $type $adUnitId")
        }

        @JvmStatic
        fun logLoaded(context: Context, adUnitId: String, type: Int, responseInfo: ResponseInfo?) {
            Log.d("ElrinoAd", "loaded type $type $adUnitId ${responseInfo?.mediationAdapterClassName}")
        }

        @JvmStatic
        fun logImpression(context: Context, type: Int, adUnitId: String) {
            Log.d("ElrinoAd", "impression type $type $adUnitId")
        }

        /** A click is counted per unit in setting_admod.pref; a unit with 100 clicks a day loads and shows no more. */
        @JvmStatic
        fun trackAdClick(context: Context, adUnitId: String?) {
            Log.d("ElrinoAd", "click $adUnitId")
            // A null unit id is logged but not counted.
            if (adUnitId == null) return
            val prefs = context.getSharedPreferences("setting_admod.pref", 0)
            // Only ever adds one here. apply() writes the new count in the background.
            prefs.edit().putInt(adUnitId, prefs.getInt(adUnitId, 0) + 1).apply()
        }

        /** An AdMob paid event: its value, in currency units, goes to analytics and to Adjust. */
        @JvmStatic
        fun trackPaidEvent(context: Context, adValue: AdValue, adUnitId: String, responseInfo: ResponseInfo?, type: Int) {
            // valueMicros is in millionths of the currency unit: 1_250_000 micros logs 1.25.
            val value = adValue.valueMicros / 1_000_000.0
            // The caller's format number goes to analytics as ad_format.
            FirebaseAnalytics.getInstance(context).logEvent(
                "paid_ad_impression", bundleOf("value" to value, "currency" to adValue.currencyCode, "ad_unit" to adUnitId, "ad_format" to type)
            )
            val revenue = AdjustAdRevenue("admob_sdk")
            revenue.setRevenue(value, adValue.currencyCode)
            // Without responseInfo the network is left null.
            revenue.setAdRevenueNetwork(responseInfo?.mediationAdapterClassName)
            revenue.setAdRevenueUnit(adUnitId)
            Adjust.trackAdRevenue(revenue)
        }
    }
}
