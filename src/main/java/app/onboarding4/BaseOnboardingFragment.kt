package app.onboarding4

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.config2.PreloadConfig
import app.flags.AdConfig
import app.flags.ShowAdOnboardingFull1Flag
import app.flags.ShowAdOnboardingFull2Floor1Flag
import app.flags.ShowAdOnboardingFull3Flag
import app.onboarding.ViewModelFactoryLambda
import app.onboarding2.OnboardingPageFragment
import barcode.AdConfigFactory
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.bumptech.glide.c_2
import com.facebook.shimmer.ShimmerFrameLayout
import display.AdDisplayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativepreload.PreloadController
import preload.AppContext
import vsl.template4.sdk.AdManager

abstract class BaseOnboardingFragment : OnboardingPageFragment() {

    val adPresenter = lazy {
        ViewModelFactoryLambda<NativeAdViewModel>(this) {
            NativeAdViewModel()
        }
    }
    /**
     * Set in onShow. It stays 0 until the page is first shown, so an earlier onHide would measure
     * from the epoch.
     */
    var startTime4 = 0L
    abstract val screenName: String

    override val nativeAdContainer: FrameLayout
        get() = requireView().findViewById(R.id.nativeAdView)

    override val shimmerContainer: ShimmerFrameLayout
        get() = requireView().findViewById(R.id.shimmer_container_native)

    /**
     * Any one of the four native ob1 settings is enough to show the first ad.
     */
    override fun shouldShowFirstAd(): Boolean {
        return AdConfig.isEvmeTix1Enabled() || AdConfig.isEvmeTix1HighFloorEnabled() || AdConfig.isEvmeTix1AllPriceEnabled() || AdConfig.isEvmeTix1SmallEnabled()
    }

    override fun onShow() {
        //Tracking onboarding shown
        startTime4 = System.currentTimeMillis()
        c_2.a?.a(null, "ob1_view")
        // Preloading happens only on the first selection of this page, not on every re-show.
        if (firstSelection.get()) {
            // With Full1 enabled, the screen 1 full-screen ad and the first two-floor key are
            // preloaded. Otherwise, the two-floor and all-price keys and the screen 3 ad are
            // preloaded.
            if (AdConfig.isEnabled(ShowAdOnboardingFull1Flag)) {
                if (AdConfig.isFullScreenAd1Enabled()) {
                    val hostActivity = requireActivity()
                    // Screen 1 must be configured as a PreloadConfig, or this cast throws.
                    val fullScreenAd = (AdManager.instance.configManager().onboarding.screens[1] as PreloadConfig).fullScreenAd
                    // With no native ids, null is passed on to AdDisplayer.preload.
                    val preloadAd = if (fullScreenAd.nativeAdIds.isNotEmpty()) {
                        AdConfigFactory.createPreloadAdForIndex(
                            1,
                            PreloadController.preloadKeyFor(1),
                            fullScreenAd.nativeAdIds
                        )
                    } else null
                    AdDisplayer.preload(AppContext.shared.nativeAdPreloader(), hostActivity, preloadAd)
                }
                // Skipped when a full-screen native ad is already loaded, so it is not requested
                // twice.
                if (AdConfig.isEnabled(ShowAdOnboardingFull2Floor1Flag)
                    && AdConfig.isNativeFullScreen2FloorEnabled()
                    && !PreloadController.isFullScreenNativeLoaded()
                ) {
                    PreloadController.preload(
                        requireActivity(),
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                    )
                }
            } else {
                if (AdConfig.isEnabled(ShowAdOnboardingFull2Floor1Flag)
                    && PreloadController.isTwoFloorPreloadEnabled()
                    && !PreloadController.isFullScreenNativeLoaded()
                ) {
                    // The two-floor preload runs on the IO dispatcher, off the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        PreloadController.preloadTwoFloor(
                            requireActivity(),
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                        )
                    }
                }
                if (AdConfig.isEnabled(ShowAdOnboardingFull3Flag) && AdConfig.isFullScreenAd3Enabled()) {
                    val hostActivity = requireActivity()
                    // Screen 3 must be a PreloadConfig. An empty id list passes null, as for
                    // screen 1.
                    val fullScreenAd = (AdManager.instance.configManager().onboarding.screens[3] as PreloadConfig).fullScreenAd
                    val a = if (fullScreenAd.nativeAdIds.isNotEmpty()) {
                        AdConfigFactory.createPreloadAdForIndex(
                            3,
                            PreloadController.preloadKeyFor(3),
                            fullScreenAd.nativeAdIds
                        )
                    } else null
                    AdDisplayer.preload(AppContext.shared.nativeAdPreloader(), hostActivity, a)

                }
            }

        }
        ((activity) as VslTemplate4OnboardingActivity).dotsIndicator.isVisible = true
        super.onShow()
    }

    override fun onHide() {
        super.onHide()
        val bundle = AdConfigFactory.bundleOf("engagement_time" to (System.currentTimeMillis() - startTime4))
        c_2.a?.a(bundle, "ob1_complete")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManager.instance.log("$screenName is showing")
        // The required views are checked before super.onViewCreated, so a layout missing an id
        // fails with a message naming it.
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
        val buttonText: VslOnboardingNextButton = requireView().findViewById(R.id.btnNextOnboarding)
        // Any full-screen onboarding flag puts the button in its first state, which suppresses the
        // click listener's completion event.
        buttonText.firstState = AdConfig.isEnabled(ShowAdOnboardingFull1Flag)
                || AdConfig.isEnabled(ShowAdOnboardingFull2Floor1Flag)
                || AdConfig.isEnabled(ShowAdOnboardingFull3Flag)
        // Position 0 makes the listener cast this fragment to BaseOnboardingFragment and time it
        // from startTime4.
        buttonText.setOnClickListener(
            NextButtonClickListener(
                buttonText,
                this,
                0
            )
        )
    }

}
