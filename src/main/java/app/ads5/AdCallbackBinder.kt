/*
 * Passes an ad error, which may be null, to a listener: as a load failure when kind is 0, and as a
 * show failure for any other kind.
 */
package app.ads5

import ads.AdError2
import ads.LifecycleListener

class AdCallbackBinder(
    val callback: AdError2?,
    val kind: Int,
) : Function1<LifecycleListener, Unit> {

    override fun invoke(listener: LifecycleListener) {
        when (kind) {
            0 -> listener.onAdFailedToLoad(callback)
            else -> listener.onAdFailedToShow(callback)
        }
    }
}
