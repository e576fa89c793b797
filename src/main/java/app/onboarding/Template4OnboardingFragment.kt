/*
 * Serves one onboarding page whose native-ad layout depends on the host activity, and times how
 * long the user stays on it. onShow stamps startTime2 and logs ob4_view; onHide and the Next
 * button each log ob4_complete with the milliseconds elapsed since that stamp. The button then
 * asks the parent pager, cast to OnboardingPagerBase, to move on.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.ss.gallerylock.vault.hidephoto.R
import app.flags.PrefsKeys
import nativead.NativeAdLayoutConfig
import app.onboarding2.OnboardingPageFragment
import app.onboarding2.OnboardingPagerBase

class Template4OnboardingFragment : OnboardingPageFragment() {
    /**
     * Stays 0 until onShow first runs; every engagement_time here is measured from it.
     */
    var startTime2: Long = 0L
    /**
     * Lazy, so activity is read on first use (getLayoutId), when the fragment is attached; any
     * other host gets the default NativeAdLayoutConfig.
     */
    val configLazy by lazy {
        if (activity is VslTemplate4OnboardingActivity) {
            NativeAdLayoutConfig(
                R.layout.vsl_native_layout4_ads_no_indicator,
                rootViewId = R.id.layout4_root_ads_no_indicator,
                mediaId = R.id.nativeAdMedia4_no_indicator,
                headlineId = R.id.nativeAdTitle4_no_indicator,
                bodyId = R.id.nativeAdDescription4_no_indicator,
                buttonId = R.id.nativeAdCTA4_no_indicator,
                iconId = R.id.nativeAdIcon4_no_indicator,
            )
        } else {
            NativeAdLayoutConfig()
        }
    }

    override fun shouldShowFirstAd(): Boolean {
        return PrefsKeys.isNativeOnboarding4Enabled()
    }

    /**
     * The inflated layout comes from configLazy, so the host activity decides which layout ids
     * must exist.
     */
    override fun getLayoutId(): Int {
        return configLazy.layoutId
    }

    override fun getAdContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)!!
    }

    override fun getAdSlot(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)!!
    }

    /**
     * The require checks throw IllegalArgumentException naming the missing id before
     * super.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        require(view.findViewById<View?>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        require(
            view.findViewById<View?>(R.id.shimmer_container_native) != null
        ) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View?>(R.id.btnNextOnboarding) != null) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)!!.apply {
            setFirstState(false)
            setOnClickListener {
                startTime2.let {
                    val bundle = bundleOf(
                        "engagement_time" to (System.currentTimeMillis() - it),
                    )
                    app.tracking.AnalyticsHolder.analytics?.logEvent("ob4_complete", bundle)
                }
                (parentOnboarding as OnboardingPagerBase).onNextPressed()
            }
        }
    }

    override fun onShow() {
        // Unlike configLazy, this cast is unconditional, so any other host activity throws
        // ClassCastException here.
        val onboardingActivity = (activity as VslTemplate4OnboardingActivity)
        onboardingActivity.dotsIndicator.visibility = View.VISIBLE
        super.onShow()
        // Stamped after super.onShow, so time spent in the base class is not counted.
        startTime2 = System.currentTimeMillis()
        app.tracking.AnalyticsHolder.analytics?.logEvent("ob4_view", null)
    }

    override fun onHide() {
        super.onHide()
        // Logs elapsed time since the last onShow; for example, shown at 1000 and hidden at 4500
        // gives 3500.
        startTime2.let {
            val bundle = bundleOf(
                "engagement_time" to (System.currentTimeMillis() - it),
            )
            app.tracking.AnalyticsHolder.analytics?.logEvent("ob4_complete", bundle)
        }
    }
}
