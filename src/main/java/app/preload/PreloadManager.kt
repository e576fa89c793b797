package app.preload

import adconfig.AdConfigFactory
import adlayout.PreloadConfig
import ads.AppContext
import android.app.Activity
import app.layout.Layout
import config.flags.LayoutNativeAdsOnb1Flag
import config.flags.LayoutNativeAdsOnb2Flag
import config.flags.LayoutNativeAdsOnb4Flag
import config.flags.RemoteConfig
import config.flags.Show202Lfo2NativeFlag
import config.flags.Show202Lfo2NativeHigh2Flag
import config.flags.Show303Onb3NativeFlag
import config.flags.Show303Onb3NativeHigh2Flag
import display.AdDisplayer
import nativead.NativeAdConfigs
import onboarding.PreloadConfigs
import prefs.PreferenceUtils

/**
 * Runs the native-ad preloads for the LFO and onboarding full-screen screens, and picks onboarding
 * page layouts. Each suspend method reads two remote boolean flags to decide which ad
 * configurations to request.
 */
class PreloadManager {
    companion object {
        @JvmField
        val INSTANCE = PreloadManager()

        /**
         * A second, independent instance. The class has no fields, so it behaves the same as
         * INSTANCE.
         */
        @JvmField
        val ALT_INSTANCE = PreloadManager()

        /**
         * The page item at slotIndex must be a PreloadConfig or the cast throws, and an index
         * outside the page list also throws. Slots 0, 1 and 3 each resolve the layout read from
         * their own remote flag. Any other slot, for example 2, resolves Layout.LAYOUT_1.
         */
        @JvmStatic
        fun getLayoutForSlot(slotIndex: Int): Int {
            val adConfig = (PreloadConfigs.instance.current().pages.items[slotIndex] as PreloadConfig).adLayouts()
            when (slotIndex) {
                0 -> {
                    return adConfig.resolve(RemoteConfig.store.readLayoutFlag(LayoutNativeAdsOnb1Flag))
                }

                1 -> {
                    return adConfig.resolve(RemoteConfig.store.readLayoutFlag(LayoutNativeAdsOnb2Flag))
                }

                // Slot 3 is resolved from the Onb4 flag.
                3 -> {
                    return adConfig.resolve(RemoteConfig.store.readLayoutFlag(LayoutNativeAdsOnb4Flag))
                }

                else -> {
                    return adConfig.resolve(Layout.LAYOUT_1)
                }
            }
        }

        /**
         * Returns true once the key exists in preferences, whatever value is stored under it.
         */
        @JvmStatic
        fun isPreloaded(key: String): Boolean =
            !PreferenceUtils.isKeyMissing(AppContext.Companion, key)
    }

    suspend fun preloadLfoNative(activity: Activity) {
        // If either stored key is present, the method returns before reading any flag, so no new
        // load is started.
        val floorPreloaded = isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val floor1Preloaded = isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        if (floorPreloaded || floor1Preloaded) {
            return
        }
        val context = AppContext.Companion
        val shouldShowLfoAds = RemoteConfig.store.readBoolean(Show202Lfo2NativeFlag)
        val showHigh2 = RemoteConfig.store.readBoolean(Show202Lfo2NativeHigh2Flag)
        // Four cases follow. With both flags on, it loads the high floor and falls back to
        // all-price. With only the show flag on, it loads all-price. With only the high2 flag on,
        // it loads the high floor with no fallback. With neither flag on, it loads nothing.
        if (shouldShowLfoAds && showHigh2) {
            AdDisplayer.load(
                context.getInstance(),
                activity,
                AdConfigFactory.highFloor()
            )
            // Suspends until the preload under the _2 key gives a result. A null result counts as
            // failure and triggers the all-price load below.
            val isPreloadSuccess =
                context.getInstance().awaitPreload(
                    "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"
                ) != null
            if (!isPreloadSuccess) {
                AdDisplayer.load(
                    context.getInstance(),
                    activity,
                    AdConfigFactory.allPrice()
                )
            }
        } else if (shouldShowLfoAds && !showHigh2) {
            AdDisplayer.load(
                context.getInstance(),
                activity,
                AdConfigFactory.allPrice()
            )
        } else if (!shouldShowLfoAds && showHigh2) {
            // With the show flag off, a failed high-floor load gets no all-price fallback.
            AdDisplayer.load(
                context.getInstance(),
                activity,
                AdConfigFactory.highFloor()
            )
        }
    }

    /**
     * Makes the same four-way flag choice as preloadLfoNative, but uses NativeAdConfigs keys for
     * the onboarding full screen.
     */
    suspend fun preloadObFullScreen(activity: Activity) {
        val context = AppContext.Companion
        // Both checks are evaluated before deciding
        val noneLoaded = context.getInstance()
            .getPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            .isEmpty()
        // The first check reads the in-memory preload list, while this one reads stored
        // preferences. Both must show nothing loaded before any flag is read.
        val floor1Missing = PreferenceUtils
            .isKeyMissing(
                context,
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
            )
        if (noneLoaded && floor1Missing) {

            val shouldShowObFullScreen = RemoteConfig.store.readBoolean(Show303Onb3NativeFlag)
            val showHigh2 = RemoteConfig.store.readBoolean(Show303Onb3NativeHigh2Flag)
            if (shouldShowObFullScreen && showHigh2) {
                AdDisplayer.load(
                    context.getInstance(),
                    activity,
                    NativeAdConfigs.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                )
                // Awaits the same key requested just above, so null means that high-floor load
                // produced nothing and the all-price key is requested next.
                val isPreloadSuccess =
                    context.getInstance()
                        .awaitPreload(
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
                        ) != null
                if (!isPreloadSuccess) {
                    AdDisplayer.load(
                        context.getInstance(),
                        activity,
                        NativeAdConfigs.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                    )
                }
            } else if (shouldShowObFullScreen && !showHigh2) {
                AdDisplayer.load(
                    context.getInstance(),
                    activity,
                    NativeAdConfigs.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                )
            } else if (!shouldShowObFullScreen && showHigh2) {
                // As in the LFO path, this lone high-floor request has no fallback.
                AdDisplayer.load(
                    context.getInstance(),
                    activity,
                    NativeAdConfigs.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                )
            }
        }
    }

}
