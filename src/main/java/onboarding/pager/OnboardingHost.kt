package onboarding.pager

import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout

/** The activity that hosts the onboarding pages. */
interface OnboardingHost

/** An onboarding page with a native ad slot: the container the ad goes in and its shimmer. */
interface OnboardingPage {
    /**
     * The page shown here looks these up with requireView, so call them only while the page has a
     * view.
     */
    fun getAdContainer(): FrameLayout

    fun getAdSlot(): ShimmerFrameLayout
}
