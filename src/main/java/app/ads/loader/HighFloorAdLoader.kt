/*
 * Requests the high-floor unit first. Only when that returns LoadFailure does it request the
 * all-price unit and return whatever that load yields. Both loads pass mode as the index and share
 * this loader's state.
 */
package app.ads.loader

import android.content.Context
import app.variant.LoadFailure
import app.variant.Marker

class HighFloorAdLoader(
    val adUnitIdHighFloor: String,
    val adUnitIdAllPrice: String,
    val mode: Int
) : BaseAdLoader() {


    override suspend fun loadAd(context: Context): Marker {
        val result = performLoad(context, adUnitIdHighFloor, mode, true)

        // Fall back to the all-price unit when the high-floor request fails
        if (result is LoadFailure) {
            val allPriceResult = performLoad(context, adUnitIdAllPrice, mode, false)
            return allPriceResult
        }

        return result
    }
}
