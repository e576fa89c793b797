/*
 * Builds the four precached native ad request specs for the LFO2 placements, one per ad unit slot
 * in the remote config. Each factory reads the native ad config from the screen registry's remote
 * config at call time and takes the ad unit id at a fixed index, 0 to 3. It resolves the layout
 * from the feature flags' layout variant and sets its own cache key and price flag. Nothing is
 * kept between calls, so each spec reflects the config and flags current at that moment.
 */
package net.eldatra

import app.ads.request.AdSpec
import app.ads3.AdUnitIdSingle
import app.talmezo.FeatureFlags
import app.talmezo.Show202Lfo2NativeFlag
import app.talmezo.Show202Lfo2NativeHigh1Flag
import app.talmezo.Show202Lfo2NativeHigh2Flag
import app.talmezo.Show202Lfo2NativeHighFlag
import screens.AppScreenRegistry

abstract class AdUtils {
    companion object {
        @JvmStatic
        fun createLfo2FloorPreload(): AdSpec {
            val config = AppScreenRegistry.instance.remoteConfig().ads.nativeConfig
            // The cast throws unless a String sits at this index, so across the four factories the
            // config must hold ids at indices 0 through 3.
            val adUnitId = config.nativeAdIds[0] as String
            val flags = FeatureFlags.FLAGS
            // The cache key is a different literal in each factory, so no two of the four specs
            // share a key.
            return AdSpec(
                unit = AdUnitIdSingle(adUnitId),
                layoutId = config.resolveLayoutId(flags.layoutVariant()),
                mediaId = null,
                isPrecache = true,
                cacheKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                price = flags.isEnabled(Show202Lfo2NativeHighFlag),
            )
        }
        /**
         * Same steps as the slot 0 factory, but with index 1, its own key and the High1 flag as
         * price.
         */
        @JvmStatic
        fun createLfo2FloorPreload1(): AdSpec {
            val config = AppScreenRegistry.instance.remoteConfig().ads.nativeConfig
            val adUnitId = config.nativeAdIds[1] as String
            val flags = FeatureFlags.FLAGS
            return AdSpec(
                unit = AdUnitIdSingle(adUnitId),
                layoutId = config.resolveLayoutId(flags.layoutVariant()),
                mediaId = null,
                isPrecache = true,
                cacheKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
                price = flags.isEnabled(Show202Lfo2NativeHigh1Flag),
            )
        }
        /**
         * Index 2, paired with the High2 flag.
         */
        @JvmStatic
        fun createLfo2FloorPreload2(): AdSpec {
            val config = AppScreenRegistry.instance.remoteConfig().ads.nativeConfig
            val adUnitId = config.nativeAdIds[2] as String
            val flags = FeatureFlags.FLAGS
            return AdSpec(
                unit = AdUnitIdSingle(adUnitId),
                layoutId = config.resolveLayoutId(flags.layoutVariant()),
                mediaId = null,
                isPrecache = true,
                cacheKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
                price = flags.isEnabled(Show202Lfo2NativeHigh2Flag),
            )
        }
        /**
         * Index 3, whose price comes from the plain Show202Lfo2NativeFlag instead of a High
         * variant.
         */
        @JvmStatic
        fun createLfo2AllPricePreload(): AdSpec {
            val config = AppScreenRegistry.instance.remoteConfig().ads.nativeConfig
            val adUnitId = config.nativeAdIds[3] as String
            val flags = FeatureFlags.FLAGS
            return AdSpec(
                unit = AdUnitIdSingle(adUnitId),
                layoutId = config.resolveLayoutId(flags.layoutVariant()),
                mediaId = null,
                isPrecache = true,
                cacheKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                price = flags.isEnabled(Show202Lfo2NativeFlag),
            )
        }
    }
}
