/*
 * Semantics block that sets a constraint-layout Measurer as the design-info provider of the node
 * it is attached to.
 */
package app.billing.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstrainedStateLambda(
    val measurer: Measurer,
    val variant: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Both branches assign the same provider, so the variant value does not change the result.
        when (variant) {
            0 -> semanticsPropertyReceiver.designInfoProvider = measurer
            else -> semanticsPropertyReceiver.designInfoProvider = measurer
        }
    }
}
