/*
 * Turns each LoadState into a UI change on the fragment. Secondary idle sets viewState to true,
 * and an error sets it to false. Ready with no native ad in the holder shows the dots indicator
 * and hides fullScreenDefaultView. Primary idle and pending leave the UI unchanged.
 */
package onboarding

import android.view.View
import app.nativead.ui.OnboardingAdViewModel
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import app.variant.LoadError
import app.variant.LoadIdle
import app.variant.LoadPending
import app.variant.LoadReady
import app.variant.LoadState

internal class StateCollector(
    private val fragment: OnboardingAdFragment,
    private val adHolder: OnboardingAdViewModel
) :
    suspend (LoadState) -> Unit {
    override suspend fun invoke(value: LoadState) {
        when (value) {
            LoadIdle.PRIMARY -> Unit
            LoadIdle.SECONDARY -> fragment.viewState.value = true
            LoadPending -> Unit
            // If the holder already has a native ad, Ready changes nothing here.
            LoadReady -> if (adHolder.nativeAd == null) {
                val indicator =
                    (fragment.activity as VslTemplate3OnboardingActivity).dotsIndicator
                indicator.visibility = View.VISIBLE
                fragment.requireView().findViewById<View>(R.id.fullScreenDefaultView).visibility =
                    View.GONE
            }

            is LoadError -> fragment.viewState.value = false
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
