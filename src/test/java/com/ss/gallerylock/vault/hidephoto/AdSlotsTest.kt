/*
 * Robolectric tests of where ads appear: the splash banner, the native slots on the PIN pad and
 * the video picker, and the language screen's preloaded natives. The tests read StandIn.fills as
 * the number of coming ad requests that get an ad; a request that finds one lowers it. Each test
 * sets remote-config flags and billing state, builds activities and advances the main looper with
 * idle. noAdLeft resets the process-wide singletons on both sides of every test. noPreloads clears
 * the preload registry of AppContext by reflection, because that registry outlives a test.
 */
package com.ss.gallerylock.vault.hidephoto

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import ads.AdError2
import ads.LifecycleListener
import androidx.test.core.app.ApplicationProvider
import app.adholder.InterstitialHolder
import app.ads3.loadAdTimeout
import app.appopen.AppOpenManager
import app.ads2.ShowRequest
import app.banner.BannerAdController
import app.splash2.initAdConfig
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity
import kotlinx.coroutines.runBlocking
import preload.AppContext
import app.core2.BillingManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad slots: the splash banner, the vault's natives, the preloaded first-open natives. */
@RunWith(RobolectricTestRunner::class)
class AdSlotsTest {
    private val app: android.app.Application = ApplicationProvider.getApplicationContext()
    /**
     * Remote config and BillingManager are process-wide instances, which is why noAdLeft writes
     * them back before and after every test.
     */
    private val remote = FirebaseRemoteConfig.getInstance()

    /**
     * Resets state before and after each test: no fills, a user who has not bought and whose
     * billing is ready, the three remote keys written back, and no held app-open ad. No test sees
     * the ads or flags of the one before.
     */
    @Before
    @After
    fun noAdLeft() {
        StandIn.fills = 0
        BillingManager.getInstance().isPurchased = false
        BillingManager.getInstance().isIapReady = true
        for (key in listOf("splash_banner_change", "native_lock", "native_picker")) remote.setValue(key, "")
        AppOpenManager.getInstance().normalAd = null
    }

    /**
     * Splits ms into 50 ms looper steps; for example, 300 gives 6 steps, and anything under 50
     * gives none. Before each step it sleeps 2 ms of real time, so work that does not run on the
     * looper also gets wall-clock time to post back.
     */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        Thread.sleep(2)
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
    }

    /** The splash, once its banner's load has answered. */
    private fun splash(): T4SplashActivity = Robolectric.buildActivity(T4SplashActivity::class.java).setup().get().also { idle(300) }

    /**
     * Each call builds a new splash, so the slot reflects the fills and flags set at the moment of
     * the call.
     */
    private fun splashBanner() = splash().findViewById<FrameLayout>(R.id.flAdBanner)!!

    /** The consent update the splash makes, which lets the vault's old ad slots ask for ads. */
    private fun consent() = UserMessagingPlatform.getConsentInformation(app)
        .requestConsentInfoUpdate(null, ConsentRequestParameters.Builder().build(), {}, {})

    /** Forgets the first-open preloads of earlier tests (the registry lives as long as the process). */
    private fun noPreloads() {
        (AppContext::class.java.getDeclaredField("requested").apply { isAccessible = true }.get(AppContext) as MutableSet<*>).clear()
        // The requested set and the preloaded ads are both cleared; clearing only one would leave
        // keys that look requested or preloaded.
        AppContext.preloadedAds.clear()
    }

    @Test
    fun theRemoteFlagPutsABannerUnderTheSplashWhoseSlotHidesOnNoFill() {
        remote.setValue("splash_banner_change", "false")
        // With zero fills the banner's request finds no ad, and the slot is hidden.
        assertEquals(View.GONE, splashBanner().visibility)
        // The splash's resume asks for the app-open ad first, then the banner loads.
        StandIn.fills = 2
        // A second splash is built here and uses the two fills; the first splash has already
        // answered.
        val slot = splashBanner()
        assertEquals(View.VISIBLE, slot.visibility)
        // The loaded banner is checked as the slot's last child.
        assertTrue(slot.getChildAt(slot.childCount - 1) is AdView)
    }

    @Test
    fun thePinPadAndTheVideoPickerShowALoadedNativeAndHideTheirSlotOnNoFill() {
        // Without this consent update the PIN pad's and picker's slots would not ask for ads at
        // all, so their hidden state would prove nothing.
        consent()
        remote.setValue("native_lock", "true")
        val bare = Robolectric.buildActivity(SetPinLockActivity::class.java).setup().get().also { idle(100) }
        // The first PIN screen runs with zero fills, so its placeholder is gone and its native
        // template is not on screen.
        assertEquals(View.GONE, bare.findViewById<View>(R.id.ad_view_placeholder)!!.visibility)
        assertFalse(bare.findViewById<View>(R.id.my_template)!!.isShown)
        StandIn.fills = 1
        val filled = Robolectric.buildActivity(SetPinLockActivity::class.java).setup().get().also { idle(100) }
        assertTrue(filled.findViewById<View>(R.id.my_template)!!.isShown)

        remote.setValue("native_picker", "true")
        // MediaFake gives the picker two videos to list, so the screen builds fully before its ad
        // slot is checked.
        MediaFake.install()
        MediaFake.add("video", "DCIM/Camera/clip1.mp4")
        MediaFake.add("video", "Movies/clip2.mp4")
        val picker = Robolectric.buildActivity(VideoPickerActivity::class.java).setup().get().also { idle(100) }
        assertEquals(View.GONE, picker.adLayout.visibility)
        assertFalse(picker.findViewById<View>(R.id.my_template)!!.isShown)
        StandIn.fills = 1
        val shown = Robolectric.buildActivity(VideoPickerActivity::class.java).setup().get().also { idle(100) }
        assertTrue(shown.findViewById<View>(R.id.my_template)!!.isShown)
    }

    @Test
    fun theLanguageScreenShowsTheNativeThatTheSplashPreloadedHighFloorFirstAndHidesItsSlotWithoutOne() {
        initAdConfig()
        // Config comes first, then the registry is emptied, so a preload left by another test
        // cannot make a key look preloaded.
        noPreloads()
        // The splash preloads the language screen's natives, the high floor first: one fill goes to it.
        StandIn.fills = 1
        AppContext.preload(app, "PRELOAD_KEY_NATIVE_LFO1_2FLOOR", "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")
        idle(100)
        assertTrue(AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR"))
        // The single fill went to the first key, so the second key's request found none and
        // nothing was stored for it.
        assertFalse(AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"))
        val screen = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get().also { idle(100) }
        assertTrue(screen.findViewById<View>(R.id.nativeAdView)!!.isShown)
        // Showing the native takes it out of the registry, so the next screen has to ask again.
        assertFalse(AppContext.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR"))
        // With the preload taken, the next screen asks the high floor and the all-price units and finds no fill.
        val bare = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get().also { idle(100) }
        assertEquals(View.GONE, bare.findViewById<View>(R.id.nativeAdView)!!.visibility)
    }

    @Test
    fun aPremiumUserGetsNoBannerNoNativeAndNoInterstitialAndNoAdIsAskedFor() {
        BillingManager.getInstance().isPurchased = true
        remote.setValue("splash_banner_change", "false")
        // Three fills are offered, and the final check that all three remain proves that no
        // banner, native or interstitial request took one.
        StandIn.fills = 3
        val banner = splashBanner()
        assertFalse((0 until banner.childCount).any { banner.getChildAt(it) is AdView })
        initAdConfig()
        noPreloads()
        val language = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get().also { idle(100) }
        assertEquals(View.GONE, language.findViewById<View>(R.id.shimmer_container_native)!!.visibility)
        var interstitial: InterstitialHolder? = null
        // loadAdTimeout still returns a holder, but its interstitial is null for a premium user.
        runBlocking { interstitial = loadAdTimeout(app, "unit-a") }
        assertNull(interstitial!!.interstitialAd)
        assertEquals(3, StandIn.fills)
    }

    @Test
    fun offlineTheBannerReportsNoInternetAndLoadsWhenTheSplashResumesOnline() {
        remote.setValue("splash_banner_change", "false")
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network info is saved before it is cleared, so the test can go back online
        // with the same object.
        val online = app.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        network.setActiveNetworkInfo(null)
        val controller = Robolectric.buildActivity(T4SplashActivity::class.java).setup()
        idle(300)
        val banner = controller.get().bannerController.value as BannerAdController
        val errors = ArrayList<String?>()
        // The listener is added after the splash has idled, so it records only the failure of the
        // explicit request below.
        banner.loadListener.add(object : LifecycleListener() {
            override fun onAdFailedToLoad(adError: AdError2?) { errors.add(adError?.message) }
        })
        // With no active network, the request reports exactly one failure with this message and
        // keeps no ad.
        banner.requestAds(ShowRequest)
        assertEquals(listOf("No internet connected"), errors)
        assertNull(banner.loadedAd)
        // Back online, the splash's next resume asks again and shows the banner.
        network.setActiveNetworkInfo(online)
        StandIn.fills = 2
        // Pausing and resuming re-runs the splash's resume, which asks for ads again; two fills
        // are set for it.
        controller.pause().resume()
        idle(100)
        val slot = controller.get().findViewById<FrameLayout>(R.id.flAdBanner)!!
        assertTrue(slot.getChildAt(slot.childCount - 1) is AdView)
    }
}
