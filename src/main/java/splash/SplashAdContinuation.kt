/*
 * Loads the splash native ad for one ad-unit configuration and activity. A three-id configuration
 * is handed to AppDispatchers.loadSplashNativeAd as the primary id and two fallbacks, in order,
 * and any other shape yields null without a load.
 */
package splash

import app.ads3.AdUnitId
import app.ads3.AdUnitIdTriple
import com.google.android.gms.ads.nativead.NativeAd
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity

/**
 * Splash 专用：按广告位配置加载原生广告
 */
class SplashAdContinuation(
    private val adUnitConfig: AdUnitId,
    private val activity: T4SplashActivity
) {

    suspend fun run(): NativeAd? {
        return if (adUnitConfig is AdUnitIdTriple) {
            AppDispatchers.loadSplashNativeAd(
                activity,
                adUnitConfig.id,
                adUnitConfig.secondId,
                adUnitConfig.thirdId
            )
        } else {
            // config 不是三个广告位时直接返回 null
            null
        }
    }
}
