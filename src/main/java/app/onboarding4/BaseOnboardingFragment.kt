/*
 * Provides the shared behaviour of the first onboarding page. It checks that the layout has the ad
 * container, shimmer slot and next button, wires the next button, and records timing analytics.
 * Each time the page is shown, it stamps startTime4 and logs ob1_view. On the first selection
 * only, it also starts native ad preloads for later pages, chosen by the remote flags. onHide then
 * logs ob1_complete with the time elapsed since that stamp. The ad view lookups assume the checks
 * in onViewCreated have passed.
 */
package app.onboarding4

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import app.ads.request.AdSpec
import app.ads3.AdUnitIdSingle
import app.config2.PreloadConfig
import app.flags.PrefsKeys
import app.flags.ShowAdOnboardingFull1Flag
import app.flags.ShowAdOnboardingFull2Floor1Flag
import app.flags.ShowAdOnboardingFull3Flag
import app.onboarding2.OnboardingPageFragment
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import app.tracking.AnalyticsHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.ss.gallerylock.vault.hidephoto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preload.AppContext
import vsl.template4.sdk.AdManager

abstract class BaseOnboardingFragment : OnboardingPageFragment() {

    /**
     * Set in onShow and read by onHide and NextButtonClickListener to compute engagement_time in
     * milliseconds.
     */
    var startTime4 = 0L
    abstract val screenName: String

    /**
     * Relies on the check in onViewCreated that R.id.nativeAdView exists; calling it before the
     * view exists throws from requireView.
     */
    override fun getAdContainer(): FrameLayout = requireView().findViewById(R.id.nativeAdView)!!

    override fun getAdSlot(): ShimmerFrameLayout = requireView().findViewById(R.id.shimmer_container_native)!!

    override fun shouldShowFirstAd(): Boolean {
        return PrefsKeys.isNativeOnboarding1Enabled()
    }

    override fun onShow() {
        //Tracking onboarding shown
        startTime4 = System.currentTimeMillis()
        AnalyticsHolder.analytics?.logEvent("ob1_view", null)
        // Preloads start only when firstSelection is true; otherwise only the timing, event and
        // indicator steps run.
        if (firstSelection.get()) {
            // The full-screen 1 flag picks which later-page ads to warm up. With it on, it loads
            // page 1 content and 2floor_1. With it off, it loads 2floor_2 together with the
            // all-price key, and page 3 content.
            if (PrefsKeys.isEnabled(ShowAdOnboardingFull1Flag)) {
                if (PrefsKeys.isNativeOnboarding2Enabled()) {
                    val hostActivity = requireActivity()
                    // Throws ClassCastException if entry 1 is not a PreloadConfig.
                    val fullScreenAd = (AdManager.config.onboardingConfig.listOnboarding[1] as PreloadConfig).fullScreenAd
                    // With no native ids, nothing is preloaded.
                    if (fullScreenAd.nativeAdConfig.isNotEmpty()) {
                        AppContext.preload(hostActivity, "PRELOAD_KEY_OB_CONTENT_BY_INDEX_1")
                    }
                }
                if (PrefsKeys.isEnabled(ShowAdOnboardingFull2Floor1Flag)
                    && PrefsKeys.isFullScreen2FloorEnabled()
                    && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                ) {
                    AppContext.preload(
                        requireActivity(),
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                    )
                }
            } else {
                if (PrefsKeys.isEnabled(ShowAdOnboardingFull2Floor1Flag)
                    && PrefsKeys.isFullScreen2Floor2Enabled()
                    && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                ) {
                    // Runs off the main thread in the fragment's lifecycle scope, so it is
                    // cancelled if that lifecycle is destroyed first.
                    lifecycleScope.launch(Dispatchers.IO) {
                        AppContext.preload(
                            requireActivity(),
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                        )
                    }
                }
                if (PrefsKeys.isEnabled(ShowAdOnboardingFull3Flag) && PrefsKeys.isNativeOnboarding4Enabled()) {
                    val hostActivity = requireActivity()
                    // Screen 3 must be a PreloadConfig. An empty id list preloads nothing, as for
                    // screen 1.
                    val fullScreenAd = (AdManager.config.onboardingConfig.listOnboarding[3] as PreloadConfig).fullScreenAd
                    if (fullScreenAd.nativeAdConfig.isNotEmpty()) {
                        AppContext.preload(hostActivity, "PRELOAD_KEY_OB_CONTENT_BY_INDEX_3")
                    }
                }
            }

        }
        ((activity) as VslTemplate4OnboardingActivity).dotsIndicator.isVisible = true
        super.onShow()
    }

    override fun onHide() {
        super.onHide()
        // engagement_time is the milliseconds since onShow; for example, shown at 10000 and hidden
        // at 13500 gives 3500.
        val bundle = bundleOf("engagement_time" to (System.currentTimeMillis() - startTime4))
        AnalyticsHolder.analytics?.logEvent("ob1_complete", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManager.log("$screenName is showing")
        // These three id checks run before super.onViewCreated, so a layout missing any of them
        // fails at once with a message naming the id.
        if (view.findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        }
        val controllerBtn: View? = view.findViewById(R.id.btnNextOnboarding)
        if (controllerBtn == null) {
            throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        }
        super.onViewCreated(view, savedInstanceState)
        val buttonText: VslOnboardingNextButton = requireView().findViewById(R.id.btnNextOnboarding)!!
        // firstState is true when any of the three full-screen flags is on, and
        // NextButtonClickListener then skips its own ob1_complete event.
        buttonText.firstState = PrefsKeys.isEnabled(ShowAdOnboardingFull1Flag)
                || PrefsKeys.isEnabled(ShowAdOnboardingFull2Floor1Flag)
                || PrefsKeys.isEnabled(ShowAdOnboardingFull3Flag)
        // Position 0 makes the listener treat this fragment as a BaseOnboardingFragment.
        buttonText.setOnClickListener(
            NextButtonClickListener(
                buttonText,
                this,
                0
            )
        )
    }

}
