/*
 * Robolectric tests of the four-page onboarding shown at first open. The first test marks the
 * language step done, stores a language code and registers a SplashRouter as the ad manager's
 * callback. It then presses each page's next button in turn and checks the analytics events, the
 * first-open flag, the start of PermissionActivity and the saved language. The second test runs
 * unpurchased and lets simulated time pass, then checks that the native ad slots and the
 * full-screen page stay gone.
 */
package com.ss.gallerylock.vault.hidephoto

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.firstopen.FirstOpenConfig
import app.splash.SplashRouter
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import vsl.template4.sdk.AdManager

@RunWith(RobolectricTestRunner::class)
class FirstOpenOnboardingTest {
    @Test
    fun nextGoesThroughTheFourPagesAndTheLastEndsTheFirstOpenAtThePermissionScreen() {
        FirebaseAnalytics.events.clear()
        FirstOpenConfig.markLanguageSelected()
        FirstOpenConfig.saveLanguageCode("fr")
        // The splash registers the hand-over to the vault.
        AdManager.callback = SplashRouter(Any(), 0)
        val onboarding = Robolectric.buildActivity(VslTemplate4OnboardingActivity::class.java).setup().get()
        val pager = onboarding.getViewPager()
        // The pager and the dot indicator must agree on four pages.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, (onboarding.dotsIndicator.getChildAt(0) as android.view.ViewGroup).childCount)
        // Page 2 has a button with id btnNext, not btnNextOnboarding, so the loop pairs each page
        // index with the id that page has.
        for ((page, button) in listOf(0 to R.id.btnNextOnboarding, 1 to R.id.btnNextOnboarding, 2 to R.id.btnNext, 3 to R.id.btnNextOnboarding)) {
            assertEquals(page, pager.currentItem)
            // The main looper idles on both sides of the click, so posted work settles before the
            // view is looked up and before the next page index is asserted.
            ShadowLooper.idleMainLooper()
            onboarding.pages[page].fragment.requireView().findViewById<View>(button)!!.performClick()
            ShadowLooper.idleMainLooper()
        }
        assertTrue(FirebaseAnalytics.events.containsAll(listOf("ob1_view", "ob1_complete", "ob2_view", "ob3_view", "ob4_view", "complete_ob_flow")))
        assertFalse(FirstOpenConfig.shouldShowOnboarding())
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, next.component!!.className)
        assertTrue(onboarding.isFinishing)
        // The code saved as fr at the start must be found under KEY_SELECTED_LANGUAGE once the
        // flow ends.
        assertEquals("fr", app.prefs.AdPreferences.getInstance().prefs.getString("KEY_SELECTED_LANGUAGE", null))
    }

    @Test
    fun withoutAFillTheNativeSlotsHideAndTheFullScreenPageStaysHidden() {
        app.core2.BillingManager.getInstance().isPurchased = false
        FirstOpenConfig.markLanguageSelected()
        val onboarding = Robolectric.buildActivity(VslTemplate4OnboardingActivity::class.java).setup().get()
        // Three one-second steps of main-looper time let the ad loads end without a fill before
        // the slots are checked.
        repeat(3) { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) }
        val first = onboarding.pages[0].fragment.requireView()
        assertEquals(View.GONE, first.findViewById<View>(R.id.shimmer_container_native)!!.visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.nativeAdView)!!.visibility)
        onboarding.getViewPager().currentItem = 2
        repeat(3) { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) }
        // On page 2 the whole fragment view is GONE, not only an ad slot inside it.
        assertEquals(View.GONE, onboarding.pages[2].fragment.requireView().visibility)
    }
}
