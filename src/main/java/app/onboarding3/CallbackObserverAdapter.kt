/*
 * Adapts a callback to a LiveData Observer: onChanged hands each value to the callback, and equals
 * and hashCode go through that callback, so adapters wrapping equal callbacks compare equal; the
 * callback must be an OnboardingUiCallback.
 */
package app.onboarding3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserverAdapter(val kind: Int, val callback: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        (callback as OnboardingUiCallback).invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            (callback as OnboardingUiCallback) == other.functionDelegate
        } else {
            false
        }

    override val functionDelegate: Function<*>
        get() = callback as OnboardingUiCallback

    override fun hashCode(): Int = (callback as OnboardingUiCallback).hashCode()
}
