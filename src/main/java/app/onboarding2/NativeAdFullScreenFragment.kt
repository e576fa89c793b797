/*
 * A base onboarding page that shows a full-screen native ad. On its first show, premium users get
 * the ad slot hidden. Other users get the ad model bound to the container and shimmer, and
 * onAdReady is hooked to the model's loaded event. Every show makes the ad visible and loads it,
 * first waiting on a pending preload if one is registered in AppContext. Hiding hides the ad, logs
 * the engagement time and cancels any pending wait. Subclasses supply the ad model by overriding
 * createAdView; when it returns null, every ad-model call here is skipped.
 */
package app.onboarding2

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.core2.BillingManager
import app.tracking.AnalyticsHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nativead.OnboardingAdViewModel
import onboarding.pager.BaseFragment
import onboarding.pager.OnboardingHost
import onboarding.pager.OnboardingPage
import preload.AppContext
import java.util.concurrent.atomic.AtomicBoolean

abstract class NativeAdFullScreenFragment : BaseFragment(), OnboardingPage {
    /**
     * onShow never resets this, so engagement counts from the last initViews: initViews at 1000
     * ms, hide at 6000 ms, show again, hide at 9000 ms logs 5000 and then 8000.
     */
    var startTime: Long = System.currentTimeMillis()
    lateinit var parentOnboarding: OnboardingHost
    /**
     * compareAndSet lets the one-time setup below run once per fragment instance, however often
     * onShow repeats.
     */
    val firstSelection = AtomicBoolean(false)
    var preloadJob: Job? = null
    /**
     * createAdView is called at most once, and a null result is cached like any other.
     */
    private val adViewModel by lazy {
        createAdView()
    }

    open fun createAdView(): OnboardingAdViewModel? {
        return null
    }

    fun getAdView(): OnboardingAdViewModel? {
        return adViewModel
    }

    override fun initViews() {
        startTime = System.currentTimeMillis()
    }

    open fun onAdReady() {
    }

    override fun onShow() {
        Log.d(
            "FO_" + "OnboardingNativeAdFullScreen",
            "onFragmentSelected"
        )
        if (firstSelection.compareAndSet(false, true)) {
            if (BillingManager.getInstance().isPurchased == true) {
                getAdSlot().visibility = View.GONE
            } else {
                val loadAd = getAdView()
                if (loadAd != null) {
                    loadAd.setAdContainer(getAdContainer())
                    loadAd.setShimmerLayout(getAdSlot())
                    // Because this is registered inside the first-selection guard, onAdReady runs
                    // once per loaded event rather than once for each show.
                    loadAd.loadedEvent.observeForever {
                        onAdReady()
                    }
                }
            }
        }
        // This part runs on every show, not only the first.
        val loadAd = getAdView()
        if (loadAd != null) {
            loadAd.setVisible(true)
            val appContext = AppContext
            // With any preload started, the ad loads only after the preload for the first
            // started key, checked in this order, finishes.
            if (appContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                appContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                appContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
                appContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
            ) {
                // Cancelling first keeps at most one coroutine waiting to load.
                preloadJob?.cancel()
                preloadJob = lifecycleScope.launch {
                    // The requests are checked again inside the coroutine, so one that is gone by
                    // then leaves the key empty.
                    val key = when {
                        appContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ->
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"

                        appContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ->
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"

                        appContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ->
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"

                        appContext.hasRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE") ->
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"

                        else -> ""
                    }
                    // An empty key skips the wait and loads right away.
                    if (key.isNotEmpty()) {
                        // Suspends until the preload for this key has finished
                        AppContext.await(key)
                    }
                    getAdView()?.loadAd()
                }
            } else {
                getAdView()?.loadAd()
            }
        }
    }

    override fun onHide() {
        Log.d(
            "FO_" + "OnboardingNativeAdFullScreen",
            "onFragmentUnSelected"
        )
        val loadAd = getAdView()
        loadAd?.setVisible(false)
        val engagementTime = System.currentTimeMillis() - startTime
        AnalyticsHolder.analytics?.logEvent(
            "complete_ob3",
            bundleOf(
                "engagement_time" to engagementTime
            )
        )
        // Clearing the job means a load still waiting on a preload will not fire after the page is
        // hidden.
        preloadJob?.cancel()
        preloadJob = null
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingHost) {
            parentOnboarding = context
        } else {
            throw ClassCastException("You need using with interface FOOnboardingHost")
        }
    }

}
