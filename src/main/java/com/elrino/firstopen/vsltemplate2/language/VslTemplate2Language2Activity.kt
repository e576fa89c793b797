/*
 * Supplies the native ad spec for the second language-selection screen, or none when all four of
 * its flags are off. The spec prefers an already preloaded two-floor slot, then one named in
 * remote config, then the fallback from Lfo2AdSource. Flags decide whether ids are paired.
 * Finishing the flow logs two analytics events.
 */
package com.elrino.firstopen.vsltemplate2.language

import adspec.AdSpec
import appcontext.AppContext
import com.bumptech.glide.AnalyticsHolder
import featureflags.FeatureFlags
import featureflags.PreloadFlagLfo2A
import featureflags.PreloadFlagLfo2B
import featureflags.PreloadFlagLfo2Single
import featureflags.ScreenFlagLanguage2
import app.firstopen.language.LanguageSelectionActivity
import lfo2.Lfo2AdSource
import preload.AdPreloadManager

class VslTemplate2Language2Activity : LanguageSelectionActivity(1) {

    override fun getAdSpec(): AdSpec? {
        val fp = FeatureFlags.preferenceStore
        if (!fp.readBoolean(ScreenFlagLanguage2) && !fp.readBoolean(PreloadFlagLfo2A) &&
            !fp.readBoolean(PreloadFlagLfo2B) && !fp.readBoolean(PreloadFlagLfo2Single)
        ) return null

        // Preloaded slots are checked first in the order 2FLOOR, 2FLOOR_1, 2FLOOR_2. Only if none
        // is preloaded are the same keys looked up in remote config, in the same order; null means
        // neither source has any of them.
        val preloadKey = when {
            AdPreloadManager.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> Lfo2AdSource.lfo2Floor()
            AdPreloadManager.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> Lfo2AdSource.lfo2Floor1()
            AdPreloadManager.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> Lfo2AdSource.lfo2Floor2()
            else -> {
                when {
                    AppContext.getRemoteConfig().contains("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> Lfo2AdSource.lfo2Floor()
                    AppContext.getRemoteConfig().contains("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> Lfo2AdSource.lfo2Floor1()
                    AppContext.getRemoteConfig().contains("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> Lfo2AdSource.lfo2Floor2()
                    else -> null
                }
            }
        }
        val defaultSpec = Lfo2AdSource.fallback()

        val adSpec = AdSpec(
            adUnitId = if (preloadKey != null) {
                // With the single flag, the chosen slot's id is paired with the fallback id; both
                // casts throw ClassCastException unless each adUnitId is an AdUnitIdSingle.
                if (fp.readBoolean(PreloadFlagLfo2Single)) {
                    ads.AdUnitIdPair(
                        (preloadKey.adUnitId as ads.AdUnitIdSingle).id,
                        (defaultSpec.adUnitId as ads.AdUnitIdSingle).id
                    )
                } else {
                    preloadKey.adUnitId
                }
            } else if (fp.readBoolean(ScreenFlagLanguage2) || fp.readBoolean(PreloadFlagLfo2A) ||
                fp.readBoolean(PreloadFlagLfo2B)
            ) {
                ads.AdUnitIdPair(
                    (Lfo2AdSource.lfo2Floor().adUnitId as ads.AdUnitIdSingle).id,
                    (defaultSpec.adUnitId as ads.AdUnitIdSingle).id
                )
            } else {
                // Reached only when PreloadFlagLfo2Single is the sole set flag, since the early
                // return covers all four being off.
                defaultSpec.adUnitId
            },
            initialPosition = preloadKey?.position ?: defaultSpec.position,
            key = preloadKey?.key ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
            isLang1 = fp.readBoolean(ScreenFlagLanguage2) || fp.readBoolean(PreloadFlagLfo2A) ||
                fp.readBoolean(PreloadFlagLfo2B) || fp.readBoolean(PreloadFlagLfo2Single)
        )

        return adSpec
    }

    override fun onFlowCompleted() {
        AnalyticsHolder.analytics?.logEvent("complete_lfo2", null)
        AnalyticsHolder.analytics?.logEvent("complete_lfo_flow", null)
    }
}
