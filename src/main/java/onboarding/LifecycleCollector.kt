/*
 * Runs a PreloadCollector for the fragment and its ad holder through whenStarted, so the work runs
 * only while the fragment's lifecycle is at least STARTED.
 */
package onboarding

import androidx.lifecycle.whenStarted
import app.nativead.ui.OnboardingAdViewModel

internal class LifecycleCollector(
    private val fragment: OnboardingAdFragment,
    private val adHolder: OnboardingAdViewModel
) {
    suspend fun run() {
        fragment.whenStarted {
            PreloadCollector(fragment, adHolder).run()
        }
    }
}
