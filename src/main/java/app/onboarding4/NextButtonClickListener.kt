/*
 * Handles the onboarding next button. The position picks which page fragment type it casts to and
 * which completion event it may log, and then it always advances the parent pager. Position 0 maps
 * to BaseOnboardingFragment and ob1_complete, 1 to SecondOnboardingFragment and ob2_complete, and
 * any other value to OnboardingAdFragment and ob3_complete.
 */
package app.onboarding4

import android.view.View
import app.onboarding2.OnboardingPagerBase
import androidx.core.os.bundleOf
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import app.tracking.AnalyticsHolder
import onboarding.ad.OnboardingAdFragment
import onboarding.pager.BaseFragment
import onboarding.second.SecondOnboardingFragment

class NextButtonClickListener(
    val btn: VslOnboardingNextButton,
    val fragment: BaseFragment, val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each cast throws ClassCastException if the fragment is not the type matching its
        // position.
        when (position) {
            0 -> {
                fragment as BaseOnboardingFragment
                // Logs only when firstState is false, timing from the fragment's startTime4.
                if (!btn.firstState) {
                    val bundle = bundleOf("engagement_time" to (System.currentTimeMillis() - fragment.startTime4))
                    AnalyticsHolder.analytics?.logEvent("ob1_complete", bundle)
                }
                (fragment.parentOnboarding as OnboardingPagerBase).onNextPressed()
            }
            1 -> {
                fragment as SecondOnboardingFragment
                if (!btn.firstState) {
                    val bundle = bundleOf("engagement_time" to (System.currentTimeMillis() - fragment.startTime2))
                    AnalyticsHolder.analytics?.logEvent("ob2_complete", bundle)
                }
                (fragment.parentOnboarding as OnboardingPagerBase).onNextPressed()
            }
            else -> {
                fragment as OnboardingAdFragment
                if (!btn.firstState) {
                    val bundle = bundleOf("engagement_time" to (System.currentTimeMillis() - fragment.startTime3))
                    AnalyticsHolder.analytics?.logEvent("ob3_complete", bundle)
                }
                (fragment.parentOnboarding as OnboardingPagerBase).onNextPressed()
            }
        }
    }
}
