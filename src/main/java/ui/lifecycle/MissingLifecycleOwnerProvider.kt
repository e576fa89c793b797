/*
 * Default for LifecycleOwnerLocal's fallback local; calling it always throws
 * IllegalStateException.
 */
package ui.lifecycle

import androidx.lifecycle.C_2

internal object MissingLifecycleOwnerProvider : () -> C_2 {
    override fun invoke(): C_2 {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
