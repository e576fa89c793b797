/*
 * Checks the paywall activity and the billing manager behind it under Robolectric. Each test opens
 * the activity with a source extra, runs the due main-looper work and reads the shown text from
 * Compose nodes and plain views alike. Store answers are built by hand: ProductDetails from JSON
 * and a Purchase with a 130-character token, written straight into the BillingManager singleton.
 * setUp resets the purchase flag, the logged events and params, the remote config and the
 * listener, since these singletons keep state from one test to the next.
 */
package com.elrino.billing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.ads.PurchaseAcknowledgement
import app.config.VslConfig
import app.core2.BillingManager
import app.core2.PlanItem
import app.core2.PurchaseQueryCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import app.helper.loadLocalPayWallSystem
import app.util3.ColorResolver
import com.elrino.billing.model.Benefit
import com.elrino.billing.model.Gradiant
import com.elrino.billing.ui.VslBillingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ss.gallerylock.vault.hidephoto.ComposeDump
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import payments.PaymentListener

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Outcomes in call order, each prefixed by its kind, such as ad:splash_inter then
     * close:after_inter_old.
     */
    private val heard = mutableListOf<String>()
    /**
     * A getter, so each use asks BillingManager for its current instance.
     */
    private val manager get() = BillingManager.getInstance()

    @Before
    fun setUp() {
        manager.isPurchased = false
        FirebaseAnalytics.events.clear()
        FirebaseAnalytics.params.clear()
        // An empty value, so a test sees the raw config unless it sets its own.
        FirebaseRemoteConfig.getInstance().setValue("pay_wall_config", "")
        VslConfig.listener = object : PaymentListener {
            override fun onSourceSelected(source: String) { heard += "ad:$source" }
            override fun onSourceSkipped(source: String) { heard += "close:$source" }
            override fun onSourceConfirmed(source: String) { heard += "bought:$source" }
        }
    }

    private fun open(source: String = "home"): ActivityController<VslBillingActivity> {
        val intent = Intent(app, VslBillingActivity::class.java).putExtra("source", source)
        // setup() takes the activity through create, start and resume; idle(0) then runs
        // main-looper tasks already due, so posted UI work is done before any assertion.
        return Robolectric.buildActivity(VslBillingActivity::class.java, intent).setup().also { idle(0) }
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** The exit button's delay runs on the coroutine clock, which is real time. */
    private fun waitForExitButton() {
        // After 3100 ms of real sleep, idle(100) runs whatever the elapsed delay has posted to the
        // main looper.
        Thread.sleep(3100)
        idle(100)
    }

    /**
     * Trimmed Compose dump lines of each view, then those of its children, depth first; a plain
     * view adds only its own lines.
     */
    private fun texts(v: View): List<String> = ComposeDump.lines(v, "").map { it.trim() } +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Matching the text in quotes means Continue does not match a line holding Continue with ads.
     */
    private fun shows(activity: VslBillingActivity, text: String) = texts(activity.window.decorView).any { it.contains("\"$text\"") }

    private fun tap(activity: VslBillingActivity, label: String) {
        // Fails with the label as message when ComposeDump.click reports false, then runs the work
        // the click posted.
        assertTrue(label, ComposeDump.click(activity.window.decorView, label))
        idle(0)
    }

    private fun details(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    /**
     * One offer with a single yearly pricing phase; micros are millionths, so 19990000 is 19.99
     * USD.
     */
    private fun offer(plan: String, token: String, micros: Long) =
        """{"basePlanId":"$plan","offerIdToken":"$token","offerTags":[],"pricingPhases":[{"priceAmountMicros":$micros,
        "priceCurrencyCode":"USD","formattedPrice":"x","billingPeriod":"P1Y","recurrenceMode":1,"billingCycleCount":0}]}"""

    /** The store's answer for the yearly plan, as the billing setup would store it. */
    private fun storeHasYearly(basePlan: String) {
        // Registers the yearly product with the given base plan; the store's details are then
        // written into the list and map directly, with no query.
        manager.initBilling(app, listOf(PlanItem("premium_yearly", basePlan, 2)))
        val yearly = details("""{"productId":"premium_yearly","type":"subs","title":"Yearly","name":"Yearly",
            "subscriptionOfferDetails":[${offer("yearly-plan", "tokB", 19990000)},${offer("other", "tokC", 29990000)}]}""")
        // Offers in order: yearly-plan with tokB, then other with tokC.
        manager.productDetailsList = listOf(yearly)
        manager.productDetailsMap["premium_yearly"] = yearly
    }

    /**
     * The tests pass state 0 for a purchase that grants premium and 4 for one that stays pending.
     */
    private fun purchase(state: Int) = Purchase(
        """{"orderId":"GPA.1","packageName":"app","productId":"premium_yearly","purchaseTime":1,"purchaseState":$state,
        "purchaseToken":"${"t".repeat(130)}","quantity":1,"acknowledged":false}""", "sig")

    @Test
    fun paywallShowsTheRawConfigAndTheExitButtonAfterItsDelay() {
        val paywall = open().get()
        for (text in listOf("Go Premium", "• Remove all ads", "Weekly", "$2.99 / week", "Lifetime", "$49.99 once",
                "Save 50%", "Continue", "Continue with ads", "Terms of Service", "Privacy Policy")) {
            assertTrue(text, shows(paywall, text))
        }
        // Before the delay no Close text exists anywhere in the window.
        assertFalse(shows(paywall, "Close"))
        waitForExitButton()
        assertTrue(shows(paywall, "Close"))
    }

    @Test
    fun remoteConfigReplacesTheRawOneAndABadOneFallsBack() {
        // Only a title and a weekly package: the remote title shows and no Monthly plan does.
        FirebaseRemoteConfig.getInstance().setValue("pay_wall_config",
            """{"benefit_title":{"benefit_title_content":"Remote title"},"packages":{"weekly":{"weekly_id":"w"}}}""")
        val paywall = open().get()
        assertTrue(shows(paywall, "Remote title"))
        assertFalse(shows(paywall, "Monthly"))
        // Unparsable JSON; a fresh activity shows the raw title again instead of failing.
        FirebaseRemoteConfig.getInstance().setValue("pay_wall_config", "{broken")
        assertTrue(shows(open().get(), "Go Premium"))
    }

    @Test
    fun buyingWithNoStoreLeavesThePaywallOpenWithTheClientsMessage() {
        storeHasYearly("yearly-plan")
        val paywall = open().get()
        assertTrue("store price", shows(paywall, "$30") && shows(paywall, "$60"))
        tap(paywall, "Yearly")
        tap(paywall, "Continue")
        // With no connected store, the client's message shows, the paywall stays open, and the
        // click is the last event logged.
        assertFalse(paywall.isFinishing)
        assertTrue(shows(paywall, "Play Store service is not connected now"))
        assertEquals("iap_btn_click", FirebaseAnalytics.events.last())
        assertFalse(manager.isPurchased)
    }

    @Test
    fun theOfferOfThePlansBasePlanIsBoughtElseTheLastOne() {
        // Round one: base plan yearly-plan matches the offer tokB. Round two: none matches no
        // offer, so the last one, tokC, is bought.
        for ((basePlan, token) in listOf("yearly-plan" to "tokB", "none" to "tokC")) {
            storeHasYearly(basePlan)
            val paywall = open().get()
            tap(paywall, "Yearly")
            tap(paywall, "Continue")
            // Logs build up over both rounds, so the last subscribe line belongs to this round.
            val logs = org.robolectric.shadows.ShadowLog.getLogsForTag("PurchaseEG").map { it.msg }
            assertEquals("subscribe: offerToken: $token", logs.last { it.startsWith("subscribe") })
        }
    }

    @Test
    fun aPurchaseTheStoreReportsClosesThePaywallGrantsPremiumAndGoesOnBySource() {
        storeHasYearly("yearly-plan")
        val paywall = open("inter_lfo").get()
        // Response code 0 is OK in the billing library; with state 0, premium is granted, the
        // paywall finishes and the listener hears bought with its source.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase(0)))
        assertTrue(manager.isPurchased)
        assertTrue(paywall.isFinishing)
        assertTrue(FirebaseAnalytics.events.contains("iap_successfull"))
        assertEquals(listOf("bought:inter_lfo"), heard)
    }

    @Test
    fun aPendingPurchaseDoesNotGrantPremium() {
        storeHasYearly("yearly-plan")
        open()
        // State 4 leaves isPurchased false.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase(4)))
        assertFalse(manager.isPurchased)
    }

    /**
     * Params from the last logging of the event; events and params are read as parallel lists, one
     * Bundle per event.
     */
    private fun logged(event: String) = FirebaseAnalytics.params[FirebaseAnalytics.events.lastIndexOf(event)]

    @Test
    fun aPurchaseTheStoreCannotAcknowledgeIsLoggedWithItsCodeAndMessage() {
        storeHasYearly("yearly-plan")
        // No paywall is opened; packageId is set by hand so the failure event can name it.
        manager.packageId = "premium_yearly"
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase(0)))
        idle(0)
        val failed = logged("confirm_purchased_fail")
        assertEquals("premium_yearly", failed.getString("package_id"))
        // With no live store connection the acknowledgement fails with code -1 and the client's
        // disconnected message, and the success event is never logged.
        assertEquals(-1, failed.getInt("code"))
        assertEquals("Service connection is disconnected.", failed.getString("msg"))
        assertFalse(FirebaseAnalytics.events.contains("confirm_purchased_with_google"))
    }

    @Test
    fun anAcknowledgedPurchaseLogsItsTokenInTwoPartsAndATrialOnlyForAPlanWithOne() {
        // Base plan and whether a trial event is expected: yearly-trial logs one, an empty base
        // plan does not.
        for ((trial, logsTrial) in listOf("yearly-trial" to true, "" to false)) {
            FirebaseAnalytics.events.clear()
            FirebaseAnalytics.params.clear()
            storeHasYearly(trial)
            manager.packageId = "premium_yearly"
            // Calls the acknowledgement callback directly with OK, skipping the store.
            PurchaseAcknowledgement(manager, purchase(0)).onPurchaseAcknowledged(BillingResult.newBuilder().setResponseCode(0).build())
            val confirmed = logged("confirm_purchased_with_google")
            assertEquals("GPA.1", confirmed.getString("purchase_order_id"))
            // The 130-character token splits at 100: the first 100 characters go to part 1 and the
            // other 30 to part 2.
            assertEquals("t".repeat(100), confirmed.getString("purchase_token_part_1"))
            assertEquals("t".repeat(30), confirmed.getString("purchase_token_part_2"))
            assertEquals(logsTrial, FirebaseAnalytics.events.contains("user_purchased_free_trail"))
        }
        // After the loop this reads the second round's event.
        assertEquals("premium_yearly", logged("confirm_purchased_with_google").getString("purchase_package_id"))
    }

    @Test
    fun ownedPurchasesFoundAtSetupGrantPremium() {
        storeHasYearly("yearly-plan")
        // Hands an owned purchase to the query callback as the setup query would.
        PurchaseQueryCallback(manager, 1).onQueryPurchasesResponse(
            BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase(0)))
        assertTrue(manager.isPurchased)
    }

    @Test
    fun closeContinueWithAdAndTermsDoWhatTheirHandlersSayAndBackIsSwallowed() {
        val paywall = open("splash_inter").get()
        // Back goes through the dispatcher and leaves the paywall open.
        paywall.onBackPressedDispatcher.onBackPressed()
        assertFalse(paywall.isFinishing)
        VslConfig.termsLink = "https://example.com/terms"
        tap(paywall, "Terms of Service")
        // The terms tap starts an activity whose data is the configured link.
        assertEquals("https://example.com/terms", shadowOf(paywall).nextStartedActivity.dataString)
        tap(paywall, "Continue with ads")
        assertTrue(paywall.isFinishing)
        // A second paywall with another source; its Close appears only after the delay.
        val second = open("after_inter_old").get()
        waitForExitButton()
        tap(second, "Close")
        assertTrue(second.isFinishing)
        // Only the two exits are heard, in order, each with its own source.
        assertEquals(listOf("ad:splash_inter", "close:after_inter_old"), heard)
        assertFalse(manager.isPurchased)
    }

    @Test
    fun eachViewCountsAndIsLogged() {
        val first = open("inter_lfo")
        // Count after the first view; the second open must add exactly one.
        val count = prefs.BillingPreferences.getInstance().prefs.getInt("ARG_KEY_COUNT_VIEW_BILLING", 0)
        // Destroying the first paywall logs iap_exit between the two views.
        first.destroy()
        open("inter_lfo")
        assertEquals(count + 1, prefs.BillingPreferences.getInstance().prefs.getInt("ARG_KEY_COUNT_VIEW_BILLING", 0))
        assertEquals(listOf("iap_view", "iap_exit", "iap_view"), FirebaseAnalytics.events)
        // The extra was inter_lfo, yet the logged source is after_inter_splash_new.
        assertEquals("after_inter_splash_new", FirebaseAnalytics.params.last().getString("source"))
    }

    @Test
    fun colourKeysResolveAgainstTheDesignSystemAndFallBackToBlack() {
        val system = loadLocalPayWallSystem(app)!!
        // Cleared so the lookups below start with no held paywall config.
        config.PayWallConfigHolder.config = null
        assertEquals("#1A1A1A", ColorResolver.getTextColorForKey("text_primary_light", system))
        // An unknown key falls back to black.
        assertEquals("#000000", ColorResolver.getTextColorForKey("no_such_key", system))
        // A blank key in the config falls back to the element's default key.
        assertEquals("#1A1A1A", Benefit(emptyList(), " ", null).getTextColor(system))
        // The gradiant key resolves to a Gradiant object rather than a hex string.
        assertTrue(ColorResolver.getColorForKey("gradiant", system) is Gradiant)
        assertEquals("#000000", ColorResolver.getColorForKey("no_such_key", system))
    }
}
