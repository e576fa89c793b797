package app.banner

import android.view.View
import androidx.lifecycle.Lifecycle
import app.ads2.BannerState
import app.ads2.IdleState
import app.ads2.LoadedResult
import app.ads2.LoadingState
import app.ads2.PendingState
import app.ads2.ShowRequest

/** A request that went without a banner (no internet) is made again when the screen resumes. */
class LifecycleCollector(private val controller: BannerAdController) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        // This fires only when no banner is loaded. DebouncedCollector needs a loaded one, so one
        // resume never triggers both.
        if (event == Lifecycle.Event.ON_RESUME && controller.loadedAd == null && controller.adState.value == LoadingState) {
            controller.requestAds(ShowRequest)
        }
    }
}

/** Once the lifecycle has settled on resumed, a slot that may reload asks for a fresh banner. */
class DebouncedCollector(private val controller: BannerAdController) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        // This refreshes only an already shown banner. A first load after no internet is
        // LifecycleCollector's job.
        if (event == Lifecycle.Event.ON_RESUME && controller.canReloadAds && controller.loadedAd != null) {
            controller.requestAds(ShowRequest)
        }
    }
}

/** The slot follows the state: the shimmer while a request runs, nothing once it is inactive. */
class StateCollector(private val controller: BannerAdController) : suspend (BannerState) -> Unit {
    override suspend fun invoke(state: BannerState) {
        // The shimmer is visible only while a request is running, and hidden in every other state.
        controller.shimmer?.visibility = if (state == PendingState) View.VISIBLE else View.GONE
        // Nothing in this collector shows the container again after an INACTIVE state.
        if (state == IdleState.INACTIVE) controller.containerLayout?.visibility = View.GONE
    }
}

/** A loaded banner is put into the slot. */
class LoadedAdCollector(private val controller: BannerAdController) : suspend (BannerState) -> Unit {
    override suspend fun invoke(state: BannerState) {
        val container = controller.containerLayout
        // A result that arrives while there is no container is dropped, not kept for later.
        if (state is LoadedResult && container != null) controller.showBanner(container, state.result, controller.layoutWidth)
    }
}
