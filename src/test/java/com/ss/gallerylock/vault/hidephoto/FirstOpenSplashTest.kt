/*
 * Robolectric tests of the first-open splash and the screen it routes to: the language screen, the
 * onboarding, PermissionActivity or the PIN unlock, depending on first-open state and preferences.
 * setUp marks billing ready and unpurchased, turns ad ids off, clears recorded events and blanks
 * three remote keys, so each test starts from the defaults. startSplash launches the launcher
 * intent and steps time until an activity is started. The other tests drive the paywall listener,
 * the native splash screen, the logo taps and the splash's ad choice directly.
 */
package com.ss.gallerylock.vault.hidephoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.core2.BillingManager
import app.firstopen.FirstOpenConfig
import app.flags.NewSplashFlowKey
import app.flags.PrefsKeys
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import sdk.SdkInitManager

@RunWith(RobolectricTestRunner::class)
class FirstOpenSplashTest {
    /**
     * A getter, so each use fetches the application context of the test that is running.
     */
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Billing setup has finished, so the splash does not wait out its five seconds.
        BillingManager.getInstance().isIapReady = true
        BillingManager.getInstance().isPurchased = false
        SdkInitManager.showAdId = false
        FirebaseAnalytics.events.clear()
        // Remote values of an earlier test are taken back: an empty value keeps the defaults.
        for (key in listOf("list_language", NewSplashFlowKey.key, "show_102_spl_a_inter")) {
            FirebaseRemoteConfig.getInstance().setValue(key, "")
        }
    }

    /** Starts the launcher and lets the splash run; returns the screen it opened. */
    private fun startSplash(): Intent? {
        val launcher = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        // Built from the package's launcher intent, as the system would start it.
        val splash = Robolectric.buildActivity(T4SplashActivity::class.java, launcher).setup().get()
        // Up to 200 rounds of 5 ms real sleep plus 50 ms of looper time, about 10 s simulated, so
        // that background work and posted callbacks both progress; null if nothing is started by
        // then.
        repeat(200) {
            Thread.sleep(5)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            shadowOf(ctx as android.app.Application).nextStartedActivity?.let {
                // Once any next screen has been started, the splash itself must already be
                // finishing.
                assertTrue(splash.isFinishing)
                return it
            }
        }
        return null
    }

    @Test
    fun coldStartShowsTheSplashCopiesRemoteConfigAndOpensTheLanguageScreen() {
        FirebaseRemoteConfig.getInstance().setValue("list_language", "fr,en-US,hi,de")
        val next = startSplash()!!
        assertEquals(VslTemplate4Language11Activity::class.java.name, next.component!!.className)
        // The remote value is copied into the app's preferences unchanged.
        assertEquals("fr,en-US,hi,de", PrefsKeys.getPreferences().getString("list_language", null))
        assertTrue(FirebaseAnalytics.events.containsAll(listOf("splash_view", "splash_complete")))
    }

    @Test
    fun pendingOnboardingOpensTheOnboarding() {
        FirstOpenConfig.markLanguageSelected()
        val next = startSplash()!!
        assertEquals(VslTemplate4OnboardingActivity::class.java.name, next.component!!.className)
    }

    @Test
    @Config(shadows = [PinGateTest.AllFiles::class])
    fun anOldUserGoesStraightToTheVaultUnlock() {
        FirstOpenConfig.markLanguageSelected()
        FirstOpenConfig.reset()
        ctx.getSharedPreferences("welcome", Context.MODE_PRIVATE).edit().putBoolean("IsFirstTimeLaunch", false).apply()
        // Unlike the next test, the welcome flag is false, the camera is granted, all-files access
        // is allowed and the oneTime marker is saved, and the route ends at PrivateActivity
        // instead of PermissionActivity.
        shadowOf(ctx as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        PinGateTest.AllFiles.allowed = true
        // The PIN was set on the first start.
        app.encoding.PrefsHelper.putString(ctx, "oneTime", "1")
        val next = startSplash()!!
        assertEquals(PrivateActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aFirstLaunchOfTheVaultAsksForPermissions() {
        FirstOpenConfig.markLanguageSelected()
        FirstOpenConfig.reset()
        // None of the previous test's flags, grants or PIN marker are set here, so the route ends
        // at the permission screen.
        val next = startSplash()!!
        assertEquals(PermissionActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun thePaywallLeadsBackIntoTheFlowBySource() {
        val splash = Robolectric.buildActivity(T4SplashActivity::class.java).setup().get()
        // The listener is expected to be set once the splash is built; a confirmed inter_lfo
        // source leads to the language screen.
        app.config.VslConfig.listener!!.onSourceConfirmed("inter_lfo")
        assertEquals(VslTemplate4Language11Activity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        FirstOpenConfig.markLanguageSelected()
        // After markLanguageSelected, the same source, skipped this time, leads to the onboarding
        // instead.
        app.config.VslConfig.listener!!.onSourceSkipped("inter_lfo")
        assertEquals(VslTemplate4OnboardingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNativeSplashShowsItsHintAfterTheDelayAndCloseGoesOn() {
        app.splash2.initAdConfig()
        val native = Robolectric.buildActivity(com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity::class.java).setup().get()
        val hint = native.findViewById<android.view.View>(R.id.tvHintAdsLoading)!!
        assertFalse(hint.isShown)
        // The hint is hidden when the screen is created and shown after three seconds of looper
        // time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(hint.isShown)
        native.findViewById<android.view.View>(R.id.btnClose)!!.performClick()
        assertEquals(VslTemplate4Language11Activity::class.java.name, shadowOf(native).nextStartedActivity.component!!.className)
        assertTrue(native.isFinishing)
    }

    @Test
    fun fiveTapsOnTheLogoTurnOnShowingTheAdIds() {
        val splash = Robolectric.buildActivity(T4SplashActivity::class.java).setup().get()
        val logo = splash.findViewById<ImageView>(R.id.ivVpn)!!
        // Four taps leave ad ids off; the fifth turns them on and shows the show_id toast.
        repeat(4) { logo.performClick() }
        assertFalse(SdkInitManager.showAdId)
        logo.performClick()
        assertTrue(SdkInitManager.showAdId)
        assertEquals(splash.getString(R.string.show_id), ShadowToast.getTextOfLatestToast())
    }

    /** Runs the splash's ad choice on the main thread, whose looper delivers the ad callbacks. */
    private fun loadSplashAds(splash: T4SplashActivity): Any? {
        // async on Dispatchers.Main only queues the call on the main looper, which runs when the
        // test idles it, so the loop below steps 100 ms at a time until the result is complete.
        val result = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.Main) { T4SplashActivity.loadSplashAds(splash) }
        while (!result.isCompleted) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // getCompleted is valid only after isCompleted is true, which the loop ensures.
        return result.getCompleted()
    }

    @Test
    fun theSplashAdFollowsTheRemoteKeysAndTheUsersAge() {
        val splash = Robolectric.buildActivity(T4SplashActivity::class.java).setup().get()
        app.splash2.initAdConfig()
        // A new user with the new splash flow on gets the interstitial; its load finds no fill.
        assertEquals(null, loadSplashAds(splash))
        // With the flow and the plain splash interstitial off, no splash ad is asked for at all.
        FirebaseRemoteConfig.getInstance().setValue(NewSplashFlowKey.key, "false")
        FirebaseRemoteConfig.getInstance().setValue("show_102_spl_a_inter", "false")
        // Setting the remote values is followed by saveToPreferences, which copies them into
        // stored preferences before the ad choice runs again.
        PrefsKeys.saveToPreferences(FirebaseRemoteConfig.getInstance(), NewSplashFlowKey)
        PrefsKeys.saveToPreferences(FirebaseRemoteConfig.getInstance(), app.flags.Show102SplAInter.flag)
        loadSplashAds(splash)
        // With both keys off, no ad is requested and the failed flag is set.
        assertTrue(splash.loadFailedFlag.get())
        // A premium user never loads a splash ad.
        BillingManager.getInstance().isPurchased = true
        // The flag is cleared first, so the premium run proves that it stays false.
        splash.loadFailedFlag.set(false)
        assertEquals(null, loadSplashAds(splash))
        assertFalse(splash.loadFailedFlag.get())
        // Reset because BillingManager.getInstance hands back a shared instance that later tests
        // also read.
        BillingManager.getInstance().isPurchased = false
    }
}
