package app.adconfig

import app.ads.request.AdSpec
import app.ads3.AdUnitIdSingle
import app.flags.LayoutNativeAdsLanguage1
import app.flags.LayoutNativeAdsLanguage2
import app.flags.LayoutNativeAdsOnb1
import app.flags.PrefsKeys
import vsl.template4.sdk.AdManager

object AdConfigFactory {
    /**
     * The native slot a preload key names: the LFO1, LFO2, OB1 or full-screen unit of its floor
     * (_2FLOOR, _2FLOOR_1, _2FLOOR_2, else all price; an onboarding page's by its index) with the
     * layout its remote setting picks.
     */
    fun forKey(key: String): AdSpec {
        val config = AdManager.config
        // The first matching token wins; a BY_INDEX key must end in an integer after its last
        // underscore.
        val ads = when {
            "LFO1" in key -> config.languageConfig.nativeAd1
            "LFO2" in key -> config.languageConfig.nativeAd2
            "OB1" in key -> config.onboardingConfig.listOnboarding[0].nativeAd
            "BY_INDEX" in key -> config.onboardingConfig.listOnboarding[key.substringAfterLast('_').toInt()].fullScreenAd
            else -> config.onboardingConfig.listOnboarding[2].fullScreenAd
        }
        val layout = when {
            "LFO1" in key -> PrefsKeys.layoutType(LayoutNativeAdsLanguage1.flag)
            "LFO2" in key -> PrefsKeys.layoutType(LayoutNativeAdsLanguage2.flag)
            else -> PrefsKeys.layoutType(LayoutNativeAdsOnb1.flag)
        }
        // "_2FLOOR" gives 0 and "_2FLOOR_1" gives 1; no suffix gives 3, capped at the last unit,
        // so a list of two units gives 1.
        val floor = listOf("_2FLOOR", "_2FLOOR_1", "_2FLOOR_2").indexOfFirst { key.endsWith(it) }.let { if (it < 0) 3 else it }.coerceAtMost(ads.nativeAdConfig.lastIndex)
        return AdSpec(AdUnitIdSingle(ads.nativeAdConfig[floor]), ads.resolveLayoutId(layout), key, true)
    }
}
