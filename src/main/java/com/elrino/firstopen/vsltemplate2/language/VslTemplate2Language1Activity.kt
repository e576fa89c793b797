/*
 * Runs the first language-selection screen of the first-open flow. It builds the native ad spec
 * for this screen from the registry's language ad config and stored flags. In onCreate it uses
 * further flags to decide which onboarding ads to pass to AdDisplayer. Picking a language opens
 * the second language screen only when ScreenFlagLanguage1 is set.
 */
package com.elrino.firstopen.vsltemplate2.language

import addisplay.AdDisplayer
import adspec.AdSpec
import adspecfactory.AdSpecFactory
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import appcontext.AppContext
import com.bumptech.glide.AnalyticsHolder
import configadspecs.ConfigAdSpecs
import featureflags.FeatureFlags
import featureflags.FlagOnboardingFlow
import featureflags.FlagOnboardingSkip
import featureflags.LanguagePrefs
import featureflags.PreloadFlagLanguage1
import featureflags.PreloadFlagNativeLfo1
import featureflags.PreloadFlagTwoFloor
import featureflags.ScreenFlagLanguage1
import featureflags.ScreenFlagNone
import kotlinx.coroutines.launch
import app.firstopen.language.LanguageSelectionActivity
import languageitem.LanguageItemImpl
import languagemodel.LanguageItem
import app.layout.Layout
import preload.AdPreloadManager
import registry.AppScreenRegistry

class VslTemplate2Language1Activity : LanguageSelectionActivity(1) {

    /**
     * Builds the spec from the language screen's ad config, and the stored layout label picks the
     * starting position.
     */
    override fun getAdSpec(): AdSpec {
        val screenConfig = AppScreenRegistry.getConfig()
        val adConfig = screenConfig.language.adConfigList
        val isAll = FeatureFlags.preferenceStore.readBoolean(PreloadFlagLanguage1)
        // Without the flag only the second configured id is used
        val ids = if (isAll) adConfig.ids.toTypedArray() else arrayOf(adConfig.ids[1])
        return AdSpec(
            adUnitId = ids.let { adUnitIds ->
                when (adUnitIds.size) {
                    // The number of ids picks the wrapper: with PreloadFlagLanguage1 set, three
                    // ids give SplashAdResultD over ids 0, 1 and 2, and four or more keep only the
                    // first id. With the flag off the config must hold at least two ids, or ids[1]
                    // throws.
                    0 -> throw Throwable("No ad unit id provided")
                    1 -> ads.AdUnitIdSingle(adUnitIds[0])
                    2 -> ads.AdUnitIdPair(adUnitIds[0], adUnitIds[1])
                    3 -> ads.SplashAdResultD(adUnitIds[0], adUnitIds[1], adUnitIds[2])
                    else -> ads.AdUnitIdSingle(adUnitIds[0])
                }
            },
            initialPosition = runCatching {
                // A missing or blank stored label falls back to the default layout's label, and an
                // unmatched label falls back to the default layout; an exception caught by
                // runCatching also ends at the default, so indexOfLayout always gets a layout.
                val layoutName = FeatureFlags.preferenceStore.preferences.getString(
                    LanguagePrefs.key,
                    LanguagePrefs.defaultLayout.label
                )?.takeIf { it.isNotBlank() } ?: LanguagePrefs.defaultLayout.label
                Layout.values().firstOrNull { it.label == layoutName }
                    ?: LanguagePrefs.defaultLayout
            }.getOrNull().let { layout ->
                adConfig.indexOfLayout(
                    layout = layout ?: LanguagePrefs.defaultLayout
                )
            },
            key = null,
            isNative = true,
            region = "PRELOAD_KEY_NATIVE_LFO1",
            isLang1 = FeatureFlags.preferenceStore
                .readBoolean(PreloadFlagNativeLfo1),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            loadLanguageData(this@VslTemplate2Language1Activity)
        }
        if (FeatureFlags.preferenceStore.readBoolean(ScreenFlagLanguage1)) {
            lifecycleScope.launch {
                loadAdConfig(this@VslTemplate2Language1Activity)
            }
        }
        // With the flow flag on, an ad is shown only when the skip flag is also set, built from
        // the whole registry config.
        if (FeatureFlags.preferenceStore.readBoolean(FlagOnboardingFlow)) {
            if (FeatureFlags.preferenceStore.readBoolean(FlagOnboardingSkip)) {
                AdDisplayer.show(
                    remoteConfig = AppContext.getRemoteConfig(),
                    activity = this,
                    adSpec = ConfigAdSpecs.fromConfig(AppScreenRegistry.getConfig())
                )
            }
        } else {
            if (FeatureFlags.preferenceStore.readBoolean(ScreenFlagNone)) {
                // Uses the first onboarding item, so the registry must list at least one; an empty
                // id list gives a null spec, which is still passed to AdDisplayer.show.
                val config = AppScreenRegistry.getConfig().onboarding.items[0]
                    .adConfig.let { adConfig ->
                        if (adConfig.ids.isNotEmpty()) {
                            AdSpecFactory.create(
                                position = 0,
                                key = AdPreloadManager.keyFor(0),
                                adUnitIds = adConfig.ids
                            )
                        } else {
                            null
                        }
                    }
                AdDisplayer.show(
                    remoteConfig = AppContext.getRemoteConfig(),
                    activity = this,
                    adSpec = config,
                )
            }
            // Checked apart from ScreenFlagNone, so both ads can be requested in one onCreate.
            if (FeatureFlags.preferenceStore.readBoolean(PreloadFlagTwoFloor)) {
                AdDisplayer.show(
                    remoteConfig = AppContext.getRemoteConfig(),
                    activity = this,
                    adSpec = AdSpecFactory.createFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"),
                )
            }
        }
    }

    override fun onFlowCompleted() {
        AnalyticsHolder.analytics?.logEvent("complete_lfo1", null)
        AnalyticsHolder.analytics?.logEvent("complete_lfo_flow", null)
    }

    override fun onLanguageSelected(item: LanguageItem) {
        // The cast throws ClassCastException for any other LanguageItem type, even when the flag
        // below is off.
        item as LanguageItemImpl
        if (FeatureFlags.preferenceStore.readBoolean(ScreenFlagLanguage1)) {
            AnalyticsHolder.analytics?.logEvent("complete_lfo1", null)
            openNextScreen(VslTemplate2Language2Activity::class.java)
        }
    }
}

private fun loadAdConfig(vslTemplate2Language1Activity: VslTemplate2Language1Activity) {
}

private fun loadLanguageData(vslTemplate2Language1Activity: VslTemplate2Language1Activity) {
}
