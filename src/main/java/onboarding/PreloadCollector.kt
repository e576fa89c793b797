/*
 * Passes the holder's flowKey, wrapped in e0_2, and a StateCollector for the same fragment and
 * holder to k0_2.i, then suspends until that call returns.
 */
package onboarding

import Tb.e0_2
import Tb.k0_2
import app.nativead.ui.OnboardingAdViewModel

internal class PreloadCollector(
    private val fragment: OnboardingAdFragment,
    private val adHolder: OnboardingAdViewModel
) {
    suspend fun run() {
        k0_2.i(e0_2(adHolder.flowKey), StateCollector(fragment, adHolder))
    }
}
