/*
 * Drives the onboarding pager. The registry's onboarding config gives the layout and one page per
 * item: native-ad items get an ad spec keyed by their index, and other screen items get a
 * full-screen fragment with no spec. When the pages are done, it logs completion, finishes the
 * onboarding navigation and starts the next registered screen with the selected language code
 * added to the extras.
 */
package com.elrino.firstopen.vsltemplate2.onboarding

import adspecfactory.AdSpecFactory
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.bumptech.glide.AnalyticsHolder
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import navigation.Navigation
import app.onboarding2.OnboardingPagerBase
import app.onboarding.ad.FullScreenAdOnboardingFragment
import app.onboarding.ad.NativeAdOnboardingFragment
import onboardingnavigation.OnboardingNavigation
import onboarding.pager.OnboardingViewPagerItem
import preload.AdPreloadManager
import registry.AppScreenRegistry
import screenconfig.NativeAdLayoutConfig
import screenconfig.OnboardingConfig
import screenconfig.ScreenTypeArg

class VslTemplate2OnboardingActivity : OnboardingPagerBase() {

    /**
     * Read from the registry on first use and kept for the activity's life, so the layout and
     * pages come from the same config.
     */
    private val onboardingConfig: OnboardingConfig
            by lazy { AppScreenRegistry.getConfig().onboarding }

    override fun getLayoutResId(): Int = onboardingConfig.layoutId

    override fun getNavigation(): OnboardingNavigation = Navigation.getOnboardingNavigation()

    override val pages: ArrayList<OnboardingViewPagerItem>
        get() {
            // Builds a new list and new fragments on every read; each page's index is also its ad
            // position and preload key, so item 2 gets position 2 and AdPreloadManager.keyFor(2).
            return arrayListOf<OnboardingViewPagerItem>().apply {
                onboardingConfig.items.mapIndexedTo(this) { index, screenTypeArg ->
                    when (screenTypeArg) {
                        is NativeAdLayoutConfig -> {
                            val adUnitIds = screenTypeArg.adConfig.ids
                            val adSpec = AdSpecFactory.create(index, AdPreloadManager.keyFor(index), adUnitIds)
                            val fragment = NativeAdOnboardingFragment().apply {
                                arguments = bundleOf("ARG_SCREEN_TYPE" to screenTypeArg)
                            }
                            OnboardingViewPagerItem(
                                fragment, index, adSpec, createPage(adSpec),
                            )
                        }

                        is ScreenTypeArg -> {
                            val fragment = FullScreenAdOnboardingFragment().apply {
                                arguments = bundleOf("ARG_SCREEN_TYPE" to screenTypeArg)
                            }
                            OnboardingViewPagerItem(fragment, index, null, null)
                        }

                        else -> error("No type declare for ${screenTypeArg::class.java.simpleName}")
                    }
                }
            }
        }

    override fun getViewPager(): ViewPager = findViewById(R.id.viewPagerOnboarding)

    fun getDotsIndicator(): DotsIndicator = findViewById(R.id.indicatorPageOnboarding)

    override fun onPagesReady() {
        AnalyticsHolder.analytics?.logEvent("complete_ob_flow", null)
        Navigation.getOnboardingNavigation().finish()
        // Uses an empty bundle when the launching intent has no extras, so the language code is
        // always added.
        val extras = intent.extras ?: bundleOf()
        extras.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            Navigation.getOnboardingNavigation().getSelectedLanguageCode()
        )
        AppScreenRegistry.startNextScreen(this, extras)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Both views are checked before super.setupView, so a layout lacking either one fails with
        // a message naming the missing id.
        if (findViewById<View?>(R.id.viewPagerOnboarding) == null) {
            throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")
        }
        if (findViewById<View?>(R.id.indicatorPageOnboarding) == null) {
            throw IllegalArgumentException("Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml")
        }
        super.setupView(savedInstanceState)
        getDotsIndicator().setViewPager(getViewPager())
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
