package vsl.template4.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ads3.InterstitialAdManager
import app.firstopen.FirstOpenConfig
import app.tracking.AnalyticsHolder
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ss.gallerylock.vault.hidephoto.MyApplication

object AdManager {
    /**
     * Set by the splash init on every cold start, before any first-open screen reads it.
     */
    lateinit var config: VslTemplate4Config

    /** Opens the app's own first screen once the first open is over (SplashRouter). */
    var callback: ((Context, Bundle?) -> Unit)? = null
    var splashShown = false
    var initialized = false

    fun initialize(app: MyApplication) {
        // Assigned only while still null, so repeated initialize calls keep the first instance.
        if (AnalyticsHolder.analytics == null) {
            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app)
        }
        val store = FirstOpenConfig
        store.preferences = app.getSharedPreferences("vsl_template4_prefs", Context.MODE_PRIVATE)
        store.gson = Gson()
        val sdkVer = "4.10.0-alpha02"
        Log.i("VslTemplate4FirstOpenSDK", "Using version $sdkVer")
    }

    fun log(message: String) = Log.d("FirstOpenSDK", message)

    fun addAllowShowAd(reason: String) = log(reason)

    /**
     * With debug on, onboardingList must hold at least 4 entries or the indexing below throws. The
     * store reset and cache clear run whatever the debug flag, before the callback opens the main
     * screen.
     */
    fun openMain(context: Context, literal: Bundle?) {
        if (Log.isLoggable("FirstOpenSDK", Log.DEBUG)) {
            log("Banner splash: ${config.splashConfig.banner}")
            log("Inter splash: ${config.splashConfig.interstitialAd}")
            log("Native splash: ${config.splashConfig.nativeAdConfig}")
            log("Native splash full screen: ${config.splashConfig.nativeAdFullScreenConfig.layoutId}")
            log("LFO1: ${config.languageConfig.nativeAd1.nativeAdConfig}")
            log("LFO2: ${config.languageConfig.nativeAd2.nativeAdConfig}")
            log("OB1: ${config.onboardingConfig.listOnboarding[0].fullScreenAd.nativeAdConfig}")
            log("OB2: ${config.onboardingConfig.listOnboarding[1].fullScreenAd.nativeAdConfig}")
            log("OB3: ${config.onboardingConfig.listOnboarding[2].fullScreenAd.nativeAdConfig}")
            log("OB4: ${config.onboardingConfig.listOnboarding[3].fullScreenAd.nativeAdConfig}")
        }
        FirstOpenConfig.reset()
        InterstitialAdManager.cachedAd = null
        callback?.invoke(context, literal)
    }

    /** Goes on from a first-open screen other than the launcher: language, onboarding or the app, as the first open is due. */
    fun startNextScreen(activity: Activity, extras: Bundle?) {
        val next = when {
            FirstOpenConfig.shouldShowLanguage() -> VslTemplate4Language11Activity::class.java
            FirstOpenConfig.shouldShowOnboarding() -> VslTemplate4OnboardingActivity::class.java
            else -> return openMain(activity, extras)
        }
        activity.startActivity(Intent(activity, next).putExtras(extras ?: Bundle()))
    }
}
