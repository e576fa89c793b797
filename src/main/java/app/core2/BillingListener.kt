package app.core2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the splash's wait once billing setup has finished. */
class BillingListener(val kind: Int, val owner: Any, private val continuation: Continuation<Unit>) {
    /**
     * A continuation can resume only once, and a second call throws IllegalStateException.
     */
    fun onConnected() {
        continuation.resume(Unit)
    }
}
