/*
 * Loads one ad unit once with isHighFloor false and returns its outcome unchanged, without
 * fallback or retry.
 */
package ads.banner

import android.app.Activity
import app.ads2.BannerSize
import app.ads2.BannerType
import app.ads2.LoadOutcome

class SimpleBannerLoader(
    val adUnitId: String,
    val bannerType: BannerType,
    val bannerSize: BannerSize
): BannerLoader() {

    override suspend fun startLoading(activity: Activity): LoadOutcome {
        val result = loadAd(activity, adUnitId, bannerType, bannerSize, false)
        return result
    }
}
