/*
 * Redraws one of three screens when Compose calls back with a composer, choosing by kind and
 * applying the call to capturedArg. Kind 0 draws the billing activity, kind 1 draws the paywall
 * package list for a PurchaseViewModel, and any other kind draws the tools activity. The changed
 * argument is ignored. Instead, the stored flags, with the lowest bit set, are passed through
 * updateChangedFlags.
 */
package app.billing.vsl

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.paywall.paywallPackages
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.ui.tools.VslToolsActivity

class ObserverCallback(
    @JvmField val flags: Int,
    @JvmField val kind: Int,
    @JvmField val capturedArg: Any?
) : (Composer?, Int) -> Unit {

    override operator fun invoke(composer: Composer?, changed: Int) {
        // capturedArg must be of the type each kind casts it to, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (capturedArg as VslBillingActivity).Content(
                    updateChangedFlags(flags or 1),
                    composer
                )
                return
            }
            1 -> {
                paywallPackages(
                    capturedArg as PurchaseViewModel,
                    composer,
                    updateChangedFlags(flags or 1)
                )
                return
            }
            else -> {
                val flags2 = flags
                (capturedArg as VslToolsActivity).Content(
                    updateChangedFlags(flags2 or 1),
                    composer
                )
                return
            }
        }
    }
}
