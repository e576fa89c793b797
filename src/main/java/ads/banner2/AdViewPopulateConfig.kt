/*
 * Bundles a banner container view, a background color int and a banner position value.
 */
package ads.banner2

import android.widget.FrameLayout
import app.ads2.BannerPosition

data class AdViewPopulateConfig(
    val bannerViewGroup: FrameLayout,
    val backgroundColor: Int,
    val bannerDivider: BannerPosition,
)
