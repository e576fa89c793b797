package com.elrino.firstopen.vsltemplate4.onboarding

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.adconfig.AdConfigFactory
import app.ads.request.AdSpec
import app.ads3.AdUnitIdPair
import app.config2.PreloadConfig
import app.firstopen.FirstOpenConfig
import app.flags.LayoutNativeAdsOnb2
import app.flags.LayoutNativeAdsOnb4
import app.flags.PrefsKeys
import app.onboarding.Template4OnboardingFragment
import app.onboarding2.OnboardingPagerBase
import app.splash2.initAdConfig
import app.tracking.AnalyticsHolder
import com.ss.gallerylock.vault.hidephoto.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import onboarding.ad.OnboardingAdFragment
import onboarding.pager.OnboardingViewPagerItem
import onboarding.second.SecondOnboardingFragment
import preload.AppContext
import vsl.template4.sdk.AdManager

/** The onboarding of template 4: its four pages with dots; the last page's Next ends the first open. */
class VslTemplate4OnboardingActivity : OnboardingPagerBase() {
    /**
     * Throws if the layout has no indicatorPageOnboarding view.
     */
    val dotsIndicator: DotsIndicator get() = findViewById(R.id.indicatorPageOnboarding)!!

    /** The pages in the order of the onboarding config: OB1, OB2, the full-screen native OB3, OB4. */
    override val pages: ArrayList<OnboardingViewPagerItem> by lazy {
        // One page per config item. The fragment is chosen by position, and every index from 3 up
        // gets Template4OnboardingFragment.
        AdManager.config.onboardingConfig.listOnboarding.mapIndexedTo(ArrayList()) { index, item ->
            val fragment = when (index) {
                0 -> VslTemplate4Onboarding1Fragment()
                1 -> SecondOnboardingFragment()
                2 -> OnboardingAdFragment()
                else -> Template4OnboardingFragment()
            }
            // bundleOf throws IllegalArgumentException unless the item is a type a Bundle can
            // hold.
            fragment.arguments = bundleOf("ARG_SCREEN_TYPE" to item)
            val adSpec = pageAd(index, item)
            // The index is also the page id. A page without an ad spec gets no ad page.
            OnboardingViewPagerItem(fragment, index.toLong(), adSpec, adSpec?.let { createPage(it) })
        }
    }

    /** A page's native ad: OB1 takes a preloaded floor, else all price; OB2 and OB4 their high floor then all price. */
    private fun pageAd(index: Int, item: PreloadConfig): AdSpec? {
        val ids = item.nativeAd.nativeAdConfig
        return when (index) {
            0 -> {
                // The floors are tried in this order and the first preloaded one wins; with none
                // preloaded, OB1 falls back to ALL_PRICE.
                val key = listOf("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                    .firstOrNull { AppContext.isPreloaded(it) } ?: "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE"
                val spec = AdConfigFactory.forKey(key)
                AdSpec(spec.adUnitId, spec.type, spec.preloadKey, PrefsKeys.isNativeOnboarding1Enabled())
            }
            // The native config needs at least two ids, or ids[1] throws
            // IndexOutOfBoundsException.
            1 -> AdSpec(AdUnitIdPair(ids[0], ids[1]), item.nativeAd.resolveLayoutId(PrefsKeys.layoutType(LayoutNativeAdsOnb2.flag)), "", PrefsKeys.isNativeOnboarding2Enabled())
            // Same as OB2, with OB4's layout flag and enable switch.
            3 -> AdSpec(AdUnitIdPair(ids[0], ids[1]), item.nativeAd.resolveLayoutId(PrefsKeys.layoutType(LayoutNativeAdsOnb4.flag)), "", PrefsKeys.isNativeOnboarding4Enabled())
            else -> null
        }
    }

    override fun createFactory(): Any {
        // Started without the splash in this process, the ad configuration is set up first.
        if (!AdManager.initialized) initAdConfig()
        // The returned config is what the pager base builds from, so it must exist before the
        // pages are read.
        return AdManager.config
    }

    override fun getLayoutResId() = R.layout.activity_onboarding

    override fun getViewPager(): ViewPager = findViewById(R.id.viewPagerOnboarding)!!

    override fun setupPager(savedInstanceState: Bundle?) {
        super.setupPager(savedInstanceState)
        // Attached after super.setupPager so the dots bind to the configured pager.
        dotsIndicator.setViewPager(getViewPager())
    }

    /** The pages are done: onboarding is marked shown and the app opens with the chosen language. */
    override fun onPagesReady() {
        AnalyticsHolder.analytics?.logEvent("complete_ob_flow", null)
        // Whatever the launch intent carried goes on to the main screen; with no extras a fresh
        // Bundle is used.
        val extras = intent.extras ?: Bundle()
        extras.putString("ARG_KEY_SELECTED_LANGUAGE_CODE", FirstOpenConfig.selectedLanguageCode())
        AdManager.openMain(this, extras)
    }

    fun launchMainScreen() {
        // Unlike onPagesReady alone, this also closes the onboarding, so Back does not return to
        // it.
        onPagesReady()
        finish()
    }

    companion object {
        /** Read by app/ads3/SwitchSupplier before it hands out the ad config. */
        @JvmField
        var requestCode = 0
    }
}
