package onboarding.ad

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adconfig.nativeAdConfigOf
import app.ads.AdManager
import app.analytics.AnalyticsProvider
import app.core.LoadError
import app.core.LoadIdle
import app.core.LoadPending
import app.core.LoadReady
import app.layout.ConfigKey
import app.layout.PreferenceStore
import app.nativehelper.NativeAdHelpers
import app.nativestate.NativeAdStatus
import app.onboarding2.OnboardingPagerBase
import app.preload2.PreloadController
import app.preload2.PreloadOptions
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import app.onboarding2.NativeAdFullScreenFragment
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import onboarding.screen.ScreenTypeArg

/**
 * The full-screen native ad page of the onboarding shown in [VslTemplate4OnboardingActivity].
 */
class OnboardingAdFragment : NativeAdFullScreenFragment() {

    private val screenType by lazy {
        // Throws on first use, not at creation, if the arguments lack the screen type.
        arguments?.getParcelable<ScreenTypeArg>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    val visibilityLiveData: MutableLiveData<Boolean> by lazy {
        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // Offline means no active connected network and none of the four full-screen keys holds a
        // preloaded ad; with any preloaded ad the page can still show offline.
        val isOffline = (activeNetwork == null || !activeNetwork.isConnected)
                && !PreloadController.getInstance().hasPreloadedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                && !PreloadController.getInstance().hasPreloadedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                && !PreloadController.getInstance().hasPreloadedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                && !PreloadController.getInstance().hasPreloadedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        val config = PreferenceStore.config
        val isFullScreenAdEnabled = config.isFullScreen2FloorEnabled()
                || config.isFullScreen2Floor1Enabled()
                || config.isFullScreen2Floor2Enabled()
                || config.isFullScreenAllPriceEnabled()
        // Starts visible when no full-screen ad is enabled or when offline; otherwise starts
        // hidden until onAdReady or LoadIdle.CANCELLED sets true.
        MutableLiveData(!isFullScreenAdEnabled || isOffline)
    }

    override fun getAdView(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerView(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }


    @LayoutRes
    override fun getLayoutId(): Int {
        return screenType.layoutRes
    }

    override fun onShow() {
        // Start of the engagement interval reported in onHide.
        startTime3 = System.currentTimeMillis()
        AnalyticsProvider.analytics?.logEvent("ob3_view", null)
        val parentOnboarding = getParentOnboarding()
        if (parentOnboarding != null) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest drops work for a superseded load state; repeatOnLifecycle
                    // stops collecting below STARTED and restarts on return.
                    parentOnboarding.adLoadResult.collectLatest {
                        when (it) {
                            LoadPending,
                            LoadIdle.NONE -> Unit
                            is LoadError -> {
                                // A load error hides the whole page, through the observer set in
                                // onViewCreated.
                                visibilityLiveData.postValue(false)
                            }

                            LoadIdle.CANCELLED -> {
                                visibilityLiveData.postValue(true)
                            }

                            LoadReady -> {
                                // Only when no direction is set does the page switch from the
                                // default view to the ad layout.
                                if (parentOnboarding.directionAdDisplay == null) {
                                    // Throws ClassCastException if hosted by another activity.
                                    with(activity as VslTemplate4OnboardingActivity) {
                                        dotsIndicator.isVisible = true

                                        requireView().findViewById<View>(R.id.fullScreenDefaultView).isVisible =
                                            false
                                        requireView().findViewById<View>(R.id.btnSkip).isVisible =
                                            !PreferenceStore.config.isEnabled(ConfigKey.NEXT_BUTTON_FIRST_STATE)
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        val onboardingActivity = activity as VslTemplate4OnboardingActivity

        // Hides the dots without removing them from layout when the page starts hidden; a null
        // value keeps them shown.
        onboardingActivity.dotsIndicator.isInvisible = visibilityLiveData.value == false
        super.onShow()
    }

    override fun createAdView(): OnboardingPagerBase {
        val onboardingActivity = requireActivity() as FOCoreOnboardingActivity
        // Prefers a floor whose ad is already showing, then one that is still preloading.
        val floorConfig = if (NativeAdStatus.isShowing("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            nativeAdConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        } else if (NativeAdStatus.isShowing("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
            nativeAdConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        } else if (NativeAdStatus.isShowing("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")) {
            Log.d("NativeAd", "KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getNativeConfigOB3Showing")
            nativeAdConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
        } else {
            val preloadController = PreloadController.getInstance()
            if (preloadController.isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
                nativeAdConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            } else if (preloadController.isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
                nativeAdConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            } else if (preloadController.isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")) {
                Log.d("NativeAd", "KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getLoadingAd2FloorOB3Config")
                nativeAdConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            } else {
                null
            }
        }
        // The all-price config is the fallback for both key and layout when floorConfig is null.
        val allPriceConfig = nativeAdConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        var adUnitId: AdUnitId = allPriceConfig.adUnitId
        if (floorConfig != null) {
            // With all-price enabled the unit is a pair of floor and all-price IDs; both casts
            // throw if either config holds something other than AdUnitIdSingle.
            adUnitId = if (PreferenceStore.config.isFullScreenAllPriceEnabled()) {
                AdUnitId.AdUnitIdPair(
                    (floorConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                )
            } else {
                floorConfig.adUnitId
            }
        } else {
            val config = PreferenceStore.config
            // Nothing showing or preloading but a floor enabled: pairs the first floor's unit with
            // the all-price unit so a fresh load still tries the floor first.
            if (config.isFullScreen2FloorEnabled() || config.isFullScreen2Floor1Enabled() || config.isFullScreen2Floor2Enabled()) {
                adUnitId = AdUnitId.AdUnitIdPair(
                    (nativeAdConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                )
            }
        }
        // The preload key always follows floorConfig when one was picked, even when the ad unit
        // became a pair.
        val preloadKey = floorConfig?.preloadKey ?: allPriceConfig.preloadKey
        val layoutId = if (floorConfig != null) floorConfig.layoutId else allPriceConfig.layoutId
        val canShowAds = NativeAdStatus.canShowAds()
        val helper = NativeAdHelpers.create(
            onboardingActivity,
            onboardingActivity,
            NativeAdHelpers.buildConfig(adUnitId, canShowAds, layoutId)
        )
        helper.registerPreloadKey(preloadKey, true)
        // Replaces whatever preload options the helper had; set after registerPreloadKey, which is
        // where the key is bound.
        helper.preloadOptions = PreloadOptions(1, false, false)
        return helper
    }

    override fun onAdReady() {
        visibilityLiveData.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManager.logDPlugin("VslTemplate4Onboarding3BaseFragment is showing")

        // Fails fast at view creation so a layout missing one of these IDs cannot reach the later
        // lookups, which assume they exist.
        requireNotNull(view.findViewById<View>(R.id.nativeAdView)) { "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml" }
        requireNotNull(view.findViewById<View>(R.id.shimmer_container_native)) { "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml" }
        requireNotNull(view.findViewById<View>(R.id.fullScreenDefaultView)) { "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml" }
        requireNotNull(view.findViewById<View>(R.id.btnSkip)) { "Require id btnSkip as View for fragment_onboarding_ad_full_screen.xml" }

        // Checks run before super so the base class never sees a layout without its required
        // views.
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<VslOnboardingNextButton>(R.id.btnNext)?.apply {
            // The same flag hides btnSkip once an ad is ready, so the first-state next button and
            // the skip button do not both appear.
            setFirstState(PreferenceStore.config.isEnabled(ConfigKey.NEXT_BUTTON_FIRST_STATE))
            setOnClickListener {
                getPageViewModel()?.onClickNext()
            }
        }

        requireView().findViewById<View>(R.id.btnSkip).setOnClickListener {
            getPageViewModel()?.onClickSkip()
        }

        // Tied to viewLifecycleOwner so the observer is dropped with the view while the LiveData
        // outlives it.
        visibilityLiveData.observe(viewLifecycleOwner) {
            requireView().isVisible = it
        }
    }

    private var startTime3: Long = 0

    override fun onHide() {
        super.onHide()
        // If onHide comes without onShow, startTime3 is 0 and the time reported is the raw epoch
        // millis.
        val endTime3 = System.currentTimeMillis()
        AnalyticsProvider.analytics?.logEvent(
            "ob3_complete", bundleOf(
                "engagement_time" to (endTime3 - startTime3)
            )
        )
    }
}
