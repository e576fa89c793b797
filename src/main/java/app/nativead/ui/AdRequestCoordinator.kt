/*
 * Decides what a single ads request does. If the load policy allows it, and either ads are active
 * or the preload conditions hold, it marks the view model as requested and then acts on the
 * request variant. A destroyed request launches AdLoadedHandler on the lifecycle scope. A pending
 * request reloads only when several conditions all hold. Any other request falls through to the
 * network branch, which may register the no-internet handler and then either calls loadAds or sets
 * the state to LoadIdle.SECONDARY.
 */
package app.nativead.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util3.ColorResolver
import app.variant.AdRequestDestroyed
import app.variant.AdRequestPending
import app.variant.LoadIdle
import app.variant.LoadReady

class AdRequestCoordinator(private val viewModel: NativeAdViewModel, private val request: ColorResolver) {

    suspend fun coordinate(scope: CoroutineScope) {
        val state = viewModel.state
        if (viewModel.loadPolicy.canLoad()) {
            // Without active ads, only a preload request with a preloaded ad at hand goes ahead
            val canRequest = viewModel.isActive() ||
                (viewModel.usePreload &&
                    viewModel.appContext.entries[viewModel.adId]?.currentAd() != null &&
                    request is AdRequestDestroyed)
            if (canRequest) {
                viewModel.log("requestAds($request)")
                // This only flips false to true, so a view model that is already marked stays
                // marked.
                viewModel.requested.compareAndSet(false, true)
                when (request) {
                    is AdRequestDestroyed -> {
                        viewModel.lifecycleOwner.lifecycleScope.launch {
                            AdLoadedHandler(viewModel).handle(this)
                        }
                    }
                    is AdRequestPending -> {
                        val elapsed = System.currentTimeMillis() - viewModel.startedAt
                        // Example: startedAt 1000, now 6000 and timeout 3000 give elapsed 5000, so
                        // this is true; an elapsed value exactly equal to timeout gives false.
                        val isAdTimeout = elapsed > viewModel.timeout
                        val canReload = viewModel.canReload()
                        val isRequested = viewModel.requested.get()
                        val isLoadingAd = state.value is LoadReady
                        val canLoad = !isLoadingAd && isAdTimeout && canReload && isRequested
                        // Each failing condition is logged on its own line, so the one that
                        // blocked the reload can be told apart.
                        if (!canLoad) {
                            NativeAdViewModel.logIfFalse(!isLoadingAd, AdStateLogMessage(isLoadingAd, 0))
                            NativeAdViewModel.logIfFalse(isAdTimeout) { "elapsed = $elapsed, timeout = ${viewModel.timeout}" }
                            NativeAdViewModel.logIfFalse(canReload, AdStateLogMessage(canReload, 1))
                            NativeAdViewModel.logIfFalse(isRequested, AdStateLogMessage(isRequested, 2))
                        }
                        if (canLoad) {
                            if (viewModel.usePreload && viewModel.responseInfo.isReloadEnabled) {
                                viewModel.lifecycleOwner.lifecycleScope.launch {
                                    AdLoadedHandler(viewModel).handle(this)
                                }
                            } else {
                                viewModel.onAdNotLoaded()
                            }
                        }
                    }
                    else -> Unit
                }
                // Every request that passed canRequest ends here, even one matched by else, so it
                // never reaches the network branch.
                return
            }
        }
        if (!viewModel.isNetworkConnected()) {
            viewModel.errorListeners.register(NoInternetErrorHandler.noInternetErrorHandlerAlt)
        }
        // loadAds runs only when offline with no ad held; when online, or offline with an ad, the
        // state becomes LoadIdle.SECONDARY.
        if (!viewModel.isNetworkConnected() && viewModel.loadedAd == null) {
            viewModel.loadAds()
        } else {
            state.update { LoadIdle.SECONDARY }
        }
    }
}
