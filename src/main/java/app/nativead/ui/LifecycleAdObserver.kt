/*
 * Ties the view model's ad callback and view visibility to lifecycle events. ON_START adds the
 * callback to the adId entry and to the loader's ad state, and ON_STOP removes it from both.
 * ON_RESUME calls loadAds when a request was made but no ad is held.
 */
package app.nativead.ui

import androidx.lifecycle.Lifecycle

class LifecycleAdObserver(private val viewModel: NativeAdViewModel) {

    fun onEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val adCallback = viewModel.adCallback
                viewModel.appContext.entries[viewModel.adId]?.let { it.callbacks.addCallback(adCallback) }
                viewModel.loaderState.value.adState.value.addCallback(adCallback)
            }
            Lifecycle.Event.ON_STOP -> {
                val adCallback = viewModel.adCallback
                viewModel.appContext.entries[viewModel.adId]?.let { it.callbacks.removeCallback(adCallback) }
                viewModel.loaderState.value.adState.value.removeCallback(adCallback)
            }
            else -> Unit
        }
        // Example at ON_CREATE: when active with no ad, both the placeholder and the shimmer show;
        // once an ad is loaded, only the placeholder shows.
        if (event == Lifecycle.Event.ON_CREATE) {
            viewModel.placeholderFrame?.let {
                viewModel.setViewVisible(it, viewModel.isActive() || viewModel.loadedAd != null)
            }
            viewModel.shimmerLayout?.let {
                viewModel.setViewVisible(it, viewModel.isActive() && viewModel.loadedAd == null)
            }
        }
        if (event == Lifecycle.Event.ON_RESUME && !viewModel.hasAd() && viewModel.requested.get()) {
            viewModel.loadAds()
        }
    }
}
