/*
 * Runs one preload batch for a PreloadManager. It waits for any earlier batch, then loads the
 * requested number of native ads one at a time. Each success is queued and published as a
 * ConsumeState, and COMPLETED is set once started catches up with finished.
 */
package preload

import adloader.NativeAdLoader
import kotlinx.coroutines.withTimeoutOrNull
import util.afterWait
import variant.LoadFailure
import app.variant.PreloadResult

import android.app.Activity

internal suspend fun PreloadManager.preloadLoop(
    numberOfItem: Int,
    loader: NativeAdLoader,
    activity: Activity
) {
    if (preloading.get()) {
        log("Waiting preload...")
    }
    // Give a running preload up to 10 seconds to finish before starting a new one.
    withTimeoutOrNull(10000L) { preloading.afterWait() }

    log("Starting preload...")

    // Equal counters mean no batch is outstanding, so only then is LOADING published. An
    // overlapping call just raises the target.
    if (this.finished.get() == this.started.get()) {
        setState(DownloadListener.LOADING)
    }

    // The target is raised before loading. For example, a count of 2 from 0/0 gives finished=2.
    this.finished.addAndGet(numberOfItem)
    preloading.set(true)

    repeat(numberOfItem) {
        loading.set(true)
        when (val result = loader.load(activity)) {
            is PreloadResult -> {
                eventBus.dispatch(ReleaseAction.instance)

                // A result is queued only while started has not passed finished.
                if (started.get() <= finished.get()) {
                    queue.addLast(result)
                    logQueueSize()
                    setState(ConsumeState(result.nativeAd))
                    result.events.setListener(eventBus.withAppOpen(false, 3))
                    log("Native loaded with result: $result")
                }
            }

            is LoadFailure -> {
                eventBus.dispatch { it.onAdFailedToLoad(result) }
                log("Native (${result.adUnitId}) fail to load with message: ${result.error?.message}")
            }
        }

        loading.set(false)
        // Continuing the example: the first attempt makes started 1 (not 2), and the second makes
        // it 2, which sets COMPLETED and clears preloading.
        if (started.get() <= finished.get() && started.incrementAndGet() == finished.get()) {
            setState(DownloadListener.COMPLETED)
            preloading.set(false)
        }
    }
}
