/*
 * Builds the native ad config for the second language screen, and only when one of four two-floor
 * remote flags is on; otherwise it returns null. It first looks for an ad already loaded under
 * three preload keys, then for one still loading, and takes the matching preset. From that preset
 * and the language preset it builds the ad unit ids, layout and preload key, with the language
 * preset as fallback. Completion events are logged once the language list is ready.
 */
package com.elrino.firstopen.vsltemplate1.language

import adsmanager.AdsModule
import ads.AdUnitId
import languagecore.BaseLanguageActivity
import layouts.NativeAdRegistry
import nativead.NativeAdConfig
import presets.languageNativeAd
import presets.lfo2TwoFloorAd
import presets.lfo2TwoFloorAd1
import presets.lfo2TwoFloorAd2
import remote.Lfo2CombinedFloor
import remote.Lfo2TwoFloor
import remote.Lfo2TwoFloorAlt
import remote.Lfo2TwoFloorSecond
import remote.VslConfig

class VslFOLanguage2Activity : BaseLanguageActivity() {
    override fun createViewBinding(): NativeAdConfig? {
        return if (VslConfig.store.readBoolean(Lfo2TwoFloor) ||
            VslConfig.store.readBoolean(Lfo2TwoFloorAlt) ||
            VslConfig.store.readBoolean(Lfo2TwoFloorSecond) ||
            VslConfig.store.readBoolean(Lfo2CombinedFloor)
        ) {
            // Ads already in the registry win over ones still loading, and within each group the
            // keys are checked in the order 2FLOOR, _1, _2.
            val preloadAdObNative = when {
                NativeAdRegistry.hasAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> lfo2TwoFloorAd()

                NativeAdRegistry.hasAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> lfo2TwoFloorAd1()

                NativeAdRegistry.hasAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> lfo2TwoFloorAd2()

                AdsModule.manager.getPreloader()
                    .isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> lfo2TwoFloorAd()

                AdsModule.manager.getPreloader()
                    .isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> lfo2TwoFloorAd1()

                AdsModule.manager.getPreloader()
                    .isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> lfo2TwoFloorAd2()

                else -> null
            }

            val preloadAdLanguage = languageNativeAd()

            // Two-floor variants pair the onboarding unit (high) with the language unit (normal).
            val nativeAds = when {
                // With no loaded or loading preset, the first three flags pair the high id of
                // lfo2TwoFloorAd with the language high id; CombinedFloor alone falls back to the
                // language ids. The casts require both presets to hold AdUnitIdSingle.
                preloadAdObNative == null -> {
                    if (VslConfig.store.readBoolean(Lfo2TwoFloor) ||
                        VslConfig.store.readBoolean(Lfo2TwoFloorAlt) ||
                        VslConfig.store.readBoolean(Lfo2TwoFloorSecond)
                    ) {
                        AdUnitId.AdUnitIdDouble(
                            (lfo2TwoFloorAd().adUnitId as AdUnitId.AdUnitIdSingle).adUnitIdsNativeHigh,
                            (preloadAdLanguage.adUnitId as AdUnitId.AdUnitIdSingle).adUnitIdsNativeHigh
                        )
                    } else {
                        preloadAdLanguage.adUnitId
                    }
                }

                // A preset was found and CombinedFloor is on: its high id is paired with the
                // language high id.
                VslConfig.store.readBoolean(Lfo2CombinedFloor) -> {
                    AdUnitId.AdUnitIdDouble(
                        (preloadAdObNative.adUnitId as AdUnitId.AdUnitIdSingle).adUnitIdsNativeHigh,
                        (preloadAdLanguage.adUnitId as AdUnitId.AdUnitIdSingle).adUnitIdsNativeHigh
                    )
                }

                else -> {
                    // Example: only Lfo2TwoFloorAlt on and an ad loaded under the _1 key gives
                    // lfo2TwoFloorAd1, whose ids are used unchanged.
                    preloadAdObNative.adUnitId
                }
            }


            // Gives the preset's key, or null when there is no preset or it has no key.
            val nativeAll = when {
                preloadAdObNative == null -> null
                preloadAdObNative.preloadKey == null -> null
                else -> preloadAdObNative.preloadKey
            }

            NativeAdConfig(
                nativeAds,
                preloadAdObNative?.layoutId ?: preloadAdLanguage.layoutId,
                nativeAll ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                VslConfig.store.readBoolean(Lfo2TwoFloor) ||
                        VslConfig.store.readBoolean(Lfo2TwoFloorAlt) ||
                        VslConfig.store.readBoolean(Lfo2TwoFloorSecond) ||
                        VslConfig.store.readBoolean(Lfo2CombinedFloor),
            )
        } else {
            null
        }
    }

    override fun onLanguageListReady() {
        // Logged for this screen, along with the flow-wide completion event.
        app.tracking.AnalyticsHolder.analytics?.a(null, "complete_lfo2")
        app.tracking.AnalyticsHolder.analytics?.a(null, "complete_lfo_flow")
    }
}
