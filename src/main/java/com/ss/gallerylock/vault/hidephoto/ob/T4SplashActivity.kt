package com.ss.gallerylock.vault.hidephoto.ob

import app.splash2.AdResult
import app.splash2.AppOpenAdFallback
import app.splash2.AppOpenAdResult
import app.splash2.AppOpenAdLoadLambda
import app.splash2.AppOpenLoadLambda
import app.splash2.InterAdLoadLambda
import app.splash2.InterstitialAdResult
import app.splash2.SplashInitCoroutine
import splashad.SplashInterShowLambda
import app.splash2.SplashLazyInitLambda
import splashad.SplashLazyValue

import app.splash2.LoadAdsContinuation
import splashtask.SplashFlowLambda
import app.splash2.SplashInterLambda
import app.splash.SplashRouter

import splashclick.SplashClickListener
import splashcallback.SplashCallback
import splashbase.BaseSplashActivity

import adcallback.AdCallbacks
import adconfig.AdConfig
import adshow.AppOpenShowCallback
import adshow.InterstitialAdLoader
import adshow.InterstitialShowCallback
import adshow.ShowInterstitialBlock
import adutils.AdUtils
import appopen.AppOpenAdUnits
import appopen.AppOpenLoadBlock
import app.core2.BillingManager
import billingremote.BillingRemote
import billingremote.PaywallPlacementKey
import firstopenconfig.FirstOpenConfig
import firstopenflow.FirstOpenFlow
import firstopensdk.FirstOpenSdk
import interad.InterAdUnits
import languageprefs.LanguagePreferences
import nativepreload.NativeAdPreloader
import onboardingpreload.OnboardingNativePreloader
import preloadstate.PreloadState
import preloadutil.PreloadUtils

import remotekeys.AppOpenSplashKey
import remotekeys.FirstOpenRemote
import remotekeys.InterSplashKey
import remotekeys.KeepSystemLanguageKey
import remotekeys.Language2NativeKey
import remotekeys.NewSplashFlowKey
import remotekeys.NewUserInterSplashKey
import remotekeys.OldUserAppOpenKey
import remotekeys.OldUserInterSplashKey
import remotekeys.OnboardingNativeKey
import remotekeys.SplashAdsKey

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

    var createdTime = System.currentTimeMillis()
    var adShownFlag = AtomicBoolean(false)
    var adClosedFlag = AtomicBoolean(false)
    var loadFailedFlag = AtomicBoolean(false)
    val lazyInit = lazy(SplashLazyValue(this, 0))

    /**
     * Starts loading as soon as the activity object is built, unlike the lazy jobs below that wait
     * until something awaits them.
     */
    val loadInterstitialJob =
        CoroutineScope(Dispatchers.Default).async(Dispatchers.IO, block = SplashInitCoroutine(this, null))

    /**
     * Lazy: nothing runs until this job is started or awaited.
     */
    val loadAppOpenJob =
        CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY, block = AppOpenLoadLambda(this, null))

    /**
     * Tied to lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    val loadNativeJob =
        lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY, AppOpenAdLoadLambda(this, null))
    val loadNativeLayoutJob =
        lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY, InterAdLoadLambda(this, null))

    var interSplashStartTime: Long = 0
    var interstitialResult: AdResult? = null
    var pendingCount = 0

    override fun getAppConfig(): FirstOpenConfig = FirstOpenSdk.provider.config()

    override fun getLayoutResId(): Int = R.layout.vsl_t4_ac_splash

    override fun setupViews(savedInstanceState: Bundle?) {}

    override fun attachBaseContext(newBase: Context) {
        // The stored default "en-US" is never null, so language is null only when an empty string
        // was saved.
        val language = LanguagePreferences.getInstance().preferences
            .getString("KEY_SELECTED_LANGUAGE", "en-US")!!
            .takeIf { it.isNotEmpty() }
        val localizationSdkFeature = FirstOpenSdk.provider
        // Forces en-US only while onboarding is still pending and remote config does not ask to
        // keep the system language; otherwise the SDK keeps its current language.
        if (language == null) {
            // No saved language yet: default to en-US unless remote config keeps the system one
            if (!FirstOpenRemote.config.isEnabled(KeepSystemLanguageKey) && localizationSdkFeature.config().preferences()
                    .getBoolean("ARG_KEY_SHOW_ONBOARDING", true)
            ) {
                localizationSdkFeature.config().setLanguage("en-US")
            }
        } else {
            localizationSdkFeature.config().setLanguage(language)
        }
        // The language must be set before the base context is attached so the new context picks it
        // up.
        super.attachBaseContext(newBase)
    }

    /**
     * super.onCreate is not called here; setupOnCreate calls it first, so views are inflated
     * before the id checks run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSplashViews(savedInstanceState)
        findViewById<ImageView>(R.id.ivVpn).setOnClickListener(SplashClickListener(this, 3))
    }

    fun initSplashViews(savedInstanceState: Bundle?) {
        setupOnCreate(savedInstanceState)
        FirstOpenFlow.instance.callback = SplashRouter(this, 0)

        // The splash layout must hold these three views; a missing one fails immediately at
        // start-up with a descriptive message.
        if (findViewById<View?>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for splash layout xml")
        }
        if (findViewById<View?>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for splash layout xml")
        }
        if (findViewById<View?>(R.id.shimmer_container_native_layout2) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native_layout2 as ShimmerFrameLayout for splash layout xml")
        }
        FirstOpenFlow.splashShown = true

        com.bumptech.glide.c_2.a?.a(null, "splash_view")
    }

    fun setupOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched after super.onCreate so lifecycleScope is already attached to a created
        // lifecycle.
        lifecycleScope.launch(block = SplashLazyInitLambda(this, null))
        AdCallbacks.listener = SplashCallback(this, 4)
    }

    /**
     * Chooses exactly one next screen in this order: language (or its paywall), onboarding,
     * old-user paywall, main. The splash always finishes afterwards.
     */
    fun navigateNext() {
        val localizationFeature = FirstOpenSdk.provider
        if (localizationFeature.config().shouldShowLanguage()) {
            // The paywall is shown only when its placement matches this source and the user has
            // not purchased.
            if (Ob.h_2.U(
                    "inter_lfo",
                    BillingRemote.config.getString(PaywallPlacementKey)
                ) && !BillingManager.getInstance().isPurchased
            ) {
                val intent = Intent(this, VslBillingActivity::class.java)
                intent.putExtra("source", "inter_lfo")
                startActivity(intent)
            } else {
                // Also reached from handleBillingSource once the paywall is done.
                openLanguageScreen()
            }
        } else if (localizationFeature.config().shouldShowOnboarding()) {
            val intent = Intent(this, VslTemplate4OnboardingActivity::class.java)
            // Passes this activity's launch extras on to the next screen.
            intent.putExtras(this.intent)
            startActivity(intent)
        } else if (Ob.h_2.U(
                "after_inter_old",
                BillingRemote.config.getString(PaywallPlacementKey)
            ) && localizationFeature.config().isOldUser() && !BillingManager.getInstance().isPurchased
        ) {
            val intent = Intent(this, VslBillingActivity::class.java)
            intent.putExtra("source", "after_inter_old")
            startActivity(intent)
        } else {
            FirstOpenFlow.instance.openMain(this, intent.extras)
        }
        finish()
    }

    fun openLanguageScreen() {
        val preloader = NativeAdPreloader.instance
        // The first language screen whose native ad is not preloaded yet is opened
        val cls: Class<*> = when {
            !PreloadUtils.isPreloaded(preloader, "PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> VslTemplate4Language11Activity::class.java
            !PreloadUtils.isPreloaded(preloader, "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> VslTemplate4Language12Activity::class.java
            !PreloadUtils.isPreloaded(preloader, "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> VslTemplate4Language13Activity::class.java
            else -> VslTemplate4Language14Activity::class.java
        }
        val intent = Intent(this, cls)
        intent.putExtras(this.intent)
        startActivity(intent)
    }

    fun resumeSplashFlow() {
        lifecycleScope.launch(block = SplashFlowLambda(this, null))
    }

    fun onSplashViewed() {
        // Start time used by logSplashComplete to report engagement_time in ms.
        interSplashStartTime = System.currentTimeMillis()
        com.bumptech.glide.c_2.a?.a(null, "inter_splash_view")

        val featureFlag = FirstOpenSdk.provider
        if (featureFlag.config().shouldShowLanguage()) {
            // Language natives are requested only when none of the three keys has a request yet,
            // so a duplicate preload is never started.
            if (!PreloadState.hasRequest("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") &&
                !PreloadState.hasRequest("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") &&
                !PreloadState.hasRequest("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")
            ) {
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = LoadAdsContinuation(this, null)
                )
            }
            val remoteConfig = FirstOpenRemote.config
            if (remoteConfig.isOnboardingNativeEnabled() && remoteConfig.isEnabled(OnboardingNativeKey) && !OnboardingNativePreloader.isLoaded()) {
                OnboardingNativePreloader.preload(this, "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            }
            if (remoteConfig.isEnabled(Language2NativeKey) && remoteConfig.isLanguage2NativeEnabled() &&
                !PreloadState.hasRequest("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
            ) {
                AdUtils.preloadNative(
                    NativeAdPreloader.instance.nativeHelper(),
                    this,
                    android.support.v4.media.session.a_2.x()
                )
            }
        } else if (featureFlag.config().shouldShowOnboarding()) {
            val remoteConfig = FirstOpenRemote.config
            if (remoteConfig.isEnabled(OnboardingNativeKey) && !OnboardingNativePreloader.isLoaded()) {
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = SplashInterLambda(this, null)
                )
            }
        }
    }

    fun logSplashComplete() {
        // Example: viewed at 1000 ms, completed at 3500 ms gives engagement_time 2500.
        val interTimeSpent = System.currentTimeMillis() - interSplashStartTime
        val bundle = bundleOf("engagement_time" to interTimeSpent)
        com.bumptech.glide.c_2.a?.a(bundle, "inter_splash_complete")
    }

    suspend fun checkAndShowAd(
        screenName: () -> Unit,
        showFailed: () -> Unit,
        showSuccess: () -> Unit,
        lastAction: () -> Unit
    ) {
        // Old users always go straight to the ad. New users may first see the "splash_inter"
        // paywall, which then resumes through handleBillingSource.
        if (FirstOpenSdk.provider.config().isOldUser()) {
            showSplashAd(screenName, showFailed, showSuccess, lastAction)
            return
        } else if (Ob.h_2.U(
                "splash_inter",
                BillingRemote.config.getString(PaywallPlacementKey)
            ) && !BillingManager.getInstance().isPurchased
        ) {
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
        screenName: () -> Unit,
        showFailed: () -> Unit,
        showSuccess: () -> Unit,
        lastAction: () -> Unit
    ) {
        // Purchasers and a missing load result both count as success, so the flow moves on without
        // an ad.
        if (BillingManager.getInstance().isPurchased) {
            showSuccess.invoke()
            return
        }
        val result = interstitialResult
        if (result == null) {
            showSuccess.invoke()
            return
        }
        when (result) {
            is InterstitialAdResult -> {
                val ad = result.ad
                val showCallback = InterstitialShowCallback(showSuccess, showFailed, screenName, this, ad, lastAction)
                // The show runs in a coroutine, so this function returns before the ad is closed;
                // the callbacks carry the flow on.
                lifecycleScope.launch(block = ShowInterstitialBlock(this, ad, showCallback, null))
                Log.d("FirstOpenSDK", "showInterstitialAd")
                return
            }
            is AppOpenAdResult -> {
                AdUtils.showAppOpen(
                    this,
                    AppOpenShowCallback(null, this, screenName, showFailed, showSuccess, lastAction)
                )
                Log.d("FirstOpenSDK", "showAppOpenAd")
            }
            is AppOpenAdFallback -> {
                // The fallback replaces this splash with the full-screen native splash, and no
                // callback is invoked.
                startActivity(Intent(this, VslNativeSplashFullScrActivity::class.java))
                finish()
                return
            }
        }
    }

    companion object {
        // Continues the first-open flow after the paywall opened for the given source
        @JvmStatic
        fun handleBillingSource(activity: T4SplashActivity, source: String) {
            // Any unknown source restarts the normal navigation.
            when (source) {
                "after_inter_old" -> FirstOpenFlow.instance.openMain(activity, activity.intent.extras)
                "inter_lfo" -> activity.openLanguageScreen()
                "splash_inter" -> activity.lifecycleScope.launch(block = SplashInterShowLambda(activity, null))
                else -> activity.navigateNext()
            }
        }

        // Loads the splash ad type enabled by remote config; null when none applies
        @JvmStatic
        suspend fun loadSplashAds(activity: T4SplashActivity): AdResult? {
            val context = activity
            // Purchasers never load any splash ad; null makes showSplashAd take its success path.
            if (BillingManager.getInstance().isPurchased) return null
            val repositoryFeature = FirstOpenRemote.config
            // With the new splash flow on, old users get app open or interstitial from their own
            // keys and new users only an interstitial; SplashAdsKey must be enabled in every case
            // as a master switch.
            val adConfig = if (repositoryFeature.isEnabled(NewSplashFlowKey)) {
                val localizationFeature = FirstOpenSdk.provider
                if (localizationFeature.config().isOldUser()) {
                    // When OldUserAppOpenKey is on, old users never fall through to the
                    // interstitial keys, even if app open itself is disabled.
                    if (repositoryFeature.isEnabled(OldUserAppOpenKey)) {
                        if (repositoryFeature.isEnabled(AppOpenSplashKey) && repositoryFeature.isEnabled(SplashAdsKey)) {
                            AdConfig.AppOpen(AppOpenAdUnits.splashUnit())
                        } else {
                            AdConfig.None
                        }
                    } else if (repositoryFeature.isEnabled(OldUserInterSplashKey) && repositoryFeature.isEnabled(SplashAdsKey)) {
                        AdConfig.Interstitial(InterAdUnits.splashUnit())
                    } else {
                        AdConfig.None
                    }
                } else if (repositoryFeature.isEnabled(NewUserInterSplashKey) && repositoryFeature.isEnabled(SplashAdsKey)) {
                    AdConfig.Interstitial(InterAdUnits.splashUnit())
                } else {
                    AdConfig.None
                }
            } else if (repositoryFeature.isEnabled(InterSplashKey) && repositoryFeature.isEnabled(SplashAdsKey)) {
                AdConfig.Interstitial(InterAdUnits.splashUnit())
            } else {
                // Only the legacy branch with the splash interstitial disabled marks the load as
                // failed; every None from the new-flow branches leaves loadFailedFlag unset.
                context.loadFailedFlag.set(true)
                AdConfig.None
            }

            return when (adConfig) {
                is AdConfig.None -> null

                is AdConfig.Interstitial -> {
                    val startTime = TimeSource.Monotonic.markNow()
                    val adId = adConfig.id
                    val ad = InterstitialAdLoader.load(context, adId)
                    // A failed interstitial load gives null, so the caller treats it the same as
                    // no ad configured.
                    val result = ad?.let { InterstitialAdResult(it) }
                    Log.d("FirstOpenSDK", "loadInterstitialAd complete in " + startTime.elapsedNow())
                    result
                }

                is AdConfig.AppOpen -> {
                    val adId = adConfig.id
                    // A loaded app-open ad is wrapped as AppOpenAdFallback, not AppOpenAdResult,
                    // so showSplashAd opens the full-screen native splash activity for it rather
                    // than showing the ad.
                    val timedResult = measureTimedValue {
                        // Gives up on the app-open load after 60000 ms (60 s); a timeout yields
                        // null, so no AppOpenAdFallback is produced and the caller gets null.
                        withTimeoutOrNull(60000L, AppOpenLoadBlock(adId, context, null))
                            ?.let { AppOpenAdFallback(it) }
                    }
                    Log.d(
                        "FirstOpenSDK",
                        "loadAppOpenAd complete with result:" + timedResult + " in " + timedResult.duration
                    )
                    timedResult.value
                }
            }
        }
    }
}
