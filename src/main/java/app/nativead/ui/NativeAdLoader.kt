/*
 * Runs one ad load through the loader state and routes the result to the view model. A
 * PreloadResult goes to onAdLoaded, and a LoadFailure emits the failed state, but only while
 * requested is still true; otherwise the result is only logged.
 */
package app.nativead.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.variant.PreloadResult
import app.variant.LoadFailure

class NativeAdLoader(private val viewModel: NativeAdViewModel) {

    suspend fun load(scope: CoroutineScope) {
        val loadResult = viewModel.loaderState.value.loadAd(viewModel.activity)
        when (loadResult) {
            is PreloadResult -> {
                if (viewModel.requested.get()) {
                    viewModel.onAdLoaded(loadResult)
                    viewModel.log("onNativeAdLoaded")
                } else {
                    viewModel.log("onNativeAdLoaded not execute because has called cancel()")
                }
            }
            is LoadFailure -> if (viewModel.requested.get()) {
                // A failure keeps any ad already on screen, because the failed state is emitted
                // only when no ad is loaded.
                if (viewModel.loadedAd == null) {
                    viewModel.lifecycleOwner.lifecycleScope.launch {
                        FailedStateEmitter(viewModel).emitFailed()
                    }
                }
                viewModel.log("onAdFailedToLoad")
            } else {
                viewModel.log("onAdFailedToLoad not execute because has called cancel()")
            }
            else -> Unit
        }
        viewModel.log("createNativeAds")
    }
}
