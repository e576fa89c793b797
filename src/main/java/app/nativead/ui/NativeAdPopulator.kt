/*
 * Applies a LoadState to the ad views. It sets placeholder and shimmer visibility, and for a
 * LoadError it fills the native ad view, tracks it and, when preloading is on, preloads the next
 * ad.
 */
package app.nativead.ui

import ads.DebugSettings
import app.ads5.ResponseInfo2
import app.tracking.AppOpenManager
import app.variant.LoadError
import app.variant.LoadIdle
import app.variant.LoadReady
import app.variant.LoadState

class NativeAdPopulator(private val viewModel: NativeAdViewModel) {

    fun populate(state: LoadState) {
        viewModel.placeholderFrame?.let { frame ->
            val visible = state !in listOf(LoadIdle.PRIMARY, LoadIdle.SECONDARY) && viewModel.hasAd()
            viewModel.setViewVisible(frame, visible)
        }
        viewModel.shimmerLayout?.let { shimmer ->
            val visible = state is LoadReady && viewModel.loadedAd == null
            viewModel.setViewVisible(shimmer, visible)
        }
        when (state) {
            is LoadError -> {
                val container = viewModel.placeholderFrame
                val context = viewModel.activity
                // Filling the view needs both the placeholder and the shimmer, while the tracking
                // and preloading below run either way.
                if (container != null && viewModel.shimmerLayout != null) {
                    DebugSettings.getInstance().populateNativeAdView(state.nativeResult.nativeAd, context, container, viewModel.shimmerLayout)
                }
                val adUnitId = state.nativeResult.nativeAd.adUnitId
                AppOpenManager.track(context, 3, adUnitId)
                val preloadNext: (ResponseInfo2) -> Unit = { viewModel.preloadNext(it) }
                if (viewModel.usePreload) {
                    preloadNext(viewModel.responseInfo)
                }
            }
            else -> Unit
        }
    }
}
