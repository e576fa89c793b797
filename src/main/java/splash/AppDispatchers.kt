/*
 * Builds the splash native-ad unit configuration from AdManager and loads the splash native ad by
 * trying up to three ad units in a fixed priority order. createAdUnitConfig reads the native ids
 * from the splash full-screen config and insists on exactly three of them. loadSplashNativeAd
 * checks flags in PrefsKeys to choose which tiers to try. It records each tier in lastPreloadKey
 * before loading and suspends on each load until that load yields an ad or null.
 */
package splash

import androidx.appcompat.app.AppCompatActivity
import app.ads3.AdUnitId
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.AdUnitIdTriple
import app.display.AdDisplayer
import app.flags.PrefsKeys
import app.flags.SplashHigh1Key
import app.flags.SplashHighKey
import app.flags.SplashNativeKey
import com.google.android.gms.ads.nativead.NativeAd
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import nativead.loadNativeAd
import vsl.template4.sdk.AdManager

object AppDispatchers {

    /**
     * This is written just before each tier's load starts. After loadSplashNativeAd returns, it
     * names the tier whose load ended the search, which is the last tier when nothing filled.
     */
    @JvmField
    var lastPreloadKey: String = "106_SPL_O_NATIVE_HIGH"

    @JvmStatic
    fun createAdUnitConfig(): AdUnitId {
        val nativeAdList = ArrayList<String>()

        val adManager = AdManager
        // 必须正好配置 3 个 nativeAd 广告位
        val requiredIds: List<String>? = adManager.config.splashConfig.nativeAdFullScreenConfig.nativeAdConfig
        // A null list, or for example one with only two ids, throws here before any configuration
        // is built.
        if (requiredIds == null || requiredIds.size != 3) {
            throw IllegalArgumentException("[SplashConfig] Please ensure to provide a total of 3 ad units for nativeAd")
        }
        val iUIConfig = adManager.config
        val nativeAdConfig = iUIConfig.splashConfig.nativeAdFullScreenConfig
        val splashNative: List<String>? = nativeAdConfig.nativeAdConfig

        // nativeAd 加入列表
        splashNative?.let { nativeAdList.addAll(it) }

        val nativeAd: Array<String> = nativeAdList.toTypedArray()

        // With the check above in place, three ids reach this point and produce an AdUnitIdTriple,
        // the only shape that SplashAdContinuation loads from.
        return when (nativeAd.size) {
            0 -> throw Throwable("No ad unit id provided")
            2 -> AdUnitIdPair(nativeAd[0], nativeAd[1])
            3 -> AdUnitIdTriple(nativeAd[0], nativeAd[1], nativeAd[2])
            else -> AdUnitIdSingle(nativeAd[0])
        }
    }

    /**
     * Loads the slot's native ad and waits for it; null when it does not fill.
     */
    suspend fun preloadAd(
        preloadKey: String,
        adUnitId: String,
        context: AppCompatActivity
    ): NativeAd? = suspendCancellableCoroutine { continuation ->
        loadNativeAd(context, AdUnitIdSingle(adUnitId)) { AdDisplayer.resumeSafely(continuation, it) }
    }

    /**
     * Splash 专用：按优先级加载原生广告
     */
    @JvmStatic
    suspend fun loadSplashNativeAd(
        activity: T4SplashActivity,
        primaryId: String,
        fallbackId1: String,
        fallbackId2: String
    ): NativeAd? {
        val prefsStore = PrefsKeys

        // 优先级 1：106_SPL_O_NATIVE_HIGH（SplashHighKey 与 SplashNativeKey 均开启）
        if (prefsStore.isEnabled(SplashHighKey) && prefsStore.isEnabled(SplashNativeKey)) {
            lastPreloadKey = "106_SPL_O_NATIVE_HIGH"
            // A null result means no fill, and control falls through to the next tier. A non-null
            // ad returns at once and skips the later tiers.
            preloadAd(
                "106_SPL_O_NATIVE_HIGH",
                primaryId,
                activity
            )?.let { return it }
        }

        // 优先级 2：106_SPL_O_NATIVE_HIGH_1（SplashHigh1Key 与 SplashNativeKey 均开启）
        if (prefsStore.isEnabled(SplashHigh1Key) && prefsStore.isEnabled(SplashNativeKey)) {
            lastPreloadKey = "106_SPL_O_NATIVE_HIGH_1"
            preloadAd(
                "106_SPL_O_NATIVE_HIGH_1",
                fallbackId1,
                activity
            )?.let { return it }
        }

        // 优先级 3：106_SPL_O_NATIVE
        lastPreloadKey = "106_SPL_O_NATIVE"
        // This last tier runs whatever the flags say. With SplashNativeKey off, only fallbackId2
        // is tried, and its result, possibly null, is returned as it is.
        return preloadAd(
            "106_SPL_O_NATIVE",
            fallbackId2,
            activity
        )
    }
}
