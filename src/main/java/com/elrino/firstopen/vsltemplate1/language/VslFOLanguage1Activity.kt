/*
 * Drives the first language screen of the first-open flow. createViewBinding picks native ad unit
 * ids from the SDK language config under a remote flag, maps how many there are onto a single,
 * double or triple placement, and takes the layout for the stored language. onCreate starts
 * watching language state and, under further remote flags, preloads native ads for the second
 * language screen and for onboarding. Picking a language opens the second screen only when
 * EnableLfo2 is on; otherwise selection does nothing here.
 */
package com.elrino.firstopen.vsltemplate1.language

import adsmanager.AdsModule
import ads.AdUnitId
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import core.Language
import core.RemoteConfigStore
import kotlinx.coroutines.launch
import languagecore.BaseLanguageActivity
import languagemodel.LanguageItem
import layouts.NativeAdRegistry
import nativead.NativeAdConfig
import nativeads.NativeConfigFactory
import preloading.NativePreloadHelper
import remote.EnableLfo2
import remote.Lfo1EnableGesture
import remote.Lfo1HighFloor
import remote.PreloadObFullScreen2Floor
import remote.PreloadOnboardingNative
import remote.SelectedLanguagePref
import remote.VslConfig
import sdk.FirstOpenSdk

class VslFOLanguage1Activity : BaseLanguageActivity() {
    override fun createViewBinding(): NativeAdConfig {
        val config = FirstOpenSdk.getConfig().languageConfig.adContent
        // With Lfo1HighFloor on, all configured ids are used; with it off, only the one at index
        // 1, so the list must hold at least two ids.
        val typePreload = when (VslConfig.store.readBoolean(Lfo1HighFloor)) {
            true -> {
                config.adUnitId.toTypedArray()
            }

            false -> {
                arrayOf(config.adUnitId[1])
            }
        }
        // The id count picks the variant: 0 throws, 2 gives a high/normal pair, 3 adds a second
        // high id, and 1 or 4+ fall to Single using the first id. For example, with the flag off
        // the array always has one id, so the result is Single with config.adUnitId[1].
        val adPlacement = when (typePreload.size) {
            0 -> throw Throwable("No ad unit id provided")

            2 -> AdUnitId.AdUnitIdDouble(
                adUnitIdsNativeHigh = typePreload[0],
                adUnitIdsNativeNormal = typePreload[1],
            )

            3 -> AdUnitId.AdUnitIdTriple(
                adUnitIdsNativeHigh = typePreload[0],
                adUnitIdsNativeNormal = typePreload[1],
                key2FloorAdUnitIdsNativeHigh = typePreload[2],
            )

            else -> AdUnitId.AdUnitIdSingle(adUnitIdsNativeHigh = typePreload[0])
        }

        // Arguments in order: placement, the layout for the stored language, null, true, the
        // preload key for this screen, and the gesture flag.
        return NativeAdConfig(
            adPlacement,
            config.layoutFor(
                VslConfig.store.readLanguage(SelectedLanguagePref)
            ),
            null,
            true,
            "PRELOAD_KEY_NATIVE_LFO1",
            VslConfig.store.readBoolean(Lfo1EnableGesture)
        )
    }

    // Falls back to the default language when the stored code is blank, unknown or unreadable.
    private fun RemoteConfigStore.readLanguage(
        item: SelectedLanguagePref
    ): Language {
        // Any exception while reading, for example a stored value that is not a String, also ends
        // in the default language.
        return try {
            val value = this.getPreferences().getString(item.key, item.defaultValue.code)
                ?.takeIf { it.isNotBlank() }
                ?: item.defaultValue.code
            // A stored code that matches no Language entry, such as "xx", gives the default
            // language rather than failing.
            Language.values()
                .find { it.code == value }
                ?: item.defaultValue
        } catch (error: Throwable) {
            item.defaultValue
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so observation stops when the activity is destroyed.
        lifecycleScope.launch {
            observeLanguageState()
        }
        // The second screen's native ad is preloaded only when that screen is enabled.
        if (VslConfig.store.readBoolean(EnableLfo2)) {
            lifecycleScope.launch {
                preloadLanguage2Native()
            }
        }
        if (VslConfig.store.readBoolean(PreloadOnboardingNative)) {
            // Uses the first onboarding page's ad content, so configs must hold at least one
            // entry.
            val adContent = FirstOpenSdk.getConfig().onboardingConfig.configs[0].adContent
            NativePreloadHelper.preload(
                AdsModule.manager.getPreloader(),
                this@VslFOLanguage1Activity,
                if (adContent.adUnitId.isNotEmpty()) {
                    // Page 0 and its registered layout match the first onboarding page; an empty
                    // id list passes null to the preloader instead.
                    NativeConfigFactory.create(0, NativeAdRegistry.layoutForPage(0), adContent.adUnitId)
                } else {
                    null
                }
            )
        }
        if (VslConfig.store.readBoolean(PreloadObFullScreen2Floor)) {
            NativePreloadHelper.preload(
                AdsModule.manager.getPreloader(),
                this@VslFOLanguage1Activity,
                NativeConfigFactory.fromPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            )
        }
    }

    /**
     * Both completion events are logged once the language list is ready.
     */
    override fun onLanguageListReady() {
        app.tracking.AnalyticsHolder.analytics?.a(null, "complete_lfo1")
        app.tracking.AnalyticsHolder.analytics?.a(null, "complete_lfo_flow")
    }

    override fun onLanguageSelected(language: LanguageItem) {
        if (VslConfig.store.readBoolean(EnableLfo2)) {
            // complete_lfo1 is logged again on selection, just before the second screen opens.
            app.tracking.AnalyticsHolder.analytics?.a(null, "complete_lfo1")
            openNextScreen(VslFOLanguage2Activity::class.java)
        }
    }
}
