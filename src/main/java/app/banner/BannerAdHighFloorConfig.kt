/*
 * Banner config with two ad unit ids, whose idAds always returns the all-price id; showing,
 * reloading, type and size come from overridable defaults.
 */
package app.banner

import app.ads2.BannerSize
import app.ads2.BannerType

data class BannerAdHighFloorConfig(
    val adUnitIdAllPrice: String,
    val adUnitIdHighFloor: String,
    override val canShowAds: Boolean = true,
    override val canReloadAds: Boolean = false,
    override val bannerType: BannerType = BannerType.DEFAULT,
    override val bannerSize: BannerSize = BannerSize.ADAPTIVE,
) : BannerAdConfig(adUnitIdAllPrice, bannerType, bannerSize) {
    override val idAds: String
        get() = this.adUnitIdAllPrice
}
