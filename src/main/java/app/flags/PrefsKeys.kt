package app.flags

import app.layout.BoolSetting
import app.layout.Layout
import app.layout.LayoutSetting
import app.layout.PreferenceStore
import vsl.template4.sdk.AdManager

/**
 * The template-4 store: the remote first-open settings copied from Remote Config at the splash.
 * A high-floor slot needs its own flag and EnableAllAds.
 */
object PrefsKeys : PreferenceStore() {
    /**
     * Preferences file name; renaming it means values stored under the old name are no longer
     * read.
     */
    override fun getPreferencesName(): String = "vsl_template4_remote_first_open"

    /**
     * A high-floor slot is on only when its own flag and EnableAllAds are both on. Turning
     * EnableAllAds off disables every high() slot at once, but not the plain slots.
     */
    private fun high(setting: BoolSetting) = isEnabled(setting) && isEnabled(EnableAllAds.flag)

    fun isNativeLfo1TwoFloorEnabled() = high(Show201Lfo1NativeHigh.flag)
    fun isNativeLfo1TwoFloor1Enabled() = high(Show201Lfo1NativeHigh1.flag)
    fun isNativeLfo1TwoFloor2Enabled() = high(Show201Lfo1NativeHigh2.flag)
    fun isNativeLfo1Enabled() = isEnabled(Show201Lfo1Native.flag)
    fun isNativeLfo2TwoFloorEnabled() = high(Show202Lfo2NativeHigh.flag)
    fun isNativeLfo2TwoFloor1Enabled() = high(Show202Lfo2NativeHigh1.flag)
    fun isNativeLfo2TwoFloor2Enabled() = high(Show202Lfo2NativeHigh2.flag)
    fun isNativeLfo2Enabled() = isEnabled(Show202Lfo2Native.flag)

    fun isNativeOnboarding1Enabled() = isEnabled(Show301Onb1Native.flag)
    /**
     * Either the plain flag alone or the high-floor flag with EnableAllAds turns this slot on.
     */
    fun isNativeOnboarding2Enabled() = isEnabled(Show302Onb2Native.flag) || high(Show302Onb2NativeHigh.flag)
    fun isNativeOnboarding4Enabled() = isEnabled(Show304Onb4Native.flag) || high(Show304Onb4NativeHigh.flag)

    fun isFullScreen2FloorEnabled() = high(Show303Onb3NativeHigh.flag)
    fun isFullScreen2Floor1Enabled() = high(Show303Onb3NativeHigh1.flag)
    fun isFullScreen2Floor2Enabled() = high(Show303Onb3NativeHigh2.flag)
    fun isFullScreenAllPriceEnabled() = isEnabled(Show303Onb3Native)

    /** Splash interstitial ids: the remote ones where set, else the config's 5 (high floor, high floor 1, all, old high floor, old all). */
    fun getHighFloorAdUnitId() = getString(SplashInterHighAdId.flag).ifEmpty { AdManager.config.splashConfig.interstitialAd[0] }
    /**
     * Index 4 of the config's splash interstitial ids, so the list must hold at least 5 entries or
     * this throws.
     */
    fun getAltAdUnitId() = AdManager.config.splashConfig.interstitialAd[4]

    fun isAdEnabled() = isEnabled(SplashNativeKey)

    /**
     * A missing stored label, or one matching no Layout, falls back to the setting's own default.
     */
    fun layoutType(setting: LayoutSetting = LayoutNativeAdsSplash): Layout =
        Layout.values().firstOrNull { it.label == getPreferences().getString(setting.key, null) } ?: setting.value
}
