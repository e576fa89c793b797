/*
 * Turns a MaxError into a listener callback: kind 0 reports a display failure, any other kind a
 * load failure.
 */
package app.ads4

import ads.LifecycleListener
import ads.AdError2

import com.applovin.mediation.MaxError

class AdErrorDispatcher(
    val p0: MaxError,
    val kind: Int,
) : (LifecycleListener) -> kotlin.Unit {
    override operator fun invoke(it: LifecycleListener) {
        when (kind) {
            0 -> it.onAdDisplayFailed(AdError2(p0))
            else -> it.onAdLoadFailed(AdError2(p0))
        }
    }
}
