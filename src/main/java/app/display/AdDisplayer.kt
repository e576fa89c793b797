package app.display

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CancellableContinuation

object AdDisplayer {
    /** Resumes a waiting load once; a cancelled or already resumed wait is left alone. */
    fun <T> resumeSafely(continuation: CancellableContinuation<T>, value: T) {
        // A second resume of the same continuation throws IllegalStateException, so checking
        // isActive turns a late or repeated callback into a no-op.
        if (continuation.isActive) continuation.resumeWith(Result.success(value))
    }

    /** Runs the show once the screen is resumed, so a full-screen ad never opens over a paused screen. */
    suspend fun runWithActivity(activity: LifecycleOwner, show: () -> Any?) {
        activity.withResumed { show() }
    }
}
