/*
 * Holds the preload state for one key. This is a FIFO queue of loaded results plus atomic flags
 * and counters that preloadLoop drives. setState pushes each new state to both stateFlow and
 * liveData. Readers peek with item or remove with pollItem. The suspend variants first call
 * afterWait on the loading flag.
 */
package preload

import events.ResponseInfo2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import util.afterWait
import app.variant.PreloadResult
import androidx.lifecycle.L_2

import android.util.Log

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class PreloadManager(val key: String) {
    val eventBus = ResponseInfo2()
    val stateFlow = MutableStateFlow<PreloadState>(DownloadListener.IDLE)
    val liveData = L_2<PreloadState>(DownloadListener.IDLE)
    val queue = ArrayDeque<PreloadResult>()

    val preloading = AtomicBoolean(false)
    val loading = AtomicBoolean(false)
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Counts load attempts that have finished in the current run. preloadLoop compares it against
     * finished.
     */
    val started = AtomicInteger(0)
    /**
     * Target number of attempts, raised by preloadLoop before loading starts.
     */
    val finished = AtomicInteger(0)

    /**
     * Peeks without removing, so repeated reads return the same result until pollItem takes it.
     */
    val item: PreloadResult?
        get() {
            val item = queue.firstOrNull()
            Log.i("FOR_TESTER_PRELOAD", "KEY[$key] GET => $item")
            logQueueSize()
            return item
        }

    suspend fun waitAndGet(): PreloadResult? {
        loading.afterWait()
        return item
    }

    fun log(message: String) {
        Log.d("FOR_TESTER_PRELOAD", "KEY[$key] $message")
    }

    fun logQueueSize() {
        log("size of queue: ${queue.size}")
    }

    suspend fun pollItem(): PreloadResult? {
        loading.afterWait()
        val item = queue.removeFirstOrNull()
        Log.i("FOR_TESTER_PRELOAD", "KEY[$key] POLL => $item")
        logQueueSize()
        return item
    }

    fun setState(state: PreloadState) {
        log("state execute =>> $state")
        liveData.f(state)
        // The lambda ignores the old value, so this simply replaces the current state.
        this.stateFlow.update { state }
    }
}
