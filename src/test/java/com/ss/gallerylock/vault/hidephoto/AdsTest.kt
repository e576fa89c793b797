/*
 * Robolectric tests of the app-open ad that AppOpenManager shows when the app comes back to the
 * foreground, of its guards and test-unit warning, and of ad revenue, interstitial click caps and
 * push notifications. noAdLeft resets the manager singleton, its static showing flag and billing
 * state before and after every test. open starts a screen whose resume asks for an app-open ad.
 * leaveAndReturn moves that screen and the process lifecycle registry through stop and start by
 * hand. Interstitials are loaded and shown through coroutines launched in the activity's
 * lifecycleScope, and their click counts are read from shared preferences.
 */
package com.ss.gallerylock.vault.hidephoto

import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adholder.InterstitialHolder
import app.ads3.InterstitialCallback
import app.ads3.loadAdTimeout
import app.ads3.showAdBlock
import androidx.test.core.app.ApplicationProvider
import app.appopen.AppOpenManager
import app.core2.BillingManager
import com.adjust.sdk.Adjust
import com.elrino.billing.ui.VslBillingActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.StandIn
import com.google.firebase.messaging.RemoteMessage
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import com.ss.gallerylock.vault.hidephoto.ob.utils.MyFirebaseMessagingService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The app-open ad on a return to the app, its guards and warning, push messages, ad revenue. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = AppOpenManager.getInstance()
    /**
     * Casting to LifecycleRegistry lets the tests send process ON_STOP and ON_START events
     * themselves; the getter is evaluated on every use.
     */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    @Before
    @After
    fun noAdLeft() {
        StandIn.fills = 0
        BillingManager.getInstance().isPurchased = false
        manager.normalAd = null
        manager.loadingAd = false
        manager.loadingDialog = null
        manager.disableResumeOnce = false
        // The warning test replaces the resume unit with one from test_ad_units, so every test
        // starts again from this id.
        manager.resumeAdUnitId = "ca-app-pub-0000000000000000/0000000033"
        // adShowing is a static flag of AppOpenManager rather than a field of the instance, so it
        // is reset on its own.
        AppOpenManager.adShowing = false
    }

    /**
     * Runs every main-looper task that is due now, without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens a screen of the app; its resume asks for an app-open ad, which finds a fill when [fill]. */
    private fun open(fill: Boolean): ActivityController<PermissionActivity> {
        // Setting exactly one fill lets only the resume's first app-open request find an ad.
        StandIn.fills = if (fill) 1 else 0
        return Robolectric.buildActivity(PermissionActivity::class.java).setup().also { idle() }
    }

    /** The user leaves the app and comes back to the same screen. */
    private fun leaveAndReturn(screen: ActivityController<*>) {
        // The screen stops before the process ON_STOP, and it restarts and starts before the
        // process ON_START, which is the order in which Android reports an app leaving and
        // returning.
        screen.pause().stop()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        screen.restart().start()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @Test
    fun returningToTheAppShowsTheLoadedAppOpenAdBehindItsDialogThenClosesBoth() {
        // A resume with no fill asks again on the next resume: the failed load let go of loadingAd.
        val screen = open(fill = false)
        // After a load with no fill, loadingAd is false and no ad is held, so the next resume may
        // ask again.
        assertFalse(manager.loadingAd)
        assertNull(manager.normalAd)
        StandIn.fills = 1
        // Pause and resume trigger a new app-open request, which takes the one fill just set.
        screen.pause().resume()
        idle()
        val ad = manager.normalAd!!
        // Its paid event reaches the revenue tracker and Adjust.
        Adjust.revenues.clear()
        // The AdValue is in micros: 25,000 micros of USD is 0.025, the revenue that must reach
        // Adjust.
        ad.onPaidEventListener.onPaidEvent(AdValue(1, "USD", 25_000))
        assertEquals(0.025, Adjust.revenues.single().revenue!!, 1e-9)
        assertEquals(manager.resumeAdUnitId, Adjust.revenues.single().adRevenueUnit)
        leaveAndReturn(screen)
        // On the return the manager shows a dialog, marks an ad as showing and hands over its held
        // ad, leaving normalAd null.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(AppOpenManager.adShowing)
        assertNull(manager.normalAd)
        // Running the pending main-thread tasks lets the ad's close go through; no clock advance
        // is needed for it.
        idle()
        // The ad was closed: the dialog goes and the next return may show a new ad.
        assertFalse(dialog.isShowing)
        assertFalse(AppOpenManager.adShowing)
    }

    @Test
    fun noAppOpenAdForAPremiumUserOnTheDisabledPaywallOrOnTheReturnSkippedOnce() {
        val screen = open(fill = true)
        assertNotNull(manager.normalAd)
        // For a premium user the return shows nothing, so the loaded ad is still held.
        BillingManager.getInstance().isPurchased = true
        leaveAndReturn(screen)
        assertNotNull(manager.normalAd)
        BillingManager.getInstance().isPurchased = false
        // The one-time skip is consumed by the next return, which leaves the ad unused and clears
        // the flag.
        manager.disableResumeOnce = true
        leaveAndReturn(screen)
        assertNotNull(manager.normalAd)
        assertFalse(manager.disableResumeOnce)
        // The paywall turns the ad off for itself.
        val paywall = Robolectric.buildActivity(VslBillingActivity::class.java).setup()
        leaveAndReturn(paywall)
        assertNotNull(manager.normalAd)
        // Any other screen shows it.
        leaveAndReturn(screen)
        // Returning to the plain screen shows the ad, which takes it from the manager.
        assertNull(manager.normalAd)
    }

    @Test
    fun aTestAdUnitInUsePostsAWarningNotification() {
        // Takes the first entry of the app's test_ad_units array as the resume unit.
        manager.resumeAdUnitId = app.resources.getStringArray(R.array.test_ad_units)[0]
        open(fill = false)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Opening the screen posts exactly one notification, and single fails if there are none or
        // several.
        val warning = notifications.allNotifications.single()
        assertEquals("warning_ads", warning.channelId)
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("warning_ads"))
        assertEquals("Found test ad id", shadowOf(warning).contentTitle)
        assertEquals("AppResume Ads: " + manager.resumeAdUnitId, shadowOf(warning).contentText)
    }

    @Test
    fun eachScreensPauseAndResumeReachAdjust() {
        val screen = open(fill = false)
        assertTrue(Adjust.resumed)
        screen.pause()
        assertFalse(Adjust.resumed)
        screen.resume()
        assertTrue(Adjust.resumed)
    }

    @Test
    fun aPushMessageBecomesANotificationWhoseTapOpensTheSplash() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The message is built from a Bundle whose gcm.notification keys carry the title and body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.notification.title", "Your vault")
            putString("gcm.notification.body", "Three new break-in photos")
        }))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The service posts the notification with id 1.
        val posted = notifications.getNotification(1)
        assertEquals("Your vault", shadowOf(posted).contentTitle)
        assertEquals("Three new break-in photos", shadowOf(posted).contentText)
        // savedIntent is the Intent held by the notification's PendingIntent, the one a tap would
        // start.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(T4SplashActivity::class.java.name, tap.component!!.className)
        // A message without a title falls back to the app's name and replaces the last one.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.notification.body", "Hi") }))
        assertEquals("Photo Collage - Photo Editor", shadowOf(notifications.getNotification(1)).contentTitle)
        // Both messages used id 1, so only one notification remains.
        assertEquals(1, notifications.size())
    }

    /** Loads an interstitial of [unit] as the splash does. */
    private fun load(screen: AppCompatActivity, unit: String): InterstitialHolder? {
        // If the launched coroutine has not finished during idle, ad stays null, and callers' !!
        // then fails the test.
        var ad: InterstitialHolder? = null
        screen.lifecycleScope.launch { ad = loadAdTimeout(screen, unit) }
        idle()
        return ad
    }

    private fun show(screen: AppCompatActivity, ad: InterstitialHolder) {
        // Advancing the clock one second lets tasks the show posts with a delay run before the
        // test goes on.
        screen.lifecycleScope.launch { showAdBlock(screen, ad, InterstitialCallback({}, {}, {}, screen, ad, {})) }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    @Test
    fun interstitialClicksAreCountedPerUnitAndStopItsAdsUntilADayHasPassed() {
        val screen = open(fill = false).get()
        // Click counts and the first-show time are kept in these shared preferences; mode 0 is
        // MODE_PRIVATE.
        val counts = app.getSharedPreferences("setting_admod.pref", 0)
        StandIn.fills = 1
        val holder = load(screen, "unit-a")!!
        val ad = holder.interstitialAd!!
        show(screen, holder)
        // Each click on the ad counts for its unit.
        ad.fullScreenContentCallback!!.onAdClicked()
        assertEquals(1, counts.getInt("unit-a", 0))
        // Ninety-nine more clicks bring unit-a to 100 for the day.
        repeat(99) { ad.fullScreenContentCallback!!.onAdClicked() }
        // At 100 clicks today the unit asks for no more ads.
        StandIn.fills = 1
        assertNull(load(screen, "unit-a")!!.interstitialAd)
        // A day after the first show, the next show clears the counts and the unit loads again.
        val firstShow = counts.getLong("KEY_FIRST_TIME", 0)
        assertTrue(firstShow > 0)
        // Subtracting 86,400,000 ms, which is 24 hours, makes the first show a day old.
        counts.edit().putLong("KEY_FIRST_TIME", firstShow - 86_400_000).apply()
        // Showing a different unit is enough to trigger the daily reset of every unit's count.
        show(screen, load(screen, "unit-b")!!)
        assertEquals(0, counts.getInt("unit-a", 0))
        StandIn.fills = 1
        assertNotNull(load(screen, "unit-a")!!.interstitialAd)
    }

    @Test
    fun aForcedInterstitialWhileTheAppIsInTheBackgroundGoesOnWithoutIt() {
        val screen = open(fill = false).get()
        StandIn.fills = 1
        val holder = load(screen, "unit-a")!!
        // The process is sent to the background before the show begins.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        var next = false
        screen.lifecycleScope.launch { showAdBlock(screen, holder, InterstitialCallback({ next = true }, {}, {}, screen, holder, {})) }
        idle()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // The show's first callback ran while the app was in the background, so the caller went
        // on.
        assertTrue(next)
    }
}
