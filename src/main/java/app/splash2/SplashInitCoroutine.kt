/*
 * Runs the heavy part of splash startup and ends by asking the activity to navigate. run waits for
 * the activity's native layout and native load jobs, copies a long list of Remote Config keys
 * through PrefsKeys, and starts billing with plans read from the paywall config. It then installs
 * the ad setup through initAdConfig, stores the resulting system config as JSON, and preloads ads
 * for the language or onboarding screen. Last, it waits for the app-open and interstitial jobs and
 * records the interstitial result and load-failed flag on the activity. State is shared through
 * the activity's fields and the AdManager, BillingManager and FirstOpenConfig singletons.
 */
package app.splash2

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.config2.AdConfigList
import app.config2.AdUnitSet
import app.config2.NativeAdConfig
import app.config2.NativeAdLayoutConfig
import app.config2.OnboardingConfig
import app.config2.ScreenTypeArg
import app.core2.BillingManager
import app.core2.PlanItem
import app.helper.getPayWallConfig
import app.firstopen.FirstOpenConfig
import app.language.LanguageItem
import app.splash.preloadLfo1Floor
import app.splash.preloadOb1Floor
import app.splash.preloadObFullScreen
import app.flags.PrefsKeys
import app.flags.PRELOAD_KEY_INTER_OB_FULL_SCR_2FLOOR
import app.flags.PRELOAD_KEY_NATIVE_LFO_2FLOOR
import app.flags.PRELOAD_KEY_NATIVE_OB1_2FLOOR
import app.flags.PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR
import app.flags.EnableAllAds
import app.flags.EnableLanguageDup
import app.flags.EnableOnb1Screen
import app.flags.EnableOnb2Screen
import app.flags.EnableOnb3Screen
import app.flags.LanguageList
import app.flags.LayoutNativeAdsLanguage1
import app.flags.LayoutNativeAdsLanguage2
import app.flags.LayoutNativeAdsOnb1
import app.flags.LayoutNativeAdsOnb2
import app.flags.LayoutNativeAdsOnb4
import app.flags.NativeExitButtonDelay
import app.flags.PassLfoCriteria
import app.flags.Show101SplABanner
import app.flags.Show101SplABannerHigh
import app.flags.Show102SplAInter
import app.flags.Show102SplAInterHigh
import app.flags.Show102SplNInter
import app.flags.Show102SplNInterHigh
import app.flags.Show102SplNInterHigh1
import app.flags.Show102SplOInter
import app.flags.Show102SplOInterHigh
import app.flags.Show201Lfo1Native
import app.flags.Show201Lfo1NativeHigh
import app.flags.Show201Lfo1NativeHigh1
import app.flags.Show201Lfo1NativeHigh2
import app.flags.Show202Lfo2Native
import app.flags.Show202Lfo2NativeHigh
import app.flags.Show202Lfo2NativeHigh1
import app.flags.Show202Lfo2NativeHigh2
import app.flags.Show301Onb1Native
import app.flags.Show302Onb2Native
import app.flags.Show302Onb2NativeHigh
import app.flags.Show303Onb3NativeHigh
import app.flags.Show303Onb3NativeHigh1
import app.flags.Show303Onb3NativeHigh2
import app.flags.Show304Onb4Native
import app.flags.Show304Onb4NativeHigh
import app.flags.ShowInterSplashHome
import app.flags.ShowInterSplashOb1
import app.flags.ShowLfo2NativeOnboard
import app.flags.SplashBannerChange
import app.flags.SplashInterAdId
import app.flags.SplashInterHigh1AdId
import app.flags.SplashInterHighAdId
import app.flags.NewSplashFlowKey
import app.flags.OldUserAppOpenKey
import app.flags.AppOpenSplashKey
import app.flags.KeepSystemLanguageKey
import app.flags.SplashHighKey
import app.flags.SplashHigh1Key
import app.flags.SplashNativeKey
import app.flags.Show303Onb3Native
import app.flags.ShowAdOnboardingFull1Flag
import app.flags.ShowAdOnboardingFull2Floor1Flag
import app.flags.ShowAdOnboardingFull3Flag
import app.flags.ObFullScreenSingleFlag
import app.flags.ReuseFlagKeys
import app.flags.NeedShowWebNotification
import app.flags.NextButtonFirstState
import app.flags.SplashInterHigh2AdId
import app.flags.LayoutNativeAdsSplash
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preload.AppContext
import app.flags.PaywallEnabledKey
import app.flags.PaywallPlacementKey
import vsl.template4.sdk.AdManager
import vsl.template4.sdk.VslTemplate4Config

/**
 * Coroutine that performs heavy initialisation: config fetching, ad loading, and navigation decision.
 */
class SplashInitCoroutine(private val activity: T4SplashActivity) {

    /**
     * Every step runs strictly in sequence. A slow native layout or native job therefore delays
     * every later step: the config copy, billing setup, ad preloads and the final navigation.
     */
    suspend fun run() {
        val started = System.currentTimeMillis()
        // Both activity jobs are finished before any Remote Config value is copied, so the copy
        // below never overlaps them.
        activity.loadNativeLayoutJob.await()
        activity.loadNativeJob.await()

        // Each call hands one key to PrefsKeys.saveToPreferences together with the Remote Config
        // instance. Some arguments are a flag object's .flag and others are passed as is. This
        // block runs before the preload checks further down, which ask PrefsKeys about several of
        // the same keys, such as the three PRELOAD_KEY constants. A check moved above this block
        // would therefore run before those keys are copied.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        PrefsKeys.saveToPreferences(remoteConfig, EnableAllAds.flag)
        PrefsKeys.saveToPreferences(remoteConfig, EnableLanguageDup.flag)
        PrefsKeys.saveToPreferences(remoteConfig, EnableOnb1Screen.flag)
        PrefsKeys.saveToPreferences(remoteConfig, EnableOnb2Screen.flag)
        PrefsKeys.saveToPreferences(remoteConfig, EnableOnb3Screen.flag)
        PrefsKeys.saveToPreferences(remoteConfig, LanguageList.flag)
        PrefsKeys.saveToPreferences(remoteConfig, LayoutNativeAdsLanguage1.flag)
        PrefsKeys.saveToPreferences(remoteConfig, LayoutNativeAdsLanguage2.flag)
        PrefsKeys.saveToPreferences(remoteConfig, LayoutNativeAdsOnb1.flag)
        PrefsKeys.saveToPreferences(remoteConfig, LayoutNativeAdsOnb2.flag)
        PrefsKeys.saveToPreferences(remoteConfig, LayoutNativeAdsOnb4.flag)
        PrefsKeys.saveToPreferences(remoteConfig, NativeExitButtonDelay.flag)
        PrefsKeys.saveToPreferences(remoteConfig, PassLfoCriteria.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show101SplABanner.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show101SplABannerHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show102SplAInter.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show102SplAInterHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show102SplNInter.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show102SplNInterHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, PRELOAD_KEY_NATIVE_LFO_2FLOOR)
        PrefsKeys.saveToPreferences(remoteConfig, Show102SplNInterHigh1.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show102SplOInter.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show102SplOInterHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show201Lfo1Native.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show201Lfo1NativeHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show201Lfo1NativeHigh1.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show201Lfo1NativeHigh2.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show202Lfo2Native.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show202Lfo2NativeHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show202Lfo2NativeHigh1.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show202Lfo2NativeHigh2.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show301Onb1Native.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show302Onb2Native.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show302Onb2NativeHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show303Onb3NativeHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show303Onb3NativeHigh1.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show303Onb3NativeHigh2.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show304Onb4Native.flag)
        PrefsKeys.saveToPreferences(remoteConfig, Show304Onb4NativeHigh.flag)
        PrefsKeys.saveToPreferences(remoteConfig, ShowInterSplashHome.flag)
        PrefsKeys.saveToPreferences(remoteConfig, PRELOAD_KEY_NATIVE_OB1_2FLOOR)
        PrefsKeys.saveToPreferences(remoteConfig, PRELOAD_KEY_INTER_OB_FULL_SCR_2FLOOR)
        PrefsKeys.saveToPreferences(remoteConfig, PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR)
        PrefsKeys.saveToPreferences(remoteConfig, ShowInterSplashOb1.flag)
        PrefsKeys.saveToPreferences(remoteConfig, ShowLfo2NativeOnboard.flag)
        PrefsKeys.saveToPreferences(remoteConfig, SplashBannerChange.flag)
        PrefsKeys.saveToPreferences(remoteConfig, SplashInterAdId.flag)
        PrefsKeys.saveToPreferences(remoteConfig, SplashInterHigh1AdId.flag)
        PrefsKeys.saveToPreferences(remoteConfig, SplashInterHighAdId.flag)
        PrefsKeys.saveToPreferences(remoteConfig, NewSplashFlowKey)
        PrefsKeys.saveToPreferences(remoteConfig, OldUserAppOpenKey)
        PrefsKeys.saveToPreferences(remoteConfig, AppOpenSplashKey)
        PrefsKeys.saveToPreferences(remoteConfig, KeepSystemLanguageKey)
        PrefsKeys.saveToPreferences(remoteConfig, SplashHighKey)
        PrefsKeys.saveToPreferences(remoteConfig, SplashHigh1Key)
        PrefsKeys.saveToPreferences(remoteConfig, SplashNativeKey)
        PrefsKeys.saveToPreferences(remoteConfig, Show303Onb3Native)
        PrefsKeys.saveToPreferences(remoteConfig, ShowAdOnboardingFull1Flag)
        PrefsKeys.saveToPreferences(remoteConfig, ShowAdOnboardingFull2Floor1Flag)
        PrefsKeys.saveToPreferences(remoteConfig, ShowAdOnboardingFull3Flag)
        PrefsKeys.saveToPreferences(remoteConfig, ObFullScreenSingleFlag)
        PrefsKeys.saveToPreferences(remoteConfig, ReuseFlagKeys)
        PrefsKeys.saveToPreferences(remoteConfig, NeedShowWebNotification)
        PrefsKeys.saveToPreferences(remoteConfig, NextButtonFirstState)
        PrefsKeys.saveToPreferences(remoteConfig, SplashInterHigh2AdId)
        PrefsKeys.saveToPreferences(remoteConfig, LayoutNativeAdsSplash)

        // The paywall placement and paywall enabled keys are the only two here that go through
        // saveToRemoteConfig instead of saveToPreferences.
        val adsRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The billing keys are stored in the billing remote file, not in the template-4 file.
        PrefsKeys.saveToRemoteConfig(adsRemoteConfig, PaywallPlacementKey)
        PrefsKeys.saveToRemoteConfig(adsRemoteConfig, PaywallEnabledKey)

        // Billing setup is skipped entirely when there is no application. In that case the
        // initialized flag is left untouched.
        if (activity.application != null) {
            // BillingManager is reached through getInstance, so the initialized flag set below is
            // seen by any other code reading that same instance.
            val billing = BillingManager.getInstance()
            val app = activity.application
            // Build plan list from VslPayWallConfig
            val plans = if (app != null) {
                // When getPayWallConfig returns null, every ?. chain below yields null and nothing
                // is added. initBilling still runs, with an empty plan list.
                val config = getPayWallConfig(app.applicationContext)
                buildList {
                    // A plan is added only when its idPackage is non-null, in the fixed order
                    // weekly, monthly, quarterly, yearly, lifetime, and a null trialId becomes "".
                    // Lifetime alone passes 1 as the third argument; the others pass 2. Example: a
                    // config with only weekly (trialId null) and lifetime (trialId "t") gives
                    // [PlanItem(weeklyId, "", 2), PlanItem(lifetimeId, "t", 1)].
                    config?.packages?.weekly?.idPackage?.let { add(PlanItem(it, config.packages.weekly.trialId ?: "", 2)) }
                    config?.packages?.monthly?.idPackage?.let { add(PlanItem(it, config.packages.monthly.trialId ?: "", 2)) }
                    config?.packages?.quarterly?.getIdPackage()?.let { add(PlanItem(it, config.packages.quarterly.trialId ?: "", 2)) }
                    config?.packages?.yearly?.idPackage?.let { add(PlanItem(it, config.packages.yearly.trialId ?: "", 2)) }
                    config?.packages?.lifetime?.idPackage?.let { add(PlanItem(it, config.packages.lifetime.trialId ?: "", 1)) }
                }
            } else emptyList()
            billing.initBilling(app, plans)
            // The flag is set only after initBilling has returned, and only when the activity had
            // an application.
            BillingManager.getInstance().initialized = true
        }

        // initAdConfig replaces AdManager.config, so it must run before the systemConfig read on
        // the next line. Otherwise that read would see whatever config was set earlier.
        initAdConfig()

        val systemConfig = AdManager.config.systemConfig
        val preferenceStore = FirstOpenConfig
        // The system config is turned into JSON with the FirstOpenConfig Gson instance and stored
        // under ARG_KEY_SYSTEM_CONFIG. apply() updates the in-memory preferences at once and
        // writes to disk in the background, so later reads in this process see the value before
        // the disk write ends.
        preferenceStore.preferences.edit()
            .putString("ARG_KEY_SYSTEM_CONFIG", preferenceStore.gson.toJson(systemConfig)).apply()

        // Preload the ads of the screen that comes after the splash
        when {
            // Branches are checked in order and at most one runs. The language check wins over
            // onboarding, and when neither screen is due nothing is preloaded here.
            FirstOpenConfig.shouldShowLanguage() -> {
                // The language first-floor preload always starts in this branch. It is launched on
                // Dispatchers.IO in the activity's lifecycle scope and not awaited, so it may
                // still be running at navigation and is cancelled when that lifecycle is
                // destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) { preloadLfo1Floor(activity) }
                // A second-floor preload needs both the global preload key and the matching screen
                // flag. For example, with PRELOAD_KEY_NATIVE_LFO_2FLOOR on but the two-floor
                // language native off, nothing starts.
                if (PrefsKeys.isEnabled(PRELOAD_KEY_NATIVE_LFO_2FLOOR) && PrefsKeys.isNativeLfo2TwoFloorEnabled()) {
                    AppContext.preload(activity, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
                }
                // The first onboarding native is also preloaded from the language branch, gated by
                // its preload key and isNativeOnboarding1Enabled.
                if (PrefsKeys.isEnabled(PRELOAD_KEY_NATIVE_OB1_2FLOOR)) {
                    if (PrefsKeys.isNativeOnboarding1Enabled()) {
                        AppContext.preload(activity, "PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                    }
                }
            }
            FirstOpenConfig.shouldShowOnboarding() -> {
                // The onboarding first-floor preload starts when its key is on and any one of four
                // onboarding flags is on. For example, isNativeOnboarding4Enabled alone is enough.
                if (PrefsKeys.isEnabled(PRELOAD_KEY_NATIVE_OB1_2FLOOR) && (PrefsKeys.isNativeOnboarding1Enabled() || PrefsKeys.isNativeOnboarding2Enabled() || PrefsKeys.isFullScreen2FloorEnabled() || PrefsKeys.isNativeOnboarding4Enabled())) {
                    activity.lifecycleScope.launch(Dispatchers.IO) { preloadOb1Floor(activity) }
                }
                // Full-screen preloading takes one of two routes, chosen by
                // PRELOAD_KEY_INTER_OB_FULL_SCR_2FLOOR. With it on, only the two-floor full-screen
                // flag triggers the AppContext preload; with it off, any of the four outer flags
                // starts preloadObFullScreen. Example: inter key on and only
                // isFullScreen2Floor1Enabled true passes the outer check but preloads nothing.
                if (PrefsKeys.isEnabled(PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR) && (PrefsKeys.isFullScreen2FloorEnabled() || PrefsKeys.isFullScreen2Floor1Enabled() || PrefsKeys.isFullScreen2Floor2Enabled() || PrefsKeys.isFullScreenAllPriceEnabled())) {
                    if (PrefsKeys.isEnabled(PRELOAD_KEY_INTER_OB_FULL_SCR_2FLOOR)) {
                        if (PrefsKeys.isFullScreen2FloorEnabled()) {
                            AppContext.preload(activity, "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                        }
                    } else {
                        // Like the other launched preloads, this one is not awaited, so navigation
                        // below does not wait for it.
                        activity.lifecycleScope.launch(Dispatchers.IO) { preloadObFullScreen(activity) }
                    }
                }
            }
        }

        Log.d("ObSplashActivity", "Firebase remote config fetched.")
        // Navigation waits for billing (set up above) and then the interstitial job, so the splash
        // lasts at least as long as the slower of the two.
        activity.loadAppOpenJob.await()
        // The interstitial result is stored on the activity before navigation so the next step can
        // read it. A null result means no splash interstitial is available. Both branches set the
        // flag, true only when nothing loaded, and navigate.
        activity.interstitialResult = activity.loadInterstitialJob.await()
        if (activity.interstitialResult == null) {
            activity.loadFailedFlag.set(true)
            // Navigation is requested in both branches, so a missing splash interstitial never
            // stops the splash from moving on.
            activity.navigateWhenReady()
        } else {
            AdManager.log("Inter splash loaded")
            activity.loadFailedFlag.set(false)
            activity.navigateWhenReady()
        }
    }
}

/**
 * The template-4 ad configuration. The unit lists and layout ids passed here are used as given.
 */
fun initAdConfig() {
    // Each call builds a new VslTemplate4Config and replaces any earlier AdManager.config in full.
    // The arguments are positional, and the structure is as follows. The AdUnitSet has four
    // entries: two plain unit lists and two AdConfigList values, the second ending in null. The
    // NativeAdConfig holds two AdConfigList values and seven LanguageItem entries, each carrying
    // only a locale tag from fr to ru. The OnboardingConfig lists four screen entries; the first
    // also carries a list of four layout ids.
    AdManager.config = VslTemplate4Config(
        AdUnitSet(
            listOf("ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002"),
            AdConfigList(listOf("ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004"), 2131558467, 2131558470),
            listOf("ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006", "ca-app-pub-0000000000000000/0000000007", "ca-app-pub-0000000000000000/0000000008", "ca-app-pub-0000000000000000/0000000009"),
            AdConfigList(listOf("ca-app-pub-0000000000000000/0000000010", "ca-app-pub-0000000000000000/0000000011", "ca-app-pub-0000000000000000/0000000012"), 2131558468, null)
        ),
        NativeAdConfig(
            AdConfigList(listOf("ca-app-pub-0000000000000000/0000000013", "ca-app-pub-0000000000000000/0000000014", "ca-app-pub-0000000000000000/0000000015", "ca-app-pub-0000000000000000/0000000016"), 2131558467, 2131558470),
            AdConfigList(listOf("ca-app-pub-0000000000000000/0000000017", "ca-app-pub-0000000000000000/0000000018", "ca-app-pub-0000000000000000/0000000019", "ca-app-pub-0000000000000000/0000000020"), 2131558467, 2131558470),
            listOf(LanguageItem("", null, "fr"), LanguageItem("", null, "en-US"), LanguageItem("", null, "hi"), LanguageItem("", null, "es"), LanguageItem("", null, "zh"), LanguageItem("", null, "pt-PT"), LanguageItem("", null, "ru"))
        ),
        OnboardingConfig(
            listOf(
                NativeAdLayoutConfig(2131558454, listOf(2131558455, 2131558456, 2131558458, 2131558457), AdConfigList(listOf("ca-app-pub-0000000000000000/0000000021", "ca-app-pub-0000000000000000/0000000022", "ca-app-pub-0000000000000000/0000000023", "ca-app-pub-0000000000000000/0000000024"), 2131558467, 2131558470)),
                NativeAdLayoutConfig(2131558459, AdConfigList(listOf("ca-app-pub-0000000000000000/0000000025", "ca-app-pub-0000000000000000/0000000026"), 2131558467, 2131558470)),
                ScreenTypeArg(2131558462, AdConfigList(listOf("ca-app-pub-0000000000000000/0000000027", "ca-app-pub-0000000000000000/0000000028", "ca-app-pub-0000000000000000/0000000029", "ca-app-pub-0000000000000000/0000000030"), 2131558468, null)),
                NativeAdLayoutConfig(2131558461, AdConfigList(listOf("ca-app-pub-0000000000000000/0000000031", "ca-app-pub-0000000000000000/0000000032"), 2131558467, 2131558470))
            )
        )
    )
    // initialized is set only after config has been assigned, so a reader that checks the flag
    // first finds the new config already in place.
    AdManager.initialized = true
}
