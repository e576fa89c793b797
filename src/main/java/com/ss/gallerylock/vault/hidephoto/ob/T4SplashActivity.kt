/*
 * Runs the first-open splash screen: it applies the saved or default language before the base
 * context is attached, checks the layout, starts SplashInitCoroutine and registers the global
 * AdManager and VslConfig callbacks. loadSplashAds picks one splash ad type from remote flags and
 * yields an AdResult, which is kept in interstitialResult. navigateWhenReady and checkAdsLoaded
 * use atomic flags so that showInterSplash is launched at most once. checkAndShowAd may send new
 * users to a paywall first, and onAdSource resumes the flow from it. showSplashAd acts on the kind
 * of result, and navigateNext picks the next screen and finishes this one.
 */
package com.ss.gallerylock.vault.hidephoto.ob

import app.splash2.AdConfig
import app.splash2.AdResult
import app.splash2.AppOpenAdFallback
import app.splash2.AppOpenAdResult
import app.splash2.AppOpenAdLoadLambda
import app.splash2.AppOpenLoadLambda
import app.splash2.InterAdLoadLambda
import app.splash2.InterAdRetryLambda
import app.splash2.InterstitialAdResult
import app.splash2.SplashInitCoroutine
import app.splash2.SplashLazyInitLambda
import app.splash2.SplashInterLambda
import app.splash.BaseSplashActivity
import app.splash.SplashRouter
import app.splash.preloadLfo1Floor
import app.splash.preloadOb1Floor
import app.splash.showInterSplash

import app.adconfig.AdConfigFactory
import app.ads3.AdActionLambda
import app.ads3.InterstitialAdManager
import app.ads3.InterstitialCallback
import app.ads3.loadAppOpenAd
import app.ads3.showAdBlock
import app.core2.BillingManager
import app.appopen.AppOpenManager
import app.dispatch.TaggedDelegate
import app.firstopen.FirstOpenConfig
import app.flags.AppOpenSplashKey
import app.flags.EnableAllAds
import app.flags.EnableOnb1Screen
import app.flags.KeepSystemLanguageKey
import app.flags.NewSplashFlowKey
import app.flags.OldUserAppOpenKey
import app.flags.PrefsKeys
import app.flags.Show102SplAInter
import app.flags.Show102SplNInter
import app.flags.Show102SplOInter
import app.flags.ShowLfo2NativeOnboard
import app.helper.createSplashAdUnit
import app.onboarding.SwitchClickListener
import app.prefs.AdPreferences
import preload.AppContext
import app.config.VslConfig
import app.flags.PaywallEnabledKey
import app.flags.PaywallPlacementKey
import vsl.template4.sdk.AdManager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language12Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language13Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language14Activity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.ss.gallerylock.vault.hidephoto.R

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.time.TimeSource
import kotlin.time.measureTimedValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class T4SplashActivity : BaseSplashActivity() {

    var splashStartTime = System.currentTimeMillis()
    /**
     * checkAdsLoaded reads this flag and adClosedFlag: one of them, or a purchase, must be true
     * before the splash ad is shown.
     */
    var adShownFlag = AtomicBoolean(false)
    var adClosedFlag = AtomicBoolean(false)
    /**
     * Set only by loadSplashAds, in its last branch, when the new splash flow is off and the
     * always-on interstitial is not enabled; the other None cases leave it false.
     */
    var loadFailedFlag = AtomicBoolean(false)
    /**
     * Kotlin lazy: SplashLazyInitLambda runs on the first access of value, not when the activity
     * is built.
     */
    val bannerController = lazy(SplashLazyInitLambda(this, 0))
    var splashTag = 0
    /**
     * Set by navigateWhenReady. It is the first condition checkAdsLoaded tests.
     */
    val isInterAdReady = AtomicBoolean(false)
    /**
     * Flipped by compareAndSet in checkAdsLoaded, so only the first call that meets all conditions
     * launches showInterSplash.
     */
    val isSplashReady = AtomicBoolean(false)
    /**
     * Set to true together with the launch of showInterSplash.
     */
    val isTimeoutActive = AtomicBoolean(false)

    /**
     * Loads the splash native ad or banner, then the splash interstitial or app-open ad. Lazy and
     * on the main thread like the jobs below: the init awaits it after the consent.
     */
    val loadInterstitialJob =
        lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY) { AppOpenLoadLambda(this@T4SplashActivity).run() }

    /**
     * Unlike the other jobs, this one runs on Dispatchers.IO in a standalone scope, so destroying
     * the activity does not cancel it. Like them, it starts only when it is started or awaited.
     */
    val loadAppOpenJob =
        CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) { InterAdRetryLambda(this@T4SplashActivity).run() }

    /**
     * Lazy and main-thread like loadInterstitialJob; nothing runs until it is started or awaited.
     */
    val loadNativeJob =
        lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY) { AppOpenAdLoadLambda(this@T4SplashActivity).run() }
    val loadNativeLayoutJob =
        lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY) { InterAdLoadLambda(this@T4SplashActivity).run() }

    /**
     * Stays 0 until onSplashViewed sets it, so onSplashViewed must run before logSplashComplete
     * for engagement_time to be the time the ad was on screen.
     */
    var interSplashStartTime: Long = 0
    /**
     * Read by showSplashAd. Null means no ad applies, and the flow goes on through showSuccess.
     */
    var interstitialResult: AdResult? = null
    var pendingCount = 0

    override fun getAppConfig(): FirstOpenConfig = FirstOpenConfig

    override fun getLayoutResId(): Int = R.layout.vsl_t4_ac_splash

    override fun setupViews(savedInstanceState: Bundle?) {}

    override fun attachBaseContext(newBase: Context) {
        // An empty stored value becomes null through takeIf, so "" is treated like no saved
        // language. The !! throws if getString returns null.
        val language = AdPreferences.getInstance().prefs
            .getString("KEY_SELECTED_LANGUAGE", "en-US")!!
            .takeIf { it.isNotEmpty() }
        val localizationSdkFeature = FirstOpenConfig
        if (language == null) {
            // No saved language yet: default to en-US unless remote config keeps the system one
            if (!PrefsKeys.isEnabled(KeepSystemLanguageKey) && localizationSdkFeature.preferences
                    .getBoolean("ARG_KEY_SHOW_ONBOARDING", true)
            ) {
                localizationSdkFeature.setLanguage("en-US")
            }
        } else {
            localizationSdkFeature.setLanguage(language)
        }
        // The language is set before the base context is attached.
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs inside this call, through setupOnCreate, so the view lookup on the
        // next line must come after it. The !! throws if ivVpn is missing from the layout.
        initSplashViews(savedInstanceState)
        findViewById<ImageView>(R.id.ivVpn)!!.setOnClickListener(SwitchClickListener(this, 3))
    }

    fun initSplashViews(savedInstanceState: Bundle?) {
        setupOnCreate(savedInstanceState)
        AdManager.callback = SplashRouter(this, 0)

        // Fails fast on a layout that lacks any of the three views the splash ads need.
        if (findViewById<View?>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for splash layout xml")
        }
        if (findViewById<View?>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for splash layout xml")
        }
        if (findViewById<View?>(R.id.shimmer_container_native_layout2) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native_layout2 as ShimmerFrameLayout for splash layout xml")
        }
        // Set only after all three view checks have passed.
        AdManager.splashShown = true

        app.tracking.AnalyticsHolder.analytics?.logEvent("splash_view", null)
    }

    fun setupOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in lifecycleScope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch { SplashInitCoroutine(this@T4SplashActivity).run() }
        VslConfig.listener = TaggedDelegate(this, 4)
    }

    fun navigateNext() {
        val localizationFeature = FirstOpenConfig
        // Order of checks: language, then onboarding, then the paywall for old users, then main.
        // For example, a new user who still needs the language screen, with placement "inter_lfo"
        // and no purchase, gets the billing screen; onAdSource later opens the language screen.
        if (localizationFeature.shouldShowLanguage()) {
            if ("inter_lfo" ==
                    PrefsKeys.getString(PaywallPlacementKey)
                && !BillingManager.getInstance().isPurchased
            ) {
                val intent = Intent(this, VslBillingActivity::class.java)
                intent.putExtra("source", "inter_lfo")
                startActivity(intent)
            } else {
                openLanguageScreen()
            }
        } else if (localizationFeature.shouldShowOnboarding()) {
            val intent = Intent(this, VslTemplate4OnboardingActivity::class.java)
            // Forwards the launch intent's extras to the onboarding screen.
            intent.putExtras(this.intent)
            startActivity(intent)
        } else if ("after_inter_old" ==
                PrefsKeys.getString(PaywallPlacementKey)
            && localizationFeature.isOldUser() && !BillingManager.getInstance().isPurchased
        ) {
            val intent = Intent(this, VslBillingActivity::class.java)
            intent.putExtra("source", "after_inter_old")
            startActivity(intent)
        } else {
            AdManager.openMain(this, intent.extras)
        }
        // Runs in every branch, so the splash never stays on the back stack.
        finish()
    }

    fun openLanguageScreen() {
        // The first language screen whose native ad is not preloaded yet is opened
        val cls: Class<*> = when {
            // For example, if the first key is preloaded but "_1" is not, Language12 opens.
            !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> VslTemplate4Language11Activity::class.java
            !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> VslTemplate4Language12Activity::class.java
            !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> VslTemplate4Language13Activity::class.java
            else -> VslTemplate4Language14Activity::class.java
        }
        val intent = Intent(this, cls)
        intent.putExtras(this.intent)
        startActivity(intent)
    }

    /** The splash ads are loaded: shows the splash ad or goes on, once. */
    fun navigateWhenReady() {
        isInterAdReady.set(true)
        checkAdsLoaded()
    }

    /**
     * Once the splash ad is chosen and the splash native ad or banner is done (or there is none),
     * shows the splash ad; the progress may then time out.
     */
    fun checkAdsLoaded() {
        // Example: isInterAdReady is true, adShownFlag is false, adClosedFlag is true and nothing
        // is purchased. The check passes and compareAndSet flips isSplashReady, so a second call
        // does nothing.
        if (isInterAdReady.get() && (adShownFlag.get() || adClosedFlag.get() || BillingManager.getInstance().isPurchased) &&
            isSplashReady.compareAndSet(false, true)
        ) {
            isTimeoutActive.set(true)
            lifecycleScope.launch { showInterSplash(this@T4SplashActivity) }
        }
    }

    fun onSplashViewed() {
        // Marks the start of the time that logSplashComplete reports.
        interSplashStartTime = System.currentTimeMillis()
        app.tracking.AnalyticsHolder.analytics?.logEvent("inter_splash_view", null)

        val featureFlag = FirstOpenConfig
        if (featureFlag.shouldShowLanguage()) {
            // Starts the LFO1 preload on IO only when none of its three keys has a request yet, so
            // the preload is not requested twice.
            if (!AppContext.hasRequest("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") &&
                !AppContext.hasRequest("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") &&
                !AppContext.hasRequest("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")
            ) {
                lifecycleScope.launch(
                    Dispatchers.IO
                ) { preloadLfo1Floor(this@T4SplashActivity) }
            }
            val remoteConfig = PrefsKeys
            // The OB1 "_1" ad is preloaded while the language flow is still ahead, but only if
            // both onboarding flags are on and it is not already preloaded.
            if (remoteConfig.isNativeOnboarding1Enabled() && remoteConfig.isEnabled(EnableOnb1Screen.flag) && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")) {
                AppContext.preload(this, "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            }
            // Preloads LFO2 "_1" when both LFO2 flags are on and the LFO2_2FLOOR key has no
            // request.
            if (remoteConfig.isEnabled(ShowLfo2NativeOnboard.flag) && remoteConfig.isNativeLfo2TwoFloor1Enabled() &&
                !AppContext.hasRequest("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
            ) {
                AppContext.preload(
                    this,
                    "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                )
            }
        } else if (featureFlag.shouldShowOnboarding()) {
            val remoteConfig = PrefsKeys
            // Users who skip the language screen get only the OB1 preload, started on IO when the
            // flag is on and it is not already preloaded.
            if (remoteConfig.isEnabled(EnableOnb1Screen.flag) && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR")) {
                lifecycleScope.launch(
                    Dispatchers.IO
                ) { preloadOb1Floor(this@T4SplashActivity) }
            }
        }
    }

    fun logSplashComplete() {
        // Elapsed milliseconds since onSplashViewed.
        val interTimeSpent = System.currentTimeMillis() - interSplashStartTime
        val bundle = bundleOf("engagement_time" to interTimeSpent)
        app.tracking.AnalyticsHolder.analytics?.logEvent("inter_splash_complete", bundle)
    }

    suspend fun checkAndShowAd(
        screenName: () -> Any?,
        showFailed: () -> Any?,
        showSuccess: () -> Any?,
        lastAction: () -> Any?
    ) {
        // Old users always go straight to the ad. New users may first see the "splash_inter"
        // paywall, which then resumes through onAdSource.
        if (FirstOpenConfig.isOldUser()) {
            showSplashAd(screenName, showFailed, showSuccess, lastAction)
            return
        } else if ("splash_inter" ==
                PrefsKeys.getString(PaywallPlacementKey)
            && !BillingManager.getInstance().isPurchased
        ) {
            // No callback is invoked on this path; the screen waits for the paywall to return.
            val intent = Intent(this, VslBillingActivity::class.java)
            intent.putExtra("source", "splash_inter")
            startActivity(intent)
            return
        } else {
            showSplashAd(screenName, showFailed, showSuccess, lastAction)
            return
        }
    }

    suspend fun showSplashAd(
        screenName: () -> Any?,
        showFailed: () -> Any?,
        showSuccess: () -> Any?,
        lastAction: () -> Any?
    ) {
        // A purchase skips every ad and continues as a success.
        if (BillingManager.getInstance().isPurchased) {
            showSuccess.invoke()
            return
        }
        val result = interstitialResult
        // No ad was loaded (ads off, no fill, or a purchase at load time), so the flow continues
        // as a success.
        if (result == null) {
            showSuccess.invoke()
            return
        }
        when (result) {
            is InterstitialAdResult -> {
                val ad = result.interstitialResult
                val showCallback = InterstitialCallback(showSuccess, showFailed, screenName, this, ad, lastAction)
                // The show runs in its own coroutine; this method returns without waiting for the
                // ad to close. InterstitialCallback receives all four lambdas.
                lifecycleScope.launch { showAdBlock(this@T4SplashActivity, ad, showCallback) }
                Log.d("FirstOpenSDK", "showInterstitialAd")
                return
            }
            is AppOpenAdResult -> {
                // The app-open ad is handed to AdActionLambda, which is invoked right away with
                // the same lambdas.
                AdActionLambda(result.nativeAd, this, screenName, showFailed, showSuccess, lastAction).invoke()
                Log.d("FirstOpenSDK", "showAppOpenAd")
            }
            is AppOpenAdFallback -> {
                // Replaces the splash with the full-screen native splash activity. None of the
                // lambdas is invoked.
                startActivity(Intent(this, VslNativeSplashFullScrActivity::class.java))
                finish()
                return
            }
        }
    }

    companion object {
        // Continues the first-open flow after the paywall opened for the given source
        @JvmStatic
        fun onAdSource(activity: T4SplashActivity, source: String) {
            // Maps each paywall source back to the step it interrupted. An unknown source falls
            // back to navigateNext.
            when (source) {
                "after_inter_old" -> AdManager.openMain(activity, activity.intent.extras)
                "inter_lfo" -> activity.openLanguageScreen()
                "splash_inter" -> activity.lifecycleScope.launch { SplashInterLambda(activity).run() }
                else -> activity.navigateNext()
            }
        }

        // Loads the splash ad type enabled by remote config; null when none applies
        @JvmStatic
        suspend fun loadSplashAds(activity: T4SplashActivity): AdResult? {
            val context = activity
            // A purchase returns before any flag is read, so loadFailedFlag keeps its value.
            if (BillingManager.getInstance().isPurchased) return null
            val repositoryFeature = PrefsKeys
            // With the new splash flow on, old users get app open or interstitial from their own
            // keys and new users only an interstitial; EnableAllAds must be enabled in every case
            // as a master switch.
            val adConfig = if (repositoryFeature.isEnabled(NewSplashFlowKey)) {
                val localizationFeature = FirstOpenConfig
                if (localizationFeature.isOldUser()) {
                    if (repositoryFeature.isEnabled(OldUserAppOpenKey)) {
                        if (repositoryFeature.isEnabled(AppOpenSplashKey) && repositoryFeature.isEnabled(EnableAllAds.flag)) {
                            AdConfig.AppOpen(AppOpenManager.getInstance().splashAdUnitId)
                        } else {
                            AdConfig.None
                        }
                    } else if (repositoryFeature.isEnabled(Show102SplOInter.flag) && repositoryFeature.isEnabled(EnableAllAds.flag)) {
                        AdConfig.Interstitial(createSplashAdUnit())
                    } else {
                        AdConfig.None
                    }
                } else if (repositoryFeature.isEnabled(Show102SplNInter.flag) && repositoryFeature.isEnabled(EnableAllAds.flag)) {
                    AdConfig.Interstitial(createSplashAdUnit())
                } else {
                    AdConfig.None
                }
            } else if (repositoryFeature.isEnabled(Show102SplAInter.flag) && repositoryFeature.isEnabled(EnableAllAds.flag)) {
                AdConfig.Interstitial(createSplashAdUnit())
            } else {
                // The only branch that records a load failure.
                context.loadFailedFlag.set(true)
                AdConfig.None
            }

            return when (adConfig) {
                is AdConfig.None -> null

                is AdConfig.Interstitial -> {
                    val startTime = TimeSource.Monotonic.markNow()
                    val adId = adConfig.id
                    // A null ad leaves result null, which showSplashAd treats as a success with no
                    // ad.
                    val ad = InterstitialAdManager.showForRequest(context, adId)
                    val result = ad?.let { InterstitialAdResult(it) }
                    Log.d("FirstOpenSDK", "loadInterstitialAd complete in " + startTime.elapsedNow())
                    result
                }

                is AdConfig.AppOpen -> {
                    val adId = adConfig.id
                    // A loaded app-open ad is shown by showSplashAd; without one (no fill, or no
                    // load within 60000 ms) the AppOpenAdFallback opens the full-screen native
                    // splash activity instead.
                    val timedResult = measureTimedValue {
                        withTimeoutOrNull(60000L) { loadAppOpenAd(context, adId) }
                            ?.let { AppOpenAdResult(it) } ?: AppOpenAdFallback()
                    }
                    // Logs the result together with the time measureTimedValue recorded for the
                    // load.
                    Log.d(
                        "FirstOpenSDK",
                        "loadAppOpenAd complete with result:" + timedResult + " in " + timedResult.duration
                    )
                    // Never null on this path: either a loaded ad or the fallback.
                    timedResult.value
                }
            }
        }
    }
}
