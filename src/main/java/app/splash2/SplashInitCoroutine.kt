package app.splash2

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads.AdConfig
import app.ads.AdManager
import app.ads.model.AdConfigList
import app.ads.model.AdUnitSet
import app.ads.model.NativeAdConfig
import app.ads.model.NativeAdLayoutConfig
import app.ads.model.ScreenAdConfigs
import app.ads.model.ScreenTypeArg
import app.adsconfig.AdsPrefsKeys
import app.adsconfig.AdsRemoteKey01
import app.adsconfig.AdsRemoteKey02
import app.adsconfig.AdsRemoteKey03
import app.adsconfig.AdsRemoteKey04
import app.adsconfig.AdsRemoteKey05
import app.context.AppContext
import app.core2.BillingManager
import app.core2.PlanItem
import app.language.LanguageItem
import app.helper.getPayWallConfig
import app.preload.loadAdsWithKey
import app.preloadkeys.PreloadConfigs
import app.prefs.PRELOAD_FLOOR_2
import app.remoteconfig.PRELOAD_KEY_INTER_OB_FULL_SCR_2FLOOR
import app.remoteconfig.PRELOAD_KEY_NATIVE_LFO_2FLOOR
import app.remoteconfig.PRELOAD_KEY_NATIVE_OB1_2FLOOR
import app.remoteconfig.PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR
import app.remoteconfig.PrefsKeys
import app.remoteconfig.RemoteKey01
import app.remoteconfig.RemoteKey02
import app.remoteconfig.RemoteKey03
import app.remoteconfig.RemoteKey04
import app.remoteconfig.RemoteKey05
import app.remoteconfig.RemoteKey06
import app.remoteconfig.RemoteKey07
import app.remoteconfig.RemoteKey08
import app.remoteconfig.RemoteKey09
import app.remoteconfig.RemoteKey10
import app.remoteconfig.RemoteKey11
import app.remoteconfig.RemoteKey12
import app.remoteconfig.RemoteKey13
import app.remoteconfig.RemoteKey14
import app.remoteconfig.RemoteKey15
import app.remoteconfig.RemoteKey16
import app.remoteconfig.RemoteKey17
import app.remoteconfig.RemoteKey18
import app.remoteconfig.RemoteKey19
import app.remoteconfig.RemoteKey20
import app.remoteconfig.RemoteKey21
import app.remoteconfig.RemoteKey22
import app.remoteconfig.RemoteKey23
import app.remoteconfig.RemoteKey24
import app.remoteconfig.RemoteKey25
import app.remoteconfig.RemoteKey26
import app.remoteconfig.RemoteKey27
import app.remoteconfig.RemoteKey28
import app.remoteconfig.RemoteKey29
import app.remoteconfig.RemoteKey30
import app.remoteconfig.RemoteKey31
import app.remoteconfig.RemoteKey32
import app.remoteconfig.RemoteKey33
import app.remoteconfig.RemoteKey34
import app.remoteconfig.RemoteKey35
import app.remoteconfig.RemoteKey36
import app.remoteconfig.RemoteKey37
import app.remoteconfig.RemoteKey38
import app.remoteconfig.RemoteKey39
import app.remoteconfig.RemoteKey40
import app.remoteconfig.RemoteKey41
import app.remoteconfig.RemoteKey42
import app.remoteconfig.RemoteKey43
import app.remoteconfig.RemoteKey44
import app.remoteconfig.RemoteKey45
import app.remoteconfig.RemoteKey46
import app.remoteconfig.RemoteKey47
import app.remoteconfig.RemoteKey48
import app.remoteconfig.RemoteKey49
import app.remoteconfig.RemoteKey50
import app.remoteconfig.RemoteKey51
import app.remoteconfig.RemoteKey52
import app.remoteconfig.RemoteKey53
import app.remoteconfig.RemoteKey54
import app.remoteconfig.RemoteKey55
import app.remoteconfig.RemoteKey56
import app.remoteconfig.RemoteKey57
import app.splash.PreloadLfo1FloorCoroutine
import app.splash.PreloadOb1FloorCoroutine
import app.splash.PreloadObFullScreenCoroutine
import com.facebook.applinks.b_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutine that performs heavy initialisation: config fetching, ad loading, and navigation decision.
 */
class SplashInitCoroutine(private val activity: T4SplashActivity) {

    /**
     * Runs the steps in a fixed order: wait for startup jobs, sync remote config, set up billing,
     * set the ad config, start preloads, then wait for the splash ads before navigating.
     */
    suspend fun run() {
        val started = System.currentTimeMillis()
        // Suspends until both startup jobs have completed. If either job failed, await rethrows
        // its exception and none of the config, billing or ad setup below runs.
        activity.loadNativeLayoutJob.await()
        activity.loadAppOpenJob.await()

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Every key is copied from Remote Config into PrefsKeys before any preload check below
        // runs. The isEnabled calls on PRELOAD_KEY_* keys depend on those keys being synced here
        // first.
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey01)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey02)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey03)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey04)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey05)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey06)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey07)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey08)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey09)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey10)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey11)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey12)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey13)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey14)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey15)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey16)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey17)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey18)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey19)
        // This preload key is read later by the language-first-open branch, so it must stay in
        // this sync list.
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, PRELOAD_KEY_NATIVE_LFO_2FLOOR)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey20)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey21)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey22)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey23)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey24)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey25)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey26)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey27)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey28)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey29)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey30)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey31)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey32)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey33)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey34)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey35)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey36)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey37)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey38)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey39)
        // These three preload keys gate the onboarding and full-screen branches below, so they
        // must stay in this sync list.
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, PRELOAD_KEY_NATIVE_OB1_2FLOOR)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, PRELOAD_KEY_INTER_OB_FULL_SCR_2FLOOR)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey40)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey41)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey42)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey43)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey44)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey45)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey46)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey47)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey48)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey49)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey50)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey51)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey52)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey53)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey54)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey55)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey56)
        PrefsKeys.instance.syncFromRemoteConfig(remoteConfig, RemoteKey57)

        val adsRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The ad-specific keys are stored through AdsPrefsKeys, which is a separate store from
        // PrefsKeys.
        AdsPrefsKeys.instance.saveToRemoteConfig(adsRemoteConfig, AdsRemoteKey01)
        AdsPrefsKeys.instance.saveToRemoteConfig(adsRemoteConfig, AdsRemoteKey02)
        AdsPrefsKeys.instance.saveToRemoteConfig(adsRemoteConfig, AdsRemoteKey03)
        AdsPrefsKeys.instance.saveToRemoteConfig(adsRemoteConfig, AdsRemoteKey04)
        AdsPrefsKeys.instance.saveToRemoteConfig(adsRemoteConfig, AdsRemoteKey05)

        // Billing setup is skipped entirely when b_2.a is null. In that case the initialized flag
        // is left untouched.
        if (b_2.a != null) {
            val billing = BillingManager.getInstance()
            val app = b_2.a
            // Build plan list from VslPayWallConfig
            val plans = if (app != null) {
                val config = getPayWallConfig(app.applicationContext)
                buildList {
                    // A plan is added only when its idPackage is non-null, and a missing trialId
                    // becomes an empty string. The list order is weekly, monthly, quarterly,
                    // yearly, lifetime. If the config is null, nothing is added and the list is
                    // empty.
                    config?.packages?.weekly?.idPackage?.let { add(PlanItem(it, config.packages.weekly.trialId ?: "", 2)) }
                    config?.packages?.monthly?.idPackage?.let { add(PlanItem(it, config.packages.monthly.trialId ?: "", 2)) }
                    config?.packages?.quarterly?.idPackage?.let { add(PlanItem(it, config.packages.quarterly.trialId ?: "", 2)) }
                    config?.packages?.yearly?.idPackage?.let { add(PlanItem(it, config.packages.yearly.trialId ?: "", 2)) }
                    // Lifetime is the only plan built with 1; the other four use 2.
                    config?.packages?.lifetime?.idPackage?.let { add(PlanItem(it, config.packages.lifetime.trialId ?: "", 1)) }
                }
            } else emptyList()
            // Billing is started with the plan list, which may be empty. The initialized flag is
            // set afterwards, so it is only true once initBilling has returned.
            billing.initBilling(app, plans)
            BillingManager.getInstance().initialized = true
        }

        // The ad configuration is replaced as a whole on every run. The unit lists and layout ids
        // passed here are used as given.
        AdManager.instance.adConfig = AdConfig(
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
            ScreenAdConfigs(
                listOf(
                    NativeAdLayoutConfig(2131558454, listOf(2131558455, 2131558456, 2131558458, 2131558457), AdConfigList(listOf("ca-app-pub-0000000000000000/0000000021", "ca-app-pub-0000000000000000/0000000022", "ca-app-pub-0000000000000000/0000000023", "ca-app-pub-0000000000000000/0000000024"), 2131558467, 2131558470)),
                    NativeAdLayoutConfig(2131558459, AdConfigList(listOf("ca-app-pub-0000000000000000/0000000025", "ca-app-pub-0000000000000000/0000000026"), 2131558467, 2131558470)),
                    ScreenTypeArg(2131558462, AdConfigList(listOf("ca-app-pub-0000000000000000/0000000027", "ca-app-pub-0000000000000000/0000000028", "ca-app-pub-0000000000000000/0000000029", "ca-app-pub-0000000000000000/0000000030"), 2131558468, null)),
                    NativeAdLayoutConfig(2131558461, AdConfigList(listOf("ca-app-pub-0000000000000000/0000000031", "ca-app-pub-0000000000000000/0000000032"), 2131558467, 2131558470))
                )
            )
        )

        // This reads back the AdConfig assigned just above, so it must stay after that assignment.
        val systemConfig = AdManager.instance.requireAdConfig().systemConfig
        val preferenceStore = PRELOAD_FLOOR_2.getInstance()
        // apply() writes to disk asynchronously, so a read on another thread right after this may
        // not see the new value yet.
        preferenceStore.sharedPreferences().edit()
            .putString("ARG_KEY_SYSTEM_CONFIG", preferenceStore.gson.toJson(systemConfig)).apply()

        // Preload the ads of the screen that comes after the splash
        when {
            // A when takes only its first true branch. While the language screen is due on first
            // open, the onboarding preloads below are not started from here.
            PRELOAD_FLOOR_2.getInstance().shouldShowLanguageFirstOpen() -> {
                // This preload runs on the IO dispatcher within the activity's lifecycle scope, so
                // it is cancelled when the activity is destroyed and run() does not wait for it.
                activity.lifecycleScope.launch(Dispatchers.IO) { PreloadLfo1FloorCoroutine(activity).run() }
                // Two conditions must both hold: the remote preload switch for this floor, and the
                // screen's own native flag. Either one being off skips this load.
                if (PrefsKeys.instance.isEnabled(PRELOAD_KEY_NATIVE_LFO_2FLOOR) && PrefsKeys.instance.isNativeLfoEnabled()) {
                    AppContext.instance.adsLoader().loadAdsWithKey(activity, android.support.v4.media.session.a_2.w())
                }
                if (PrefsKeys.instance.isEnabled(PRELOAD_KEY_NATIVE_OB1_2FLOOR)) {
                    if (PrefsKeys.instance.isNativeOnboarding1Enabled()) {
                        AppContext.instance.adsLoader().loadAdsWithKey(activity, PreloadConfigs.nativeOnboarding("PRELOAD_KEY_NATIVE_OB1_2FLOOR"))
                    }
                }
            }
            PRELOAD_FLOOR_2.getInstance().shouldShowOnboarding() -> {
                // The onboarding preload coroutine starts when the switch is on and any one of
                // onboarding slots 1 to 4 is enabled.
                if (PrefsKeys.instance.isEnabled(PRELOAD_KEY_NATIVE_OB1_2FLOOR) && (PrefsKeys.instance.isNativeOnboarding1Enabled() || PrefsKeys.instance.isNativeOnboarding2Enabled() || PrefsKeys.instance.isNativeOnboarding3Enabled() || PrefsKeys.instance.isNativeOnboarding4Enabled())) {
                    activity.lifecycleScope.launch(Dispatchers.IO) { PreloadOb1FloorCoroutine(activity).run() }
                }
                // The full-screen native work is skipped unless the remote switch is on and at
                // least one of the four full-screen slots is enabled.
                if (PrefsKeys.instance.isEnabled(PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR) && (PrefsKeys.instance.isNativeFullScreen1Enabled() || PrefsKeys.instance.isNativeFullScreen2Enabled() || PrefsKeys.instance.isNativeFullScreen3Enabled() || PrefsKeys.instance.isNativeFullScreen4Enabled())) {
                    // With the interstitial full-screen switch on, only slot 1 is loaded here.
                    // With it off, the whole full-screen preload is handed to the coroutine
                    // instead.
                    if (PrefsKeys.instance.isEnabled(PRELOAD_KEY_INTER_OB_FULL_SCR_2FLOOR)) {
                        if (PrefsKeys.instance.isNativeFullScreen1Enabled()) {
                            AppContext.instance.adsLoader().loadAdsWithKey(activity, PreloadConfigs.nativeFullScreen("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"))
                        }
                    } else {
                        activity.lifecycleScope.launch(Dispatchers.IO) { PreloadObFullScreenCoroutine(activity).run() }
                    }
                }
            }
        }

        Log.d("ObSplashActivity", "Firebase remote config fetched.")
        // Navigation waits for the native job and then the interstitial job, so the splash lasts
        // at least as long as the slower of the two.
        activity.loadNativeJob.await()
        // The interstitial result is stored on the activity before navigation so the next step can
        // read it. A null result means no splash interstitial is available. Both branches set the
        // flag and navigate; only the log line differs.
        activity.interstitialResult = activity.loadInterstitialJob.await()
        if (activity.interstitialResult == null) {
            activity.loadFailedFlag.set(true)
            activity.navigateWhenReady()
        } else {
            AdManager.instance.log("Inter splash loaded")
            activity.loadFailedFlag.set(true)
            activity.navigateWhenReady()
        }
    }
}
