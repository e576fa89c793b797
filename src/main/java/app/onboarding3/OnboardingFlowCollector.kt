/*
 * Collects the view model's stateFlow through PriceFlow and hands each emitted state to
 * onboardingStateCollector.
 */
package app.onboarding3

import flowutil.FlowUtils
import flowutil.PriceFlow
import viewmodel.OnboardingAdViewModel

internal suspend fun OnboardingFragment.onboardingFlowCollector(
    viewModel: OnboardingAdViewModel,
) {
    FlowUtils.collectFlow(PriceFlow(viewModel.stateFlow)) { state ->
        onboardingStateCollector(state, viewModel)
    }
}
