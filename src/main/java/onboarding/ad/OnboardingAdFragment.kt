/*
 * Runs one full-screen native ad page of an onboarding pager and decides whether the page's whole
 * view is shown at all. visibilityLiveData holds that decision. It starts from ad flags and
 * network state, becomes true in onAdReady and becomes false when a load fails. createAdView picks
 * the ad unit, preload key and layout, preferring a preloaded floor, then a pending one, then the
 * all-price config. onViewCreated checks the required view ids, wires both buttons to advance the
 * pager and binds the root view's visibility to the live data. onShow and onHide share startTime3
 * to log how long the page was shown.
 */
package onboarding.ad

import ads.AdError2
import ads.LifecycleListener
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.adconfig.AdConfigFactory
import app.ads.request.AdSpec
import app.ads3.AdUnitId
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.config2.ScreenTypeArg
import app.core2.BillingManager
import app.flags.NextButtonFirstState
import app.flags.PrefsKeys
import app.onboarding2.NativeAdFullScreenFragment
import app.onboarding2.OnboardingPagerBase
import app.tracking.AnalyticsHolder
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.ss.gallerylock.vault.hidephoto.R
import nativead.OnboardingAdViewModel
import preload.AppContext
import vsl.template4.sdk.AdManager

/**
 * The full-screen native ad page of the onboarding shown in [VslTemplate4OnboardingActivity].
 */
class OnboardingAdFragment : NativeAdFullScreenFragment() {

    /**
     * Read lazily from the fragment arguments on first use by getLayoutId, and throws if
     * "ARG_SCREEN_TYPE" was never supplied.
     */
    private val screenType by lazy {
        arguments?.getParcelable<ScreenTypeArg>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    /**
     * Built once, on first access, so the activity must be attached by then; later flag or network
     * changes do not recompute the initial value.
     */
    val visibilityLiveData: MutableLiveData<Boolean> by lazy {
        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // Offline counts only when there is no connection and none of the four keys has a
        // preloaded ad. One ready ad keeps the page hidden until onAdReady, even without network.
        val isOffline = (activeNetwork == null || !activeNetwork.isConnected)
                && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                && !AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // Because && binds tighter than ||, the purchase check gates only the 2FLOOR flag, and any
        // of the other three flags enables the ad by itself.
        val config = PrefsKeys
        // A premium user gets no ad, so the page shows its default view at once.
        val isFullScreenAdEnabled = !BillingManager.getInstance().isPurchased && config.isFullScreen2FloorEnabled()
                || config.isFullScreen2Floor1Enabled()
                || config.isFullScreen2Floor2Enabled()
                || config.isFullScreenAllPriceEnabled()
        // Starts visible when no full-screen ad is enabled or when offline; otherwise starts
        // hidden until onAdReady sets true, and a failed load keeps it hidden.
        MutableLiveData(!isFullScreenAdEnabled || isOffline)
    }

    /**
     * The !! throws if the layout lacks this id, and onViewCreated checks for it beforehand with a
     * clearer message.
     */
    override fun getAdContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)!!
    }

    override fun getAdSlot(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)!!
    }


    @LayoutRes
    override fun getLayoutId(): Int {
        // The layout varies with the screen type argument, but every variant must contain the ids
        // checked in onViewCreated.
        return screenType.layoutRes
    }

    override fun onShow() {
        // Recorded so that onHide can report engagement_time as the gap between the two calls.
        startTime3 = System.currentTimeMillis()
        AnalyticsHolder.analytics?.logEvent("ob3_view", null)

        val onboardingActivity = activity as VslTemplate4OnboardingActivity

        // The dots are hidden only while the page itself is hidden, so they reappear when
        // onAdReady runs.
        onboardingActivity.dotsIndicator.isInvisible = visibilityLiveData.value == false
        super.onShow()
    }

    override fun createAdView(): OnboardingAdViewModel? {
        val onboardingActivity = requireActivity() as VslTemplate4OnboardingActivity
        // Prefers a floor whose ad is already preloaded, then one that is still preloading.
        val floorConfig = if (AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        } else if (AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
            AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        } else if (AppContext.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")) {
            AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
        } else {
            if (AppContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
                AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            } else if (AppContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
                AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            } else if (AppContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")) {
                AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            } else {
                null
            }
        }
        // Fetched unconditionally, because its unit id is the default and the second half of any
        // pair built below.
        val allPriceConfig = AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        var adUnitId: AdUnitId = allPriceConfig.adUnitId
        if (floorConfig != null) {
            // Example: 2FLOOR_1 is preloaded and all-price is enabled, which gives
            // AdUnitIdPair(2FLOOR_1 id, all-price id). Both casts throw if either config holds
            // anything other than an AdUnitIdSingle.
            adUnitId = if (PrefsKeys.isFullScreenAllPriceEnabled()) {
                AdUnitIdPair(
                    (floorConfig.adUnitId as AdUnitIdSingle).id,
                    (adUnitId as AdUnitIdSingle).id,
                )
            } else {
                floorConfig.adUnitId
            }
        } else {
            // With no floor preloaded or requested, any enabled floor flag pairs the 2FLOOR unit
            // with all-price, and otherwise all-price is used alone.
            val config = PrefsKeys
            if (config.isFullScreen2FloorEnabled() || config.isFullScreen2Floor1Enabled() || config.isFullScreen2Floor2Enabled()) {
                adUnitId = AdUnitIdPair(
                    (AdConfigFactory.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").adUnitId as AdUnitIdSingle).id,
                    (adUnitId as AdUnitIdSingle).id,
                )
            }
        }
        // The preload key and layout follow the floor config when one was chosen, so the pair
        // built without a floor still uses the all-price key and type.
        val preloadKey = floorConfig?.preloadKey ?: allPriceConfig.preloadKey
        val layoutId = if (floorConfig != null) floorConfig.type else allPriceConfig.type
        val canShowAds = !BillingManager.getInstance().isPurchased
        // Purchased users still get a view model, with canShowAds set to false.
        val helper = OnboardingAdViewModel(onboardingActivity, AdSpec(adUnitId, layoutId, preloadKey, canShowAds))
        // A failed load keeps the whole page hidden.
        helper.loadListener.add(object : LifecycleListener() {
            // postValue is used because this callback may arrive off the main thread, and it
            // updates the value later on the main thread.
            override fun onAdFailedToLoad(adError: AdError2?) = visibilityLiveData.postValue(false)
        })
        return helper
    }

    override fun onAdReady() {
        // setValue applies immediately, so the observer set in onViewCreated shows the root view
        // at once.
        visibilityLiveData.value = true
        with(activity as VslTemplate4OnboardingActivity) {
            dotsIndicator.isVisible = true
        }
        // The page switches from its default view to the ad layout.
        requireView().findViewById<View>(R.id.fullScreenDefaultView)!!.isVisible = false
        // Skip is shown only when the NextButtonFirstState flag is off.
        requireView().findViewById<View>(R.id.btnSkip)!!.isVisible = !PrefsKeys.isEnabled(NextButtonFirstState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManager.log("VslTemplate4Onboarding3BaseFragment is showing")

        // These checks run before super.onViewCreated so that a layout missing an id fails here
        // with a message naming it.
        requireNotNull(view.findViewById<View>(R.id.nativeAdView)) { "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml" }
        requireNotNull(view.findViewById<View>(R.id.shimmer_container_native)) { "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml" }
        requireNotNull(view.findViewById<View>(R.id.fullScreenDefaultView)) { "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml" }
        requireNotNull(view.findViewById<View>(R.id.btnSkip)) { "Require id btnSkip as View for fragment_onboarding_ad_full_screen.xml" }

        super.onViewCreated(view, savedInstanceState)

        // btnNext is optional (safe call), unlike btnSkip, which must exist.
        requireView().findViewById<VslOnboardingNextButton>(R.id.btnNext)?.apply {
            setFirstState(PrefsKeys.isEnabled(NextButtonFirstState))
            // Both buttons advance the pager the same way, which requires the parent to be an
            // OnboardingPagerBase.
            setOnClickListener {
                (parentOnboarding as OnboardingPagerBase).onNextPressed()
            }
        }

        requireView().findViewById<View>(R.id.btnSkip)!!.setOnClickListener {
            (parentOnboarding as OnboardingPagerBase).onNextPressed()
        }

        // LiveData delivers the current value as soon as the view lifecycle is started, so the
        // initial visibility applies without waiting for a change.
        visibilityLiveData.observe(viewLifecycleOwner) {
            requireView().isVisible = it
        }
    }

    /**
     * Zero until onShow sets it, and it is read by onHide.
     */
    var startTime3: Long = 0

    override fun onHide() {
        super.onHide()
        // Example: onShow at 1000 ms and onHide at 4500 ms give an engagement_time of 3500.
        val endTime3 = System.currentTimeMillis()
        AnalyticsHolder.analytics?.logEvent(
            "ob3_complete", bundleOf(
                "engagement_time" to (endTime3 - startTime3)
            )
        )
    }
}
