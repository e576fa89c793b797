package vsl.template4.sdk

import ads.DebugSettings
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads.AdCache
import app.appopen.NativeAdHolder
import app.base.BaseManager
import app.components.AppComponents
import app.provider.ConfigFactory
import app.shared.SharedDataManager
import com.bumptech.glide.c_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.j_2
import com.ss.gallerylock.vault.hidephoto.MyApplication

object AdManager : BaseManager(0) {
    /**
     * Config is built on the first read of config, not when the object loads; lazy synchronizes
     * that first build.
     */
    private val configLazy = lazy {
        ConfigFactory.getConfig()
    }

    val config get() = configLazy.value
    var initialized = false

    fun initialize(app: MyApplication) {
        // Assigned only while still null, so repeated initialize calls keep the first instance.
        if (c_2.a == null) {
            c_2.a = FirebaseAnalytics.getInstance(app)
        }
        NativeAdHolder.getInstance().showing = false
        val store = SharedDataManager.instance.getStore()
        store.preferences = app.getSharedPreferences("vsl_template4_prefs", Context.MODE_PRIVATE)
        store.gson = j_2()
        AppComponents.configFactory.application = app
        val sdkVer = "4.10.0-alpha02"
        Log.i("VslTemplate4FirstOpenSDK", "Using version $sdkVer")
    }

    /**
     * With debug on, onboardingList must hold at least 4 entries or the indexing below throws. The
     * store reset and cache clear run whatever the debug flag, before the base class handles the
     * call.
     */
    override fun logConfig(context: Context, literal: Bundle?) {
        if (DebugSettings.getInstance().enabled) {
            log("Banner splash: ${config.splashConfig.banner}")
            log("Inter splash: ${config.splashConfig.interstitialAd}")
            log("Native splash: ${config.splashConfig.nativeAdConfig.nativeAd2}")
            log("Native splash full screen: ${config.splashConfig.nativeAdFullScreenConfig.layoutId}")
            log("LFO1: ${config.languageConfig.nativeAd1.nativeAdConfig}")
            log("LFO2: ${config.languageConfig.nativeAd2.nativeAdConfig}")
            log("OB1: ${config.onboardingConfig.onboardingList[0].fullScreenAd.nativeAdConfig}")
            log("OB2: ${config.onboardingConfig.onboardingList[1].fullScreenAd.nativeAdConfig}")
            log("OB3: ${config.onboardingConfig.onboardingList[2].fullScreenAd.nativeAdConfig}")
            log("OB4: ${config.onboardingConfig.onboardingList[3].fullScreenAd.nativeAdConfig}")
        }
        SharedDataManager.instance.getStore().reset()
        AdCache.current = null
        super.logConfig(context, literal)
    }
}
