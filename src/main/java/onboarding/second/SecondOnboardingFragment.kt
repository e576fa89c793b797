/*
 * A pager page whose layout id comes from a NativeAdLayoutConfig in its arguments and whose ad
 * container and shimmer are looked up in its own view. Each onShow stamps the time and logs
 * ob2_view before the base class's onShow runs.
 */
package onboarding.second

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.config2.NativeAdLayoutConfig
import app.flags.PrefsKeys
import app.onboarding2.OnboardingPageFragment
import app.onboarding4.NextButtonClickListener
import app.tracking.AnalyticsHolder
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.facebook.shimmer.ShimmerFrameLayout
import com.ss.gallerylock.vault.hidephoto.R

/** The second onboarding page: its native slot and Next, which logs ob2_complete. */
class SecondOnboardingFragment : OnboardingPageFragment() {
    /**
     * Wall-clock time of the latest onShow; zero until the page is first shown.
     */
    var startTime2 = 0L

    /**
     * The arguments must hold a NativeAdLayoutConfig under ARG_SCREEN_TYPE; without one the !!
     * throws when the layout is requested.
     */
    override fun getLayoutId() = requireArguments().getParcelable<NativeAdLayoutConfig>("ARG_SCREEN_TYPE")!!.layoutId

    /**
     * requireView throws if called before the view exists or after it is destroyed.
     */
    override fun getAdContainer(): FrameLayout = requireView().findViewById(R.id.nativeAdView)!!

    override fun getAdSlot(): ShimmerFrameLayout = requireView().findViewById(R.id.shimmer_container_native)!!

    override fun shouldShowFirstAd() = PrefsKeys.isNativeOnboarding2Enabled()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val next = view.findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)!!
        // The listener is attached only after super.onViewCreated, when the button can be found in
        // the created view.
        next.setOnClickListener(NextButtonClickListener(next, this, 1))
    }

    override fun onShow() {
        // Stamped before the event and before super.onShow, so it marks the start of this showing.
        startTime2 = System.currentTimeMillis()
        AnalyticsHolder.analytics?.logEvent("ob2_view", null)
        super.onShow()
    }
}
