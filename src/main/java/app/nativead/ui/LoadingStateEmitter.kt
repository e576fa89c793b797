/*
 * Emits LoadIdle.PRIMARY into the view model's state from a coroutine.
 */
package app.nativead.ui

import app.variant.LoadIdle

class LoadingStateEmitter(private val viewModel: NativeAdViewModel) {

    suspend fun emitLoading() {
        viewModel.state.emit(LoadIdle.PRIMARY)
    }
}
