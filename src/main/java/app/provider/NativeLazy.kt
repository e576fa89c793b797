package app.provider

import ads.banner.HighFloorBannerLoader
import ads.banner.SimpleBannerLoader
import app.banner.BannerAdController
import app.banner.BannerAdHighFloorConfig

/** Builds the banner controller's loader: the high-floor pair when its config has one, else the single unit. */
class NativeLazy(val owner: Any, val kind: Int) : () -> Any {
    /**
     * owner must be a BannerAdController, or the cast throws ClassCastException. Each call builds
     * a new loader.
     */
    override fun invoke(): Any {
        val config = (owner as BannerAdController).config
        return if (config is BannerAdHighFloorConfig) {
            // The high-floor unit id comes first and the all-price id second.
            HighFloorBannerLoader(config.adUnitIdHighFloor, config.adUnitIdAllPrice, config.bannerType, config.bannerSize)
        } else {
            SimpleBannerLoader(config.idAds, config.bannerType, config.bannerSize)
        }
    }
}
