/*
 * Reacts to each ad load state: an error calls stateLiveData.e(false), an active idle calls
 * stateLiveData.e(true), and a ready state with no adView shows the activity indicator and hides
 * the native container.
 */
package app.onboarding3

import adstate.LoadError
import adstate.LoadIdle
import adstate.LoadPending
import adstate.LoadReady
import adstate.LoadState
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import errors.NoMatchingBranchException
import viewmodel.OnboardingAdViewModel

internal fun OnboardingFragment.onboardingStateCollector(
    state: LoadState,
    viewModel: OnboardingAdViewModel,
) {
    when (state) {
        is LoadError   -> stateLiveData.e(false)
        LoadIdle.ACTIVE -> stateLiveData.e(true)
        LoadReady      -> {
            if (viewModel.adView == null) {
                val act = activity as VslFOOnboardingActivity
                act.indicator.visibility = android.view.View.VISIBLE
                requireView().findViewById<android.view.View>(R.id.container_native_ob_1).visibility =
                    android.view.View.GONE
            }
        }
        // Pending and inactive leave the UI unchanged; any other state throws
        // NoMatchingBranchException.
        LoadPending, LoadIdle.INACTIVE -> { }
        else         -> throw NoMatchingBranchException()
    }
}
