/*
 * Tries the high-floor unit first (isHighFloor true) and, on any outcome other than LoadSuccess,
 * loads the all-price unit with isHighFloor false. Loads never overlap, and there are at most two.
 */
package ads.banner

import android.app.Activity
import app.ads2.BannerSize
import app.ads2.BannerType
import app.ads2.LoadOutcome
import app.ads2.LoadSuccess

class HighFloorBannerLoader(
    val adUnitIdHighFloor: String,
    val adUnitIdAllPrice: String,
    val bannerType: BannerType,
    val bannerSize: BannerSize
) : BannerLoader() {

    override suspend fun startLoading(activity: Activity): LoadOutcome {
        val res = loadAd(activity, adUnitIdHighFloor, bannerType, bannerSize, true)
        return when (res) {
            is LoadSuccess -> res

            else -> loadAd(activity, adUnitIdAllPrice, bannerType, bannerSize, false)
        }
    }
}
