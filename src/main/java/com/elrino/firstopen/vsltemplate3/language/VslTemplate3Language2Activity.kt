/*
 * Builds the native ad spec for the second language-selection screen, which the first screen opens
 * when EnableLanguageDup is set. It follows the first screen's logic with LFO2 flags and keys. No
 * ad is shown unless one of the four Show202 flags is set. Otherwise it takes the first cached
 * LFO2 floor from PreloadManager or else the preload store, and ids and layout fall back to the
 * spec from loadLfo2Default(). When the list is ready, it logs LFO2 and whole-flow completion.
 */
package com.elrino.firstopen.vsltemplate3.language

import actionbar.ActionBarCompat
import ads.AdSpec
import app.tracking.AnalyticsHolder
import app.config.Configs
import app.config.Show202Lfo2Native
import app.config.Show202Lfo2NativeHigh
import app.config.Show202Lfo2NativeHigh1
import app.config.Show202Lfo2NativeHigh2
import core.AppContext
import app.firstopen.language.LanguageSelectionActivity
import app.preload2.PreloadManager
import v4.AdUnitId

class VslTemplate3Language2Activity : LanguageSelectionActivity(2) {

    override fun createViewBinding(): AdSpec? {
        val config = Configs.firstOpenTemplate

        // Only show native ad if feature flag is enabled
        val shouldShowNative =
            config.readBoolean(Show202Lfo2NativeHigh) || config.readBoolean(
                Show202Lfo2NativeHigh1
            ) || config.readBoolean(Show202Lfo2NativeHigh2) || config.readBoolean(
                Show202Lfo2Native
            )

        if (!shouldShowNative) {
            return null
        }

        // Check for cached ads and build tiered AdSpec for LanguageSelectionActivity.
        val loadedFloorCached = when {
            // Floors are tried in the order 2FLOOR, _1, _2, and all three are checked in
            // PreloadManager before the preload store is consulted. Example: nothing in
            // PreloadManager and _2 ready in the store selects loadLfo2Floor2(); neither source
            // having any gives null.
            PreloadManager.isLoaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> ActionBarCompat.loadLfo2Floor()
            PreloadManager.isLoaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> ActionBarCompat.loadLfo2Floor1()
            PreloadManager.isLoaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> ActionBarCompat.loadLfo2Floor2()
            else -> {
                val appComponent = AppContext.appComponent
                when {
                    appComponent.preloadStore.isPreloadReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> ActionBarCompat.loadLfo2Floor()
                    appComponent.preloadStore.isPreloadReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> ActionBarCompat.loadLfo2Floor1()
                    appComponent.preloadStore.isPreloadReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> ActionBarCompat.loadLfo2Floor2()
                    else -> null
                }
            }
        }

        // Load default ad spec
        val defaultAdConfig =
            ActionBarCompat.loadLfo2Default()

        // Example: only Show202Lfo2NativeHigh2 set, with nothing cached, yields a pair of the top
        // LFO2 floor id and the default id. Only Show202Lfo2Native set, with nothing cached,
        // yields the default spec's ad unit unchanged.
        val adUnitId = when {
            loadedFloorCached != null -> {
                // Use preloaded floor ad
                if (config.readBoolean(Show202Lfo2Native)) {
                    // Concurrency mode: load floor + default
                    val floorAdId =
                        (loadedFloorCached.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                    // Unlike the first screen, the default id here comes from loadLfo2Default(),
                    // and its ad unit must be an AdUnitIdSingle or the cast throws
                    // ClassCastException.
                    val defaultAdId = (defaultAdConfig.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                    AdUnitId.AdUnitIdPair(floorAdId, defaultAdId)
                } else {
                    // Without Show202Lfo2Native, the cached floor's ad unit is used as stored,
                    // with no default added.
                    loadedFloorCached.adUnitId
                }
            }

            config.readBoolean(Show202Lfo2NativeHigh) || config.readBoolean(
                Show202Lfo2NativeHigh1
            ) ||
                    config.readBoolean(Show202Lfo2NativeHigh2) -> {
                // Use floor IDs
                val floor =
                    ActionBarCompat.loadLfo2Floor()
                // The slow path always uses the top floor 2FLOOR, not _1 or _2, even when only
                // High1 or High2 is set.
                val floorId = (floor.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                val defaultAdId = (defaultAdConfig.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                AdUnitId.AdUnitIdPair(floorId, defaultAdId)
            }

            else -> {
                // Use default ad
                defaultAdConfig.adUnitId
            }
        }

        // Layout and key fall back to the default spec's layout and the ALL_PRICE key.
        // enableConcurrentAds tests the same four flags as shouldShowNative, so it is true
        // whenever this line is reached.
        return AdSpec(
            adUnitId = adUnitId,
            layoutId = loadedFloorCached?.layoutId ?: defaultAdConfig.layoutId,
            key = loadedFloorCached?.key ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
            enableConcurrentAds = config.readBoolean(
                Show202Lfo2NativeHigh
            ) || config.readBoolean(Show202Lfo2NativeHigh1) ||
                    config.readBoolean(Show202Lfo2NativeHigh2) || config.readBoolean(Show202Lfo2Native)
        )
    }

    override fun onLanguageListReady() {
        // Each event is sent only if AnalyticsHolder.analytics is non-null.
        AnalyticsHolder.analytics?.a(null, "complete_lfo2")

        // Complete LFO flow after LFO2 action
        AnalyticsHolder.analytics?.a(null, "complete_lfo_flow")
    }
}
