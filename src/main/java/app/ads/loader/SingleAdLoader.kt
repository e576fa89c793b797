/*
 * Requests one ad unit once, with keepAlive off and priority passed as the index, then logs the
 * unit id with the result.
 */
package app.ads.loader

import android.content.Context
import android.util.Log
import app.variant.Marker

class SingleAdLoader(
    val adUnitId: String,
    val priority: Int
) : BaseAdLoader() {

    override suspend fun loadAd(context: Context): Marker {
        val result = performLoad(context, adUnitId, priority, false)
        //Tracking loaded native ad
        Log.i("FOR_TESTER_AD_STATE", "load native ad single with result: $adUnitId $result")
        return result
    }
}
