/*
 * A full-screen onboarding page that shows a native ad. createAdView picks ad unit ids from the
 * preload keys that exist and from first-open config flags, then asks the host pager activity to
 * create the ad page. viewState is lazily seeded by ScreenTypeLambda and later set by onAdReady
 * and StateCollector. onShow uses it to show or hide the dots indicator. onViewCreated checks the
 * layout before any of this runs.
 */
package onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ads.request.AdSpec
import app.ads2.buildFullScreenAdRequest
import app.config.Configs
import app.config.Show303Onb3Native
import app.config.Show303Onb3NativeHigh
import app.config.Show303Onb3NativeHigh1
import app.config.Show303Onb3NativeHigh2
import app.config2.ScreenTypeArg
import app.nativead.ui.OnboardingAdViewModel
import app.onboarding.SwitchClickListener
import app.onboarding2.NativeAdFullScreenFragment
import app.onboarding2.OnboardingPagerBase
import app.onboarding3.CallbackObserverAdapter
import app.onboarding3.OnboardingUiCallback
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch
import preload.AppContext
import app.ads3.AdUnitId
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle

class OnboardingAdFragment : NativeAdFullScreenFragment() {

    override val nativeAdView: FrameLayout
        get() = requireView().findViewById(R.id.nativeAdView)

    override val shimmerView: ShimmerFrameLayout
        get() = requireView().findViewById(R.id.shimmer_container_native)

    override val screenId: Int
        get() = screenType.layoutId

    /**
     * When an ad holder exists, its load states are handled in lifecycleScope, so that work is
     * cancelled when the fragment is destroyed.
     */
    override fun onShow() {
        adView?.let { holder ->
            lifecycleScope.launch {
                LifecycleCollector(this@OnboardingAdFragment, holder).run()
            }
        }

        val indicator =
            (activity as VslTemplate3OnboardingActivity).dotsIndicator
        // Only an explicit false hides the indicator; a null value keeps it visible.
        indicator.visibility = if (viewState.value == false) View.INVISIBLE else View.VISIBLE

        super.onShow()
    }

    override fun initViews() {
        requireView().findViewById<View>(R.id.btnNext)?.setOnClickListener(SwitchClickListener(this, 18))
    }

    override fun onAdReady() {
        viewState.value = true
    }

    override fun createAdView(): OnboardingAdViewModel? {
        val appContext = AppContext.getAppComponent()
        // The first floor key found wins, in this order. For example, if only the _1 and _2 keys
        // exist, the _1 key is used.
        val adSpecFloor2: AdSpec? = when {
            appContext.getPreloadKeys()
                .hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> buildFullScreenAdRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
            )
            appContext.getPreloadKeys()
                .hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> buildFullScreenAdRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
            )
            appContext.getPreloadKeys()
                .hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> buildFullScreenAdRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
            )
            else -> null
        }
        // Built every time, because it supplies the second id of each pair and the fallback id,
        // key and type.
        val adSpecAllPrice = buildFullScreenAdRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")

        // With a floor spec, the Native flag pairs the floor id with the all-price id, and without
        // that flag the floor id is used alone. With no floor spec, any High flag pairs the 2FLOOR
        // spec with all-price. Otherwise only the all-price id is used. Each pair expects both
        // specs to hold AdUnitIdSingle ids.
        val adUnitId: AdUnitId? = when {
            adSpecFloor2 != null -> {
                if (Configs.getFirstOpenTemplate().readBoolean(Show303Onb3Native.INSTANCE)) {
                    AdUnitIdPair(
                        (adSpecFloor2.adUnitId as AdUnitIdSingle).adUnitId,
                        (adSpecAllPrice!!.adUnitId as AdUnitIdSingle).adUnitId
                    )
                } else {
                    adSpecFloor2.adUnitId
                }
            }
            Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh.INSTANCE)
                    || Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh1.INSTANCE)
                    || Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh2.INSTANCE) -> {
                AdUnitIdPair(
                    (buildFullScreenAdRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")!!.adUnitId as AdUnitIdSingle).adUnitId,
                    (adSpecAllPrice!!.adUnitId as AdUnitIdSingle).adUnitId
                )
            }
            else -> {
                adSpecAllPrice?.adUnitId
            }
        }
        // Key and type come from the floor spec when there is one, even when the unit id is a pair
        // that also holds the all-price id.
        val preloadKey = adSpecFloor2?.preloadKey ?: adSpecAllPrice?.preloadKey
        val adType = adSpecFloor2?.type ?: adSpecAllPrice?.type
        // A page is made only with a unit id, a type and a non-empty preload key; otherwise
        // createAdView returns null. disableShimmer is true when any of the four flags is on.
        val spec = if (adUnitId != null && adType != null && preloadKey?.isNotEmpty() == true) {
            AdSpec(
                adUnitId,
                adType,
                null,
                requiresMediaView = true,
                preloadKey = preloadKey,
                disableShimmer = Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh.INSTANCE)
                        || Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh1.INSTANCE)
                        || Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh2.INSTANCE)
                        || Configs.getFirstOpenTemplate().readBoolean(Show303Onb3Native.INSTANCE)
            )
        } else null
        if (spec != null) {
            // The host activity must be an OnboardingPagerBase.
            return (requireActivity() as OnboardingPagerBase).createPage(spec)
        }
        return null
    }

    /**
     * Its first value is computed on first access from connectivity, preload keys and flags at
     * that moment, so that first access needs an attached activity.
     */
    @Suppress("UNCHECKED_CAST")
    val viewState: MutableLiveData<Boolean> by lazy(ScreenTypeLambda(this, 0) as () -> MutableLiveData<Boolean>)

    /**
     * Read from the ARG_SCREEN_TYPE argument on first use, and screenId takes its layoutId from
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    private val screenType: ScreenTypeArg by lazy(ScreenTypeLambda(this, 1) as () -> ScreenTypeArg)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kiểm tra các thành phần View bắt buộc phải tồn tại trong layout XML
        if (view.findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml")
        } else if (view.findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml")
        } else if (view.findViewById<View>(R.id.fullScreenDefaultView) == null) {
            throw IllegalArgumentException("Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml")
        } else {
            // super runs only after all three views are found, so base setup never sees an
            // incomplete layout.
            super.onViewCreated(view, savedInstanceState)

            // Observed with viewLifecycleOwner, so the observer is removed when the view is
            // destroyed.
            viewState.observe(
                viewLifecycleOwner,
                CallbackObserverAdapter(
                    2,
                    OnboardingUiCallback(
                        this,
                        3
                    )
                )
            )
        }
    }
}
