/*
 * Builds the onboarding pager from the SDK onboarding config, one page per config entry. Native
 * pages get a native ad config and a page built from it; content pages get neither, and any other
 * entry type throws. setupPager checks that the pager and dots indicator exist before base setup,
 * then links them. When pages are done, onboarding is marked as shown and the main screen opens
 * with the intent extras plus the stored language code.
 */
package com.elrino.firstopen.vsltemplate1.onboarding

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import config.ContentOnboardingPage
import config.NativeOnboardingPage
import fragments.NativeOnboardingFragment
import app.onboarding3.OnboardingFragment
import layouts.NativeAdRegistry
import nativeads.NativeConfigFactory
import onboardingbase.BaseOnboardingActivity
import pager.OnboardingPageItem
import prefs.FirstOpenPreferences
import sdk.FirstOpenSdk
import storage.StorageLocator

class VslFOOnboardingActivity : BaseOnboardingActivity() {

    /**
     * Read on first access, then shared by getLayoutId and getPages.
     */
    private val onboardingConfig by lazy { FirstOpenSdk.getConfig().onboardingConfig }

    @LayoutRes
    override fun getLayoutId(): Int = onboardingConfig.layoutId

    override fun getStorage(): FirstOpenPreferences = StorageLocator.provider.get()

    override fun setupPager(savedInstanceState: Bundle?) {
        // Both views are checked before super.setupPager, so a layout missing either fails with a
        // message naming the id.
        if (findViewById<View>(R.id.viewPagerOnboarding) == null) {
            throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")
        }

        if (findViewById<View>(R.id.indicatorPageOnboarding) == null) {
            throw IllegalArgumentException("Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml")
        }
        super.setupPager(savedInstanceState)

        // Linked after base setup, so the indicator follows the pager this activity returns.
        getIndicator().attachTo(getViewPager())

    }

    override fun getPages(): ArrayList<OnboardingPageItem> {
        // index is the page's position in the config list, and the same value picks the registered
        // layout and is stored on the page item.
        return onboardingConfig.configs.mapIndexed { index, config ->
            when (config) {
                is NativeOnboardingPage -> {
                    val adContent = config.adContent.adUnitId
                    val nativeAdScreen = NativeConfigFactory.create(index, NativeAdRegistry.layoutForPage(index), adContent)
                    val fragment = NativeOnboardingFragment()
                    // bundleOf accepts only types a Bundle can hold, so the config object must be
                    // one of them or this throws.
                    fragment.arguments = bundleOf("ARG_SCREEN_TYPE" to config)
                    OnboardingPageItem(
                        fragment,
                        index,
                        nativeAdScreen,
                        createPage(nativeAdScreen)
                    )
                }

                is ContentOnboardingPage -> {
                    val fragment = OnboardingFragment()
                    fragment.arguments = bundleOf("ARG_SCREEN_TYPE" to config)
                    OnboardingPageItem(
                        fragment,
                        index,
                        null,
                        null
                    )
                }

                else -> error("No type declare for ${config::class.java.simpleName}")
            }
        }.toCollection(ArrayList())
    }

    override fun onPagesReady() {
        app.tracking.AnalyticsHolder.analytics?.a(null, "complete_ob_flow")
        // Marked as shown before the main screen is opened.
        StorageLocator.provider.get().markOnboardingShown()
        // Reuses the incoming extras so they reach the main screen; with none, an empty bundle is
        // used.
        val bundle = intent.extras ?: bundleOf()
        bundle.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            StorageLocator.provider.get().getLanguageCode()
        )
        FirstOpenSdk.openMainScreen(this@VslFOOnboardingActivity, bundle)
    }

    override fun getViewPager(): ViewPager {
        return findViewById(R.id.viewPagerOnboarding)
    }

    fun getIndicator(): DotsIndicator {
        return findViewById(R.id.indicatorPageOnboarding)
    }
}
