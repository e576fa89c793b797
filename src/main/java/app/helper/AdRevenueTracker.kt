package app.helper

import android.content.Context
import android.util.Log

/** Logs the ad requests of the wrapper: type 1 banner, 2 interstitial, 3 native, 5 app open. */
object AdRevenueTracker {
    @JvmStatic
    fun logAdEvent(context: Context, type: Int, adUnitId: String) {
        Log.d("ElrinoAd", "request type $type $adUnitId")
    }
}
