/*
 * Hands a preloaded ad to the view model. When preloading is off, or the awaited ad is null, it
 * reports the ad as not loaded instead.
 */
package app.nativead.ui

import kotlinx.coroutines.CoroutineScope

class AdLoadedHandler(private val viewModel: NativeAdViewModel) {

    suspend fun handle(scope: CoroutineScope) {
        if (!viewModel.usePreload) {
            viewModel.onAdNotLoaded()
            return
        }
        val previous = viewModel.awaitLoadedAd()
        if (previous != null) {
            viewModel.onAdLoaded(previous)
        } else {
            viewModel.onAdNotLoaded()
        }
    }
}
