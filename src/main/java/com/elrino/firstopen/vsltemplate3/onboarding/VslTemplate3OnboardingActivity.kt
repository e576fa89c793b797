/*
 * Builds the onboarding pager from the screens in OnboardingConfig. Each native-ad entry becomes
 * an OnboardingNativeFragment with an AdSpec, and each content entry becomes an
 * OnboardingScreenFragment without one. The native entry at index 0 gets a cascading spec: the
 * first OB1 floor found in the preload store, paired with or replaced by the ALL_PRICE default
 * depending on Show301 flags. Other native entries take their spec from
 * ColorResolver.getNativeOnboarding. setupViews requires the pager and dots indicator views before
 * the base setup runs, and onPagesReady logs completion, resets the shared onboarding flow and
 * opens the main screen with the selected language code.
 */
package com.elrino.firstopen.vsltemplate3.onboarding

import ads.AdSpec
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import app.tracking.AnalyticsHolder
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.config.Configs
import app.config.Show301Onb1Native
import app.config.Show301Onb1NativeHigh
import app.config.Show301Onb1NativeHigh1
import app.config.Show301Onb1NativeHigh2
import core.AppContext
import flow.OnboardingFlow
import flowholder.OnboardingFlowHolder
import app.onboarding2.OnboardingPagerBase
import onboardingconfig.NativeAdLayoutConfig
import onboardingconfig.OnboardingConfig
import onboardingconfig.ScreenTypeArg
import onboardingfragment.OnboardingNativeFragment
import onboardingfragment.OnboardingScreenFragment
import onboarding.pager.OnboardingViewPagerItem
import app.preload2.PreloadManager
import resolver.ColorResolver
import runtime.AppRuntime
import v4.AdUnitId

/**
 * VSL Template 3 - Onboarding Activity
 *
 * Onboarding container that hosts ViewPager with:
 * - Native ad screens (NativeAdLayoutConfig)
 * - Regular content screens (ScreenTypeArg)
 * - Dots indicator
 */
class VslTemplate3OnboardingActivity : OnboardingPagerBase() {

    /**
     * Get onboarding flow from holder
     */
    override fun getOnboardingFlow(): OnboardingFlow {
        return OnboardingFlowHolder.instance.flow()
    }

    /**
     * Created on first access and then reused, so every rebuild of pages reads the same screens
     * list.
     */
    private val pageData by lazy { OnboardingConfig() }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Both checks run before super.setupViews, so a layout lacking either id fails fast with
        // IllegalArgumentException. getViewPager and getDotsIndicator rely on these ids being
        // present.
        if (findViewById<View>(R.id.viewPagerOnboarding) == null) {
            throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")
        }
        if (findViewById<View>(R.id.indicatorPageOnboarding) == null) {
            throw IllegalArgumentException("Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml")
        }
        super.setupViews(savedInstanceState)
        getDotsIndicator().b(getViewPager())
    }

    /**
     * The getter has no backing field, so each read maps the screens again and creates new
     * fragments; reading pages twice gives distinct fragment instances.
     */
    override val pages: ArrayList<OnboardingViewPagerItem>
        get() {
            return pageData.screens.mapIndexedTo(ArrayList<OnboardingViewPagerItem>()) { index, item ->
                when (item) {
                    is NativeAdLayoutConfig -> {
                        // index is the position in pageData.screens, so the cascade applies only
                        // when the very first screen is native. A native entry at index 1 or later
                        // takes the else branch.
                        val adSpec = if (index == 0) {
                            // First native screen (index 0): cascading fallback logic

                            // Step 1: Fast path - Check for cached floor ads
                            val appComponent = AppContext.appComponent
                            // Only the preload store's hasPreload is asked here, in the order
                            // 2FLOOR, _1, _2, with the first hit winning. These are the same three
                            // OB1 keys the first language screen checks with needsPreload before
                            // starting its onboarding preload.
                            val loadedFloorCached = when {
                                appComponent.preloadStore.hasPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> ColorResolver.resolveAdSpec("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                                appComponent.preloadStore.hasPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> ColorResolver.resolveAdSpec("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                                appComponent.preloadStore.hasPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> ColorResolver.resolveAdSpec("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                                else -> null
                            }

                            // Step 2: Resolve default ad spec
                            val defaultAdSpec =
                                ColorResolver.resolveAdSpec("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")

                            // Step 3: Build AdSpec based on availability
                            val adUnitId = when {
                                // Concurrency mode: load both floor and default ads
                                loadedFloorCached != null && (Configs.firstOpenTemplate.readBoolean(
                                    Show301Onb1Native
                                )) -> {
                                    // Both the cached floor spec and the default spec must hold
                                    // single ids, or these casts throw ClassCastException.
                                    val floorAdId =
                                        (loadedFloorCached.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                                    val defaultAdId =
                                        (defaultAdSpec.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                                    AdUnitId.AdUnitIdPair(floorAdId, defaultAdId)
                                }
                                // Fast path: Use cached floor ad
                                loadedFloorCached != null -> loadedFloorCached.adUnitId
                                // Slow path: Request floor ad together with the default
                                Configs.firstOpenTemplate.readBoolean(Show301Onb1NativeHigh) ||
                                        Configs.firstOpenTemplate.readBoolean(
                                            Show301Onb1NativeHigh1
                                        ) ||
                                        Configs.firstOpenTemplate.readBoolean(
                                            Show301Onb1NativeHigh2
                                        ) -> {
                                    // Requests the top OB1 floor even when only High1 or High2 is
                                    // set. Example: Show301Onb1NativeHigh2 on with nothing cached
                                    // gives a pair of the 2FLOOR id and the ALL_PRICE id, with
                                    // layout and key taken from the ALL_PRICE spec.
                                    val floorSpec =
                                        ColorResolver.resolveAdSpec("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                                    val floorAdId =
                                        (floorSpec.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                                    val defaultAdId =
                                        (defaultAdSpec.adUnitId as AdUnitId.AdUnitIdSingle).defaultAdId
                                    AdUnitId.AdUnitIdPair(floorAdId, defaultAdId)
                                }
                                // Fallback: Use default ad
                                else -> defaultAdSpec.adUnitId
                            }

                            // enableConcurrentAds is true when any of the four Show301 flags is
                            // set. Unlike the language screens there is no early return here, so
                            // with all flags off it is false and the default ad unit is still
                            // used.
                            AdSpec(
                                adUnitId = adUnitId,
                                layoutId = loadedFloorCached?.layoutId
                                    ?: defaultAdSpec.layoutId,
                                key = loadedFloorCached?.key
                                    ?: defaultAdSpec.key,
                                enableConcurrentAds = Configs.firstOpenTemplate.readBoolean(
                                    Show301Onb1NativeHigh
                                ) ||
                                        Configs.firstOpenTemplate.readBoolean(
                                            Show301Onb1NativeHigh1
                                        ) ||
                                        Configs.firstOpenTemplate.readBoolean(
                                            Show301Onb1NativeHigh2
                                        ) || Configs.firstOpenTemplate.readBoolean(
                                    Show301Onb1Native
                                )
                            )
                        } else {
                            // Other native screens
                            ColorResolver.getNativeOnboarding(
                                index,
                                PreloadManager.nativeOnboardingKey(index),
                                item.adConfig.adUnits,
                            )
                        }

                        // The whole config item is passed under ARG_SCREEN_TYPE; bundleOf throws
                        // IllegalArgumentException if the item's type is not one a Bundle can
                        // hold.
                        val fragment = OnboardingNativeFragment()
                        fragment.arguments = bundleOf("ARG_SCREEN_TYPE" to item)
                        OnboardingViewPagerItem(
                            fragment = fragment,
                            index = index,
                            adSpec = adSpec,
                            keySpec = createKeySpec(adSpec),
                        )
                    }

                    is ScreenTypeArg -> {
                        // Content screens carry no ad, so both adSpec and keySpec are null.
                        val fragment = OnboardingScreenFragment()
                        fragment.arguments = bundleOf("ARG_SCREEN_TYPE" to item)
                        OnboardingViewPagerItem(
                            fragment = fragment,
                            index = index,
                            adSpec = null,
                            keySpec = null,
                        )
                    }

                    else -> error("No type declare for ${item::class.java.simpleName}")
                }
            }
        }

    /**
     * Handle final page done action - open main activity
     */
    override fun onPagesReady() {
        // Log onboarding flow complete
        AnalyticsHolder.analytics?.a(null, "complete_ob_flow")

        // Reset flow and navigate to main
        val flow = OnboardingFlowHolder.instance
        // Called on the shared OnboardingFlowHolder instance, whose flow() also supplies the
        // language code read below.
        flow.flow().reset()

        // Launch main activity with selected language code
        val firstLaunchExtras = intent.extras ?: Bundle()
        val callback = AppRuntime.instance

        // The activity's launch extras are reused when present, so whatever was passed in is
        // forwarded to main along with the language code; a new Bundle is used when there are
        // none.
        firstLaunchExtras.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            flow.flow().selectedLanguageCode(),
        )

        callback.openMain(this, firstLaunchExtras)
    }

    /**
     * The findViewById result is returned as non-null; setupViews has already ensured both ids
     * exist in the layout.
     */
    override fun getViewPager(): ViewPager = findViewById(R.id.viewPagerOnboarding)
    fun getDotsIndicator(): DotsIndicator = findViewById(R.id.indicatorPageOnboarding)

    override fun getLayoutResId(): Int {
        // Reading the config initializes it before the layout is inflated
        pageData
        return 2131558469
    }


    companion object {
        const val INITIAL_PAGE_INDEX = 0

    }
}
