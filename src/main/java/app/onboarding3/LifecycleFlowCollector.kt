/*
 * Runs onboardingFlowCollector for the view model inside f0_2.j, scoped to this fragment.
 */
package app.onboarding3

import androidx.lifecycle.f0_2
import viewmodel.OnboardingAdViewModel

internal suspend fun OnboardingFragment.lifecycleFlowCollector(
    viewModel: OnboardingAdViewModel,
) {
    f0_2.j(this) {
        onboardingFlowCollector(viewModel)
    }
}
