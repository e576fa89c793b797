/*
 * Runs one of several parameterless actions chosen by an integer id, casting a shared untyped
 * receiver to whatever type that action needs. Onboarding pager fragments use it to find their
 * page's native ad helper by their position among the pager's children. The full-screen ad
 * fragment falls back to building its own ad view. Other ids open the billing screen, finish the
 * language picker by saving the chosen code and routing onward, read a screen config from fragment
 * arguments, or run a wrapped function.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config2.NativeAdLayoutConfig
import app.firstopen.FirstOpenConfig
import app.firstopen.language.LanguageSelectionActivity
import app.onboarding2.NativeAdFullScreenFragment
import app.onboarding2.OnboardingPageFragment
import app.onboarding2.OnboardingPagerBase
import app.onboarding4.BaseOnboardingFragment
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.ui.tools.VslToolsActivity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import vsl.template4.sdk.AdManager

/** Runs one of several lambda bodies, selected by [id], against [receiver]. */
class ViewModelFactoryLambda(val receiver: Any?, val id: Int) : () -> Any? {

    /**
     * Returns Unit for every id except 2, 3 and 21, which return a page's ad helper, an ad helper
     * or fresh ad view, and a layout config respectively.
     */
    override fun invoke(): Any? {
        // Any other id takes the final branch. Each branch casts receiver to its own type
        // and throws ClassCastException if the type is wrong.
        return when (id) {
            0 -> {
                // template 1-3 code (out of the build): see ViewModelFactoryLambda.cut.kt
                Unit
            }
            1 -> {
                val onboardingPagerBase = receiver as OnboardingPagerBase
                // Readiness is reported before finish, so it runs while the pager activity is
                // still alive.
                onboardingPagerBase.onPagesReady()
                onboardingPagerBase.finish()
                Unit
            }
            2 -> {
                val onboardingPageFragment = receiver as OnboardingPageFragment
                val onboardingPager = onboardingPageFragment.parentOnboarding as OnboardingPagerBase
                val pagerAdapter = onboardingPager.pagerAdapter
                // The child position is used directly as an index into the adapter's pages, so
                // child order must match page order; the third child, for example, reads pages[2].
                val pageIndex = onboardingPager.indexOfChild(onboardingPageFragment)
                pagerAdapter.pages[pageIndex].nativeAdHelper
            }
            3 -> {
                val nativeAdFullScreenFragment = receiver as NativeAdFullScreenFragment
                val onboardingPager = nativeAdFullScreenFragment.parentOnboarding as OnboardingPagerBase
                val pagerAdapter = onboardingPager.pagerAdapter
                val pageIndex = onboardingPager.indexOfChild(nativeAdFullScreenFragment)
                val nativeAdHelper = pagerAdapter.pages[pageIndex].nativeAdHelper
                // A null helper means the page has none yet, so the fragment builds an ad view
                // itself and the caller receives that instead.
                nativeAdHelper ?: nativeAdFullScreenFragment.createAdView()
            }
            8 -> {
                // template 1-3 code (out of the build): see ViewModelFactoryLambda.cut.kt
                Unit
            }
            10 -> {
                // template 1-3 code (out of the build): see ViewModelFactoryLambda.cut.kt
                Unit
            }
            11 -> {
                // template 1-3 code (out of the build): see ViewModelFactoryLambda.cut.kt
                Unit
            }
            12 -> {
                val context: Context = receiver as VslToolsActivity
                val intent = Intent(context, VslBillingActivity::class.java)
                // Tags the billing launch with the source value "home".
                intent.putExtra("source", "home")
                context.startActivity(intent)
                Unit
            }
            // Ids 13 through 17 all run the wrapped function and discard its result.
            13 -> {
                (receiver as () -> Any?).invoke()
                Unit
            }
            14 -> {
                (receiver as () -> Any?).invoke()
                Unit
            }
            15 -> {
                (receiver as () -> Any?).invoke()
                Unit
            }
            16 -> {
                (receiver as () -> Any?).invoke()
                Unit
            }
            17 -> {
                (receiver as () -> Any?).invoke()
                Unit
            }
            // Delegates to another instance of this class, whose own id decides the action; its
            // result is dropped.
            18 -> {
                (receiver as ViewModelFactoryLambda).invoke()
                Unit
            }
            19 -> {
                val languageSelectionActivity = receiver as LanguageSelectionActivity
                languageSelectionActivity.onLanguageListReady()
                val sharedDataManager = FirstOpenConfig
                // The language step is marked done before the code is saved and before the routing
                // check below reads the config.
                sharedDataManager.markLanguageSelected()
                val preferences = sharedDataManager
                val uiState = languageSelectionActivity.uiStateFlow.value
                val languageSelected = uiState.selectedLanguage
                // The !! throws NullPointerException if the current UI state holds no selected
                // language.
                preferences.saveLanguageCode(languageSelected!!.languageCode)
                // Routes to the onboarding screen when the config still wants it, otherwise
                // straight to the main screen.
                if (sharedDataManager.shouldShowOnboarding()) {
                    languageSelectionActivity.startActivity(
                        Intent(languageSelectionActivity, VslTemplate4OnboardingActivity::class.java)
                    )
                } else {
                    // Reuses the launching intent's extras when present, so they reach the main
                    // screen along with the stored language code.
                    val extras = languageSelectionActivity.intent.extras ?: Bundle()
                    extras.putString("ARG_KEY_SELECTED_LANGUAGE_CODE", sharedDataManager.selectedLanguageCode())
                    AdManager.openMain(languageSelectionActivity, extras)
                }
                // The picker finishes on both paths, so returning from the next screen does not
                // reopen it.
                languageSelectionActivity.finish()
                Unit
            }
            21 -> {
                val baseOnboardingFragment = receiver as BaseOnboardingFragment
                val arguments5 = baseOnboardingFragment.arguments
                // A missing arguments bundle and an absent ARG_SCREEN_TYPE entry both fall through
                // to the same IllegalArgumentException.
                if (arguments5 != null) {
                    val nativeAdLayoutConfig5 = arguments5.getParcelable<NativeAdLayoutConfig>("ARG_SCREEN_TYPE")
                    if (nativeAdLayoutConfig5 != null) {
                        return nativeAdLayoutConfig5
                    }
                }
                throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
            }
            else -> {
                // template 1-3 code (out of the build): see ViewModelFactoryLambda.cut.kt
                Unit
            }
        }
    }
}
