/*
 * Holds a banner's ad unit id, type and size, defaulting to showing allowed, reloading off and a
 * 500 ms timeout.
 */
package app.banner

import app.ads2.BannerSize
import app.ads2.BannerType
import app.base.AdConfig

open class BannerAdConfig(
    open val idAds: String,
    open val bannerType: BannerType,
    open val bannerSize: BannerSize,
) : AdConfig {
    override val canShowAds: Boolean
        get() = true

    override val canReloadAds: Boolean
        get() = false

    val timeoutMillis: Long = 500L
}
