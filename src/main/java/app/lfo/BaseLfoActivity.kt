/*
 * Runs a language-selection screen in one of two roles picked by lfoVariant, choosing which native
 * ad to bind, logging analytics and starting ad preloads for later screens. createViewBinding
 * reads AdConfigFactory, AppContext preload state and PrefsKeys flags to build an AdSpec, or null
 * when every native flag for the variant is off. For variant 0, onCreate starts preloads for the
 * second language screen and for onboarding ads, and onLanguageSelected later reads that same
 * preload state to choose the next activity. startTime, set at construction, is shared by the
 * completion events to report engagement time. Subclasses supply getScreenName.
 */
package app.lfo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.adconfig.AdConfigFactory
import app.ads.request.AdSpec
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.flags.EnableLanguageDup
import app.flags.EnableOnb3Screen
import app.flags.ObFullScreenSingleFlag
import app.flags.PrefsKeys
import app.flags.Show301Onb1Native
import app.firstopen.language.LanguageSelectionActivity
import app.language.LanguageItem
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language21Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language22Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language23Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language24Activity
import app.tracking.AnalyticsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import preload.AppContext
import vsl.template4.sdk.AdManager

// variant 0 is the first language screen (LFO1), any other value the second one (LFO2)
abstract class BaseLfoActivity(val lfoVariant: Int) : LanguageSelectionActivity(3) {

    /**
     * Captured when the instance is constructed, before onCreate. The completion events subtract
     * it from the current time, so an activity constructed at 1000 ms and completed at 3500 ms
     * reports an engagement_time of 2500.
     */
    val startTime = System.currentTimeMillis()

    /**
     * Returns null when no native flag for the variant is on. Otherwise it returns an AdSpec whose
     * id, type and preload key follow the floor ad if one is preloaded, falling back to the
     * all-price config. Both variants follow the same steps with LFO1 or LFO2 keys.
     */
    override fun createViewBinding() : AdSpec? {
        return when (lfoVariant) {
            0 -> {
                // Any one of the four flags turns the ad on. The same value is passed as the
                // AdSpec's last argument, so inside the if it is always true.
                val initAdEnable =  PrefsKeys.isNativeLfo1TwoFloorEnabled() ||
                        PrefsKeys.isNativeLfo1TwoFloor1Enabled() ||
                        PrefsKeys.isNativeLfo1TwoFloor2Enabled() ||
                        PrefsKeys.isNativeLfo1Enabled()

                if (initAdEnable) {
                    val initAdMax = when {
                        // Order matters: the first preloaded key wins, so the layout and preload
                        // key always match the ad actually waiting. Both registries are
                        // preload.AppContext here, so the last three lines repeat the first three.
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")
                        else -> null
                    }

                    // The all-price config is always read. It supplies the fallback id, type and
                    // key, and the second id of every pair built below.
                    val initAdAdmob = AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE")

                    var adId =  initAdAdmob.adUnitId
                    // Example: with isNativeLfo1Enabled on and only the 2FLOOR_1 key preloaded,
                    // initAdMax is that key's config and adId becomes a pair of its id followed by
                    // the all-price id. With the flag off, the floor ad's own unit id is used
                    // alone. Both casts expect single ids and throw ClassCastException otherwise.
                    if (initAdMax != null) {
                        adId = if (PrefsKeys.isNativeLfo1Enabled()) {
                            (initAdMax.adUnitId as AdUnitIdSingle).let {
                                AdUnitIdPair(it.id, (adId as AdUnitIdSingle).id)
                            }
                        } else {
                            initAdMax.adUnitId
                        }
                    } else if (PrefsKeys.isNativeLfo1TwoFloorEnabled() || PrefsKeys.isNativeLfo1TwoFloor1Enabled() || PrefsKeys.isNativeLfo1TwoFloor2Enabled()) {
                        (AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR").adUnitId as AdUnitIdSingle).let {
                            // When nothing is preloaded but a two-floor flag is on, the pair
                            // combines the 2FLOOR config's id with the all-price id, while type
                            // and preload key still come from the all-price config. With only
                            // isNativeLfo1Enabled on, adId stays the single all-price id.
                            adId = AdUnitIdPair(it.id, (adId as AdUnitIdSingle).id)
                        }
                    }
                    // The preload key names the floor key that was found preloaded, or the
                    // all-price key when none was, matching the id chosen above.
                    AdSpec(
                        adId,
                        initAdMax?.type ?: initAdAdmob.type,
                        initAdMax?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
                        initAdEnable
                    )
                } else {
                    null
                }
            }

            else -> {
                // Same derivation as variant 0, using the LFO2 flags and keys. Every lfoVariant
                // other than 0 lands here.
                val initAdEnable =  PrefsKeys.isNativeLfo2TwoFloorEnabled() ||
                        PrefsKeys.isNativeLfo2TwoFloor1Enabled() ||
                        PrefsKeys.isNativeLfo2TwoFloor2Enabled() ||
                        PrefsKeys.isNativeLfo2Enabled()

                if (initAdEnable) {
                    val initAdMax = when {
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
                        AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
                        else -> null
                    }

                    val initAdAdmob = AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE")

                    var adId =  initAdAdmob.adUnitId
                    if (initAdMax != null) {
                        adId = if (PrefsKeys.isNativeLfo2Enabled()) {
                            (initAdMax.adUnitId as AdUnitIdSingle).let {
                                AdUnitIdPair(it.id, (adId as AdUnitIdSingle).id)
                            }
                        } else {
                            initAdMax.adUnitId
                        }
                    } else if (PrefsKeys.isNativeLfo2TwoFloorEnabled() || PrefsKeys.isNativeLfo2TwoFloor1Enabled() || PrefsKeys.isNativeLfo2TwoFloor2Enabled()) {
                        (AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR").adUnitId as AdUnitIdSingle).let {
                            adId = AdUnitIdPair(it.id, (adId as AdUnitIdSingle).id)
                        }
                    }
                    AdSpec(
                        adId,
                        initAdMax?.type ?: initAdAdmob.type,
                        initAdMax?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                        initAdEnable
                    )
                } else {
                    null
                }
            }

        }
    }

    /**
     * Only variant 0 with EnableLanguageDup on reacts; every other case does nothing here. It logs
     * completion with the time elapsed since startTime, then opens a second language screen.
     */
    override fun onLanguageSelected(item: LanguageItem) {
        when (lfoVariant) {
            0 -> {
                if (PrefsKeys.isEnabled(EnableLanguageDup.flag)) {
                    AnalyticsHolder.analytics?.logEvent("complete_lfo1", null)
                    val duration = System.currentTimeMillis() - startTime
                    AnalyticsHolder.analytics?.logEvent("lfo1_complete", bundleOf("engagement_time" to duration))
                    // The target is the first LFO2 screen whose key is not preloaded, checked in
                    // the order 2FLOOR, 2FLOOR_1, 2FLOOR_2. If all three are preloaded, the fourth
                    // activity is used. Example: 2FLOOR preloaded but 2FLOOR_1 not gives the 22
                    // activity. These are the same keys onCreate starts preloading when the flag
                    // is on.
                    openNextScreen(
                        when {
                            !AppContext.isPreloaded(
                                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
                            ) -> VslTemplate4Language21Activity::class.java
                            !AppContext.isPreloaded(
                                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                            ) -> VslTemplate4Language22Activity::class.java
                            !AppContext.isPreloaded(
                                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"
                            ) -> VslTemplate4Language23Activity::class.java
                            else -> VslTemplate4Language24Activity::class.java
                        }
                    )
                }

            }
        }

    }

    /**
     * Both variants call super.onCreate first, then register the screen with AdManager and log the
     * view. Only variant 0 starts preloads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (lfoVariant) {
            0 -> {
                super.onCreate(savedInstanceState)
                AdManager.addAllowShowAd(getScreenName() + " is showing")
                AnalyticsHolder.analytics?.logEvent("lfo1_view", null)
                // Collects the selected-language values without acting on them for as long as
                // lifecycleScope lives. The coroutine is cancelled when the activity is destroyed.
                lifecycleScope.launch {
                    uiStateFlow.map { it.selectedLanguage }.collect()
                }
                if (PrefsKeys.isEnabled(EnableLanguageDup.flag)) {
                    // Preloads the three LFO2 floor keys that onLanguageSelected later checks.
                    // This coroutine runs on lifecycleScope's main dispatcher.
                    lifecycleScope.launch {
                        AppContext.preload(this@BaseLfoActivity, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR", "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1", "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
                    }
                }
                // Runs only when the OB1 2FLOOR key is not already preloaded and Show301Onb1Native
                // is on. It then preloads the OB1 2FLOOR_2 and all-price keys on Dispatchers.IO,
                // off the main thread.
                if (!AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR") && PrefsKeys.isEnabled(Show301Onb1Native.flag)) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        AppContext.preload(
                            this@BaseLfoActivity,
                            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
                            "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE"
                        )
                    }
                }
                // Full-screen onboarding ads are preloaded only when EnableOnb3Screen and the
                // full-screen two-floor setting are on and the 2FLOOR key is not already
                // preloaded. With ObFullScreenSingleFlag on, only the 2FLOOR key is requested, and
                // the call runs directly on the main thread inside onCreate. Otherwise both 2FLOOR
                // and 2FLOOR_1 are requested from a coroutine on Dispatchers.IO.
                if (PrefsKeys.isEnabled(EnableOnb3Screen.flag) && PrefsKeys.isFullScreen2FloorEnabled() && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
                    if (PrefsKeys.isEnabled(ObFullScreenSingleFlag)) {
                        if (PrefsKeys.isFullScreen2FloorEnabled()) {
                            AppContext.preload(
                                this,
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
                            )
                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            AppContext.preload(
                                this@BaseLfoActivity,
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                            )
                        }
                    }
                }

            }

            else -> {
                // Any non-zero variant registers and logs the lfo2 view but starts no preloads.
                super.onCreate(savedInstanceState)
                AdManager.addAllowShowAd(getScreenName() + " is showing")
                AnalyticsHolder.analytics?.logEvent("lfo2_view", null)
            }
        }

    }

    /**
     * Logs the variant's completion events and the shared complete_lfo_flow event. engagement_time
     * is the number of milliseconds since construction, measured from startTime.
     */
    override fun onLanguageListReady() {
        when (lfoVariant) {
            0 -> {
                AnalyticsHolder.analytics?.logEvent("complete_lfo1", null)
                AnalyticsHolder.analytics?.logEvent("complete_lfo_flow", null)
                val duration = System.currentTimeMillis() - startTime
                AnalyticsHolder.analytics?.logEvent("lfo1_complete", bundleOf("engagement_time" to duration))
            }

            else -> {
                AnalyticsHolder.analytics?.logEvent("complete_lfo2", null)
                AnalyticsHolder.analytics?.logEvent("complete_lfo_flow", null)
                val duration = System.currentTimeMillis() - startTime
                AnalyticsHolder.analytics?.logEvent("lfo2_complete", bundleOf("engagement_time" to duration))
            }
        }

    }

    /**
     * Its result, followed by " is showing", is the string passed to AdManager.addAllowShowAd in
     * onCreate.
     */
    abstract fun getScreenName(): String
}
