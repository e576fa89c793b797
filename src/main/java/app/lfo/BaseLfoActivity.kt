package app.lfo

import android.os.Bundle
import android.support.v4.media.session.a_2
import androidx.lifecycle.lifecycleScope
import app.adconfig.AdConfigFactory
import app.admanager.AdManager
import app.adspec.AdSpec
import app.adunit.AdUnitIdPair
import app.adunit.AdUnitIdSingle
import app.config.Lfo2Flag
import app.config.EvmeTix1Flag
import app.config.ObFullScreenFlag
import app.config.ObFullScreenSingleFlag
import app.config.PrefsKeys
import app.core.AppContext
import app.firstopen.language.DerivedFlow
import app.firstopen.language.LanguageSelectionActivity
import app.language.LanguageItem
import app.lfopreload.PreloadLfo1Manager
import app.prefs.PreferenceUtils
import app.preload.PreloadController
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language21Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language22Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language23Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language24Activity
import com.bumptech.glide.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

// variant 0 is the first language screen (LFO1), any other value the second one (LFO2)
abstract class BaseLfoActivity(val variant: Int) : LanguageSelectionActivity(3) {

    /**
     * Set when the instance is constructed, so each engagement_time below measures from activity
     * creation, e.g. 4200 ms if the event fires 4.2 s later.
     */
    val startTime = System.currentTimeMillis()

    override fun createViewBinding() : AdSpec? {
        return when (variant) {
            0 -> {
                val initAdEnable =  PrefsKeys.isNativeLfo1TwoFloorEnabled() ||
                        PrefsKeys.isNativeLfo1TwoFloor1Enabled() ||
                        PrefsKeys.isNativeLfo1TwoFloor2Enabled() ||
                        PrefsKeys.isNativeLfo1Enabled()

                if (initAdEnable) {
                    val initAdMax = when {
                        // Order matters: the first preloaded key wins, and the manager's own
                        // record is checked before the shared registry, so the layout and preload
                        // key always match the ad actually waiting.
                        PreloadLfo1Manager.hasPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> a_2.q()
                        PreloadLfo1Manager.hasPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> a_2.f()
                        PreloadLfo1Manager.hasPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> a_2.o()
                        AppContext.preloadRegistry.preloadedAds().contains("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> a_2.q()
                        AppContext.preloadRegistry.preloadedAds().contains("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> a_2.f()
                        AppContext.preloadRegistry.preloadedAds().contains("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> a_2.o()
                        else -> null
                    }

                    val initAdAdmob = a_2.c()

                    var adId =  initAdAdmob.adUnitId
                    if (initAdMax != null) {
                        adId = if (PrefsKeys.isNativeLfo1Enabled()) {
                            (initAdMax.adUnitId as AdUnitIdSingle).let {
                                // When only the single-floor flag is also on, the preloaded
                                // two-floor unit is paired with the plain unit, e.g.
                                // AdUnitIdPair(twoFloorId, plainId); the cast assumes both units
                                // are AdUnitIdSingle and throws ClassCastException otherwise.
                                AdUnitIdPair(it.id, (adId as AdUnitIdSingle).id)
                            }
                        } else {
                            initAdMax.adUnitId
                        }
                    } else if (PrefsKeys.isNativeLfo1TwoFloorEnabled() || PrefsKeys.isNativeLfo1TwoFloor1Enabled() || PrefsKeys.isNativeLfo1TwoFloor2Enabled()) {
                        (a_2.q().adUnitId as AdUnitIdSingle).let {
                            adId = AdUnitIdPair(it.id, (adId as AdUnitIdSingle).id)
                        }
                    }
                    AdSpec(
                        adId,
                        initAdMax?.layoutId ?: initAdAdmob.layoutId,
                        initAdMax?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
                        initAdEnable
                    )
                } else {
                    // Returning null means no ad is configured when every LFO1 native flag is off.
                    null
                }
            }

            else -> {
                val initAdEnable =  PrefsKeys.isNativeLfo2TwoFloorEnabled() ||
                        PrefsKeys.isNativeLfo2TwoFloor1Enabled() ||
                        PrefsKeys.isNativeLfo2TwoFloor2Enabled() ||
                        PrefsKeys.isNativeLfo2Enabled()

                if (initAdEnable) {
                    val initAdMax = when {
                        // Same selection as LFO1 using the LFO2 keys and units; keep both branches
                        // in step when changing either.
                        PreloadLfo1Manager.hasPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> a_2.w()
                        PreloadLfo1Manager.hasPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> a_2.x()
                        PreloadLfo1Manager.hasPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> a_2.y()
                        AppContext.preloadRegistry.preloadedAds().contains("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> a_2.w()
                        AppContext.preloadRegistry.preloadedAds().contains("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> a_2.x()
                        AppContext.preloadRegistry.preloadedAds().contains("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> a_2.y()
                        else -> null
                    }

                    val initAdAdmob = a_2.v()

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
                        (a_2.w().adUnitId as AdUnitIdSingle).let {
                            adId = AdUnitIdPair(it.id, (adId as AdUnitIdSingle).id)
                        }
                    }
                    AdSpec(
                        adId,
                        initAdMax?.layoutId ?: initAdAdmob.layoutId,
                        initAdMax?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                        initAdEnable
                    )
                } else {
                    null
                }
            }

        }
    }

    override fun onLanguageSelected(item: LanguageItem) {
        when (variant) {
            0 -> {
                // Only LFO1 moves on from here, and only while the LFO2 flag is on; otherwise, and
                // for any other variant, selecting a language does nothing in this class.
                if (PrefsKeys.isEnabled(Lfo2Flag)) {
                    c_2.a?.logEvent("complete_lfo1", null)
                    val duration = System.currentTimeMillis() - startTime
                    // engagement_time is the milliseconds elapsed since startTime.
                    c_2.a?.logEvent("lfo1_complete", AdConfigFactory.bundleOf("engagement_time" to duration))
                    openNextScreen(
                        when {
                            !PreferenceUtils.isPreloaded(
                                AppContext.preloadRegistry, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
                            ) -> VslTemplate4Language21Activity::class.java
                            !PreferenceUtils.isPreloaded(
                                AppContext.preloadRegistry,
                                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                            ) -> VslTemplate4Language22Activity::class.java
                            !PreferenceUtils.isPreloaded(
                                AppContext.preloadRegistry,
                                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"
                            ) -> VslTemplate4Language23Activity::class.java
                            else -> VslTemplate4Language24Activity::class.java
                        }
                    )
                }

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (variant) {
            0 -> {
                // The super call comes first in both branches so the base screen is set up before
                // ads are allowed and events are logged.
                super.onCreate(savedInstanceState)
                // The reason string includes the screen name, so each subclass registers a
                // distinct entry.
                AdManager.instance.addAllowShowAd(getScreenName() + " is showing")
                c_2.a?.logEvent("lfo1_view", null)
                lifecycleScope.launch {
                    // The collection is tied to lifecycleScope, so it stops when the activity is
                    // destroyed.
                    DerivedFlow(uiStateFlow, 7).collect()
                }
                if (PrefsKeys.isEnabled(Lfo2Flag)) {
                    lifecycleScope.launch {
                        // LFO2 ads start preloading while LFO1 is visible, so they can be ready
                        // when the user moves on.
                        PreloadLfo1Manager.preloadLfo2(this@BaseLfoActivity)
                    }
                }
                // Skips the OB1 preload when it is already done, to avoid loading it twice; it
                // runs on IO, off the main thread.
                if (!PreloadController.isOb1Preloaded() && PrefsKeys.isEnabled(EvmeTix1Flag)) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        PreloadController.preloadNative(
                            this@BaseLfoActivity,
                            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
                            "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE"
                        )
                    }
                }
                // The full-screen preload runs only when the feature is on, available and not
                // already preloaded.
                if (PrefsKeys.isEnabled(ObFullScreenFlag) && PreloadController.isObFullScreenAvailable() && !PreloadController.isObFullScreenPreloaded()) {
                    if (PrefsKeys.isEnabled(ObFullScreenSingleFlag)) {
                        if (PrefsKeys.isEvmeTixFullScreenTwoFloorEnabled()) {
                            // The single variant is started directly on the calling thread and
                            // only when its two-floor flag is on; the two-key variant is launched
                            // on IO.
                            PreloadController.preloadSingleNativeFullScreen(
                                this,
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
                            )
                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            PreloadController.preloadNativeFullScreen(
                                this@BaseLfoActivity,
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                            )
                        }
                    }
                }

            }

            else -> {
                super.onCreate(savedInstanceState)
                // LFO2 does no preloading of its own; it relies on what LFO1 started.
                AdManager.instance.addAllowShowAd(getScreenName() + " is showing")
                c_2.a?.logEvent("lfo2_view", null)
            }
        }

    }

    override fun onLanguageListReady() {
        when (variant) {
            0 -> {
                c_2.a?.logEvent("complete_lfo1", null)
                // complete_lfo_flow is logged by both variants, so it counts the completion of
                // either screen.
                c_2.a?.logEvent("complete_lfo_flow", null)
                val duration = System.currentTimeMillis() - startTime
                c_2.a?.logEvent("lfo1_complete", AdConfigFactory.bundleOf("engagement_time" to duration))
            }

            else -> {
                c_2.a?.logEvent("complete_lfo2", null)
                c_2.a?.logEvent("complete_lfo_flow", null)
                val duration = System.currentTimeMillis() - startTime
                c_2.a?.logEvent("lfo2_complete", AdConfigFactory.bundleOf("engagement_time" to duration))
            }
        }

    }

    abstract fun getScreenName(): String
}
