/*
 * Maps a kind number to one LifecycleListener callback: 0 clicked, 1 displayed, any other value
 * loaded.
 */
package app.ads4

import ads.LifecycleListener

class AdEventDispatcher(
    val kind: Int,
) : (LifecycleListener) -> kotlin.Unit {
    override operator fun invoke(it: LifecycleListener) {
        when (kind) {
            0 -> it.onAdClicked()
            1 -> it.onAdDisplayed()
            else -> it.onAdLoaded()
        }
    }

    /**
     * Shared instances, one per kind, so callers can dispatch without allocating.
     */
    companion object {
        @JvmField
        val clickEvent: AdEventDispatcher = AdEventDispatcher(0)

        @JvmField
        val displayEvent: AdEventDispatcher = AdEventDispatcher(1)

        @JvmField
        val loadEvent: AdEventDispatcher = AdEventDispatcher(2)
    }
}
