/*
 * Emits LoadIdle.SECONDARY into the view model's state from a coroutine.
 */
package app.nativead.ui

import app.variant.LoadIdle

class FailedStateEmitter(private val viewModel: NativeAdViewModel) {

    suspend fun emitFailed() {
        viewModel.state.emit(LoadIdle.SECONDARY)
    }
}
