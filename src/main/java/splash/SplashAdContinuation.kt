package splash

import app.ads3.AdUnitId
import app.ads3.SplashAdResultD
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import nativead.LoadedNativeAd

/**
 * Splash 专用：按广告位配置加载原生广告
 */
class SplashAdContinuation(
    private val adUnitConfig: AdUnitId,
    private val activity: T4SplashActivity
) {

    /**
     * Only a three-unit config is loaded; pair and single configs give no ad, so the caller sees
     * null as if every slot had failed.
     */
    suspend fun run(): LoadedNativeAd? {
        return if (adUnitConfig is SplashAdResultD) {
            AppDispatchers.loadSplashNativeAd(
                activity,
                adUnitConfig.first,
                adUnitConfig.second,
                adUnitConfig.third
            )
        } else {
            // config 不是三个广告位时直接返回 null
            null
        }
    }
}
