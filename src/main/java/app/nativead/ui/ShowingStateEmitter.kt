/*
 * Wraps the given PreloadResult in a LoadError and emits it into the view model's state.
 */
package app.nativead.ui

import app.variant.LoadError
import app.variant.PreloadResult

class ShowingStateEmitter(private val viewModel: NativeAdViewModel, private val loadedAd: PreloadResult) {

    suspend fun emitShowing() {
        viewModel.state.emit(LoadError(loadedAd))
    }
}
