/*
 * Bundles a prebuilt page fragment with its stable page id and an optional native ad spec and
 * helper.
 */
package onboarding.pager

import app.ads.request.AdSpec
import nativead.OnboardingAdViewModel

data class OnboardingViewPagerItem(
    val fragment: BaseFragment,
    val pageId: Long,
    val nativeConfig: AdSpec?,
    val nativeAdHelper: OnboardingAdViewModel?
)
