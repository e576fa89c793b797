/*
 * Drives the first language-selection screen. On creation it starts background preloads for the
 * language, duplicate-language, onboarding and question ads, each gated by flags in
 * Configs.firstOpenTemplate. It also gives the base screen an AdSpec for its native ad.
 * createViewBinding returns null unless one of the four Show201 flags is set; otherwise it takes
 * the first cached LFO1 floor ad, checking PreloadManager before the app component's preload
 * store, and combines it with the default language ad id from the app config. With
 * EnableLanguageDup set, choosing a language logs completion and opens
 * VslTemplate3Language2Activity.
 */
package com.elrino.firstopen.vsltemplate3.language

import actionbar.ActionBarCompat
import ads.AdSpec
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.tracking.AnalyticsHolder
import app.config.Configs
import app.config.EnableLanguageDup
import app.config.Show201Lfo1Native
import app.config.Show201Lfo1NativeHigh
import app.config.Show201Lfo1NativeHigh1
import app.config.Show201Lfo1NativeHigh2
import app.config.Show205Qes1Native
import app.config.Show303Onb3NativeHigh
import app.config.ShowQuestionScreen
import core.AppContext
import display.AdDisplayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.firstopen.language.LanguageSelectionActivity
import languagemodel.SelectedLanguage
import preload.PreloadLanguageAds
import preload.PreloadLanguageDup
import app.preload2.PreloadManager
import preload.PreloadOnboardingNative
import question.QuestionNativePreloader
import resolver.ColorResolver
import runtime.AppRuntime
import util.PreloadUtils
import v4.AdUnitId

class VslTemplate3Language1Activity : LanguageSelectionActivity(2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Preload language ads
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the work is cancelled if this activity is destroyed
            // first, and onCreate does not wait for it to finish.
            PreloadLanguageAds(this@VslTemplate3Language1Activity)
        }

        val config = Configs.firstOpenTemplate

        // Preload the duplicated language screen ads
        if (config.readBoolean(EnableLanguageDup)) {
            // Gated by the same EnableLanguageDup flag that makes onLanguageSelected open the
            // second language screen.
            lifecycleScope.launch {
                PreloadLanguageDup(this@VslTemplate3Language1Activity)
            }
        }

        // Load native ad for onboarding
        val appComponent = AppContext.appComponent
        // Onboarding preload starts only when needsPreload is true for all three OB1 floor keys; a
        // false for any one of them skips it. It runs on Dispatchers.IO, off the main thread.
        if (PreloadUtils.needsPreload(
                appComponent,
                "PRELOAD_KEY_NATIVE_OB1_2FLOOR"
            ) && PreloadUtils.needsPreload(appComponent, "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") && PreloadUtils.needsPreload(
                appComponent,
                "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2"
            )
        ) {
            lifecycleScope.launch(Dispatchers.IO) {
                PreloadOnboardingNative(this@VslTemplate3Language1Activity)
            }
        }

        // Gated only by this flag; unlike the OB1 preload above, it does not first ask whether its
        // key still needs loading.
        if (config.readBoolean(Show303Onb3NativeHigh)) {
            AdDisplayer.show(
                appComponent.preloadStore,
                this,
                ColorResolver.resolveFullScreen("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            )
        }

        val shouldShowQuestion = config.readBoolean(ShowQuestionScreen)
        // Question ad preloading needs both the question screen flag and its native flag.
        if (shouldShowQuestion && config.readBoolean(Show205Qes1Native)) {
            appComponent.preloadStore
            QuestionNativePreloader.preload(AppRuntime.instance.getAppConfig())
        }
    }


    // LanguageSelectionActivity abstract methods
    override fun createViewBinding(): AdSpec? {
        val config = Configs.firstOpenTemplate
        // Only show native ad if feature flag is enabled
        val shouldShowNative =
            config.readBoolean(Show201Lfo1NativeHigh) || config.readBoolean(Show201Lfo1NativeHigh1) || config.readBoolean(
                Show201Lfo1NativeHigh2
            ) || config.readBoolean(Show201Lfo1Native)

        if (!shouldShowNative) {
            return null
        }

        // Check for cached ads and build tiered AdSpec for the shared language fragment.
        val loadedFloorCached = when {
            // Two-pass lookup over floors in the order 2FLOOR, _1, _2, where the first hit wins.
            // PreloadManager.isLoaded is checked for all three before the preload store's
            // isPreloadReady is asked. Example: if PreloadManager has none but the store reports
            // _1 ready, loadLfo1Floor1() is used; if neither source has any, the result is null.
            PreloadManager.isLoaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> ActionBarCompat.loadLfo1Floor()
            PreloadManager.isLoaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> ActionBarCompat.loadLfo1Floor1()
            PreloadManager.isLoaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> ActionBarCompat.loadLfo1Floor2()
            else -> {
                val appComponent = AppContext.appComponent
                when {
                    appComponent.preloadStore.isPreloadReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> ActionBarCompat.loadLfo1Floor()
                    appComponent.preloadStore.isPreloadReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> ActionBarCompat.loadLfo1Floor1()
                    appComponent.preloadStore.isPreloadReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> ActionBarCompat.loadLfo1Floor2()
                    else -> null
                }
            }
        }

        // Load default ad
        val defaultAdsConfig = AppRuntime.instance.getAppConfig().adsConfig.languageAds
        // first() throws NoSuchElementException if the language ads config lists no ids.
        val defaultAdId = defaultAdsConfig.adIds.first()
        val defaultLayoutId =
            defaultAdsConfig.getLayoutIndex(config.loadLayoutLanguage1())

        // Check if config allows parallel loading (concurrency mode)
        val enableConcurrentAds =
            config.readBoolean(Show201Lfo1Native)

        // Example: Show201Lfo1Native set with floor _2 cached gives a pair of the _2 floor id and
        // the default id. Only Show201Lfo1NativeHigh1 set, with nothing cached, gives the top LFO1
        // floor id paired with the default. Only Show201Lfo1Native set, with nothing cached, gives
        // the default id alone.
        val adUnitId = when {
            loadedFloorCached != null -> {
                // Use preloaded floor ad
                if (enableConcurrentAds) {
                    // Concurrency mode: load floor + default
                    val floorAdIds =
                        (loadedFloorCached.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                    // The cast requires the cached floor spec to hold a single id; an AdUnitIdPair
                    // there throws ClassCastException.
                    AdUnitId.AdUnitIdPair(floorAdIds, defaultAdId)
                } else {
                    // Without Show201Lfo1Native, only the floor's own ad unit is requested, as
                    // stored.
                    loadedFloorCached.adUnitId
                }
            }

            config.readBoolean(Show201Lfo1NativeHigh) || config.readBoolean(
                Show201Lfo1NativeHigh1
            ) ||
                    config.readBoolean(Show201Lfo1NativeHigh2) -> {
                // Use floor IDs
                val floorAdIds =
                    (ActionBarCompat.loadLfo1Floor().adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                // Always pairs with the top floor 2FLOOR, even when only High1 or High2 is set.
                AdUnitId.AdUnitIdPair(floorAdIds, defaultAdId)
            }

            else -> AdUnitId.AdUnitIdSingle(defaultAdId)
        }

        // Layout and key come from the cached floor when there is one, else from the
        // config-selected layout and the ALL_PRICE key. enableConcurrentAds tests the same four
        // flags as shouldShowNative, so it is true whenever this line is reached.
        return AdSpec(
            adUnitId = adUnitId,
            layoutId = loadedFloorCached?.layoutId ?: defaultLayoutId,
            key = loadedFloorCached?.key ?: "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
            enableConcurrentAds = config.readBoolean(
                Show201Lfo1NativeHigh
            ) || config.readBoolean(Show201Lfo1NativeHigh1) ||
                    config.readBoolean(Show201Lfo1NativeHigh2) || config.readBoolean(Show201Lfo1Native)
        )
    }


    /**
     * With EnableLanguageDup off, this override neither logs nor navigates.
     */
    override fun onLanguageSelected(language: SelectedLanguage) {
        val config = Configs.firstOpenTemplate
        if (config.readBoolean(EnableLanguageDup)) {
            // Complete LFO1 and continue to the second language screen
            AnalyticsHolder.analytics?.a(null, "complete_lfo1")
            openNextScreen(VslTemplate3Language2Activity::class.java)
        }
    }

    override fun onLanguageListReady() {
        // Each event is sent only if AnalyticsHolder.analytics is non-null.
        AnalyticsHolder.analytics?.a(null, "complete_lfo1")

        // Complete LFO flow after LFO1 action
        AnalyticsHolder.analytics?.a(null, "complete_lfo_flow")
    }
}
