/*
 * Calls onAdLoaded on the given listener. preloadLoop dispatches the shared instance after each
 * successful load.
 */
package preload

import ads.LifecycleListener

internal class ReleaseAction : (LifecycleListener) -> Unit {
    override fun invoke(it: LifecycleListener) {
        it.onAdLoaded()
    }

    companion object {
        val instance = ReleaseAction()
    }
}
