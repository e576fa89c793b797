/*
 * Picks which onboarding native-ad layout to use and preloads full-screen native ad units based on
 * stored preference keys and feature flags. loadLayout maps a screen index to a layout flag, reads
 * the stored label for it and turns the resulting Layout into an id through that screen's
 * PreloadConfig. The two suspend preload methods first check preference keys to decide whether to
 * preload at all, then choose units from two boolean flags. When both flags are on, they await the
 * two-floor unit and request the all-price unit only if that await returns null.
 */
package app.preload3

import android.app.Activity
import app.config2.PreloadConfig
import app.display.AdDisplayer
import app.layout.Layout
import app.prefs.PreferenceUtils
import app.talmezo.FeatureFlags
import app.talmezo.LayoutNativeAdsOnb1Flag
import app.talmezo.LayoutNativeAdsOnb2Flag
import app.talmezo.LayoutNativeAdsOnb4Flag
import app.talmezo.PreloadFlagAllPrice
import app.talmezo.PreloadFlagTwoFloorTwo
import app.talmezo.Show202Lfo2NativeFlag
import app.talmezo.Show202Lfo2NativeHigh2Flag
import app.screens.AppScreenRegistry
import app.util2.AdSpecFactory
import net.eldatra.AdUtils
import preload.AppContext

class AdPreloadManager {

    companion object {
        /**
         * The class holds no state of its own, so instance and altInstance behave the same.
         */
        @JvmField
        val instance = AdPreloadManager()
        @JvmField
        val altInstance = AdPreloadManager()

        // Looks the stored value up by label; blank, unknown or unreadable values give the default.
        private fun readLayout(key: String, default: Layout): Layout {
            val flags = FeatureFlags.instance
            return try {
                val raw = flags.getPreferences().getString(key, default.label)
                val value = if (raw == null || raw.isBlank()) default.label else raw
                // Matching is exact on the label; if several entries share a label, the first in
                // declaration order wins.
                Layout.values().firstOrNull { it.label == value } ?: default
            } catch (e: Throwable) {
                default
            }
        }

        @JvmStatic
        fun loadLayout(index: Int): Int {
            val container = AppScreenRegistry.instance.container()
            // Throws if index is outside configs or if the entry there is not a PreloadConfig.
            val preloadConfig = container.data.configs[index] as PreloadConfig
            val adConfigList = preloadConfig.getFullScreenAd()
            // Only indexes 0, 1 and 3 have a layout flag, and index 2 or any other index gets
            // LAYOUT_1. For example, index 3 with a blank stored value gives the default layout of
            // LayoutNativeAdsOnb4Flag.
            val assigned = when (index) {
                0 -> readLayout(LayoutNativeAdsOnb1Flag.DEFAULT.key, LayoutNativeAdsOnb1Flag.DEFAULT.value)
                1 -> readLayout(LayoutNativeAdsOnb2Flag.DEFAULT.key, LayoutNativeAdsOnb2Flag.DEFAULT.value)
                3 -> readLayout(LayoutNativeAdsOnb4Flag.DEFAULT.key, LayoutNativeAdsOnb4Flag.DEFAULT.value)
                else -> Layout.LAYOUT_1
            }
            return adConfigList.resolveLayoutId(assigned)
        }

        @JvmStatic
        fun isKeyAbsent(key: String): Boolean {
            val appContext = AppContext.appComponent
            return !PreferenceUtils.isKeyPresent(appContext, key)
        }
    }

    suspend fun preloadLfo(activity: Activity) {
        val appComponent = AppContext.appComponent
        val primaryAbsent = isKeyAbsent("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val secondaryAbsent = isKeyAbsent("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        // Preloading needs both LFO2 keys to be present in preferences; if either is missing,
        // nothing is requested.
        if (primaryAbsent || secondaryAbsent) {
            return
        }
        val flags = FeatureFlags.instance
        val has202d = flags.readBoolean(Show202Lfo2NativeFlag.DEFAULT)
        val highfloor = flags.readBoolean(Show202Lfo2NativeHigh2Flag.DEFAULT)
        if (has202d && highfloor) {
            // Try the two-floor unit first and fall back to the all-price unit when it yields nothing.
            AdDisplayer.display(appComponent.appContext(), activity, AdUtils.createLfo2FloorPreload2())
            val result = appComponent.appContext().awaitPreload("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
            if (result == null) {
                AdDisplayer.display(appComponent.appContext(), activity, AdUtils.createLfo2AllPricePreload())
            }
        } else if (has202d && !highfloor) {
            AdDisplayer.display(appComponent.appContext(), activity, AdUtils.createLfo2AllPricePreload())
        } else if (!has202d && highfloor) {
            AdDisplayer.display(appComponent.appContext(), activity, AdUtils.createLfo2FloorPreload2())
        }
    }

    suspend fun preloadObFullScreen(activity: Activity) {
        val appComponent = AppContext.appComponent
        val preloadKeys = appComponent.appContext().getPreloadKeys("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        val isPreloadKeyPresent = PreferenceUtils.isKeyPresent(appComponent, "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        // Skips when keys already come back for the base two-floor key, or when the _1 key is not
        // stored.
        if (preloadKeys.isNotEmpty() || !isPreloadKeyPresent) {
            return
        }
        val flags = FeatureFlags.instance
        val hasPrice = flags.readBoolean(PreloadFlagAllPrice.DEFAULT)
        val twoFloor = flags.readBoolean(PreloadFlagTwoFloorTwo.DEFAULT)
        if (hasPrice && twoFloor) {
            // Try the two-floor unit first and fall back to the all-price unit when it yields nothing.
            AdDisplayer.display(appComponent.appContext(), activity, AdSpecFactory.findPreloadAdUnit("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"))
            val result = appComponent.appContext().awaitPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            if (result == null) {
                AdDisplayer.display(appComponent.appContext(), activity, AdSpecFactory.findPreloadAdUnit("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"))
            }
        } else if (hasPrice xor twoFloor) {
            val key = if (hasPrice) "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE" else "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
            AdDisplayer.display(appComponent.appContext(), activity, AdSpecFactory.findPreloadAdUnit(key))
        }
    }
}
