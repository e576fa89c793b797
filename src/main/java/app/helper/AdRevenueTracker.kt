package app.helper

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics

/** The wrapper's ad tracking by format type: 1 banner, 2 interstitial, 3 native, 5 app open. */
object AdRevenueTracker {
    @JvmStatic
    fun logAdEvent(context: Context, type: Int, adUnitId: String) {
        Log.d("ElrinoAd", "request type $type $adUnitId")
    }

    @JvmStatic
    fun logImpression(context: Context, type: Int, adUnitId: String) {
        Log.d("ElrinoAd", "impression type $type $adUnitId")
    }

    /** A click is counted per unit in setting_admod.pref; a unit with 100 clicks a day loads and shows no more. */
    @JvmStatic
    fun trackAdClick(context: Context, adUnitId: String?) {
        Log.d("ElrinoAd", "click $adUnitId")
        if (adUnitId == null) return
        val prefs = context.getSharedPreferences("setting_admod.pref", 0)
        prefs.edit().putInt(adUnitId, prefs.getInt(adUnitId, 0) + 1).apply()
    }

    /** An AdMob paid event: its value, in currency units, goes to analytics and to Adjust. */
    @JvmStatic
    fun trackPaidEvent(context: Context, adValue: AdValue, adUnitId: String, responseInfo: ResponseInfo?, type: Int) {
        val value = adValue.valueMicros / 1_000_000.0
        FirebaseAnalytics.getInstance(context).logEvent(
            "paid_ad_impression", bundleOf("value" to value, "currency" to adValue.currencyCode, "ad_unit" to adUnitId, "ad_format" to type)
        )
        val revenue = AdjustAdRevenue("admob_sdk")
        revenue.setRevenue(value, adValue.currencyCode)
        revenue.setAdRevenueNetwork(responseInfo?.mediationAdapterClassName)
        revenue.setAdRevenueUnit(adUnitId)
        Adjust.trackAdRevenue(revenue)
    }
}
