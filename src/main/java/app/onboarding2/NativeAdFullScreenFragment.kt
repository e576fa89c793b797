package app.onboarding2

import adcallback.SplashAdCallback
import adstate.AdStateManager
import adview.ViewVisibility
import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.core2.BillingManager
import com.bumptech.glide.AnalyticsHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nativead.OnboardingAdViewModel
import onboarding.pager.BaseFragment
import onboarding.pager.OnboardingHost
import onboarding.pager.OnboardingPage
import preload.AdLoadConfig
import preload.AppContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Full-screen native ad page: the ad is optional, supplied by subclasses through createAdView.
 */
abstract class NativeAdFullScreenFragment : BaseFragment(), OnboardingPage {
    var startTime: Long = System.currentTimeMillis()
    lateinit var parentOnboarding: OnboardingHost
    /**
     * Starts false; the compareAndSet below flips it, so setup runs once per fragment instance.
     */
    val firstSelection = AtomicBoolean(false)
    var preloadJob: Job? = null
    /**
     * Created once on first access; stays null unless a subclass overrides createAdView.
     */
    private val adView by lazy {
        createAdView()
    }

    open fun createAdView(): OnboardingAdViewModel? {
        return null
    }

    fun getAdView(): OnboardingAdViewModel? {
        return adView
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
                    loadAd.visibility = ViewVisibility.GONE
                    loadAd.attachContainer(getAdContainer())
                    loadAd.attachView(getAdSlot())
                    loadAd.config = AdLoadConfig(maxLoads = 3)
                    // observeForever is not tied to a lifecycle, so onAdReady keeps firing on each
                    // loaded event for the life of the view model.
                    loadAd.loadedEvent.observeForever {
                        onAdReady()
                    }
                }
            }
        }
        val loadAd = getAdView()
        if (loadAd != null) {
            // The global ad state is enabled while this page is showing and disabled again in
            // onHide.
            AdStateManager.instance().disabled = false
            loadAd.setVisible(true)
            val appContext = AppContext.component.appContext()
            // With any preload flag on, the callback is set only after the preload for the first
            // enabled key, checked in this order, finishes.
            if (appContext.isEnabledKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                appContext.isEnabledKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                appContext.isEnabledKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
                appContext.isEnabledKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
            ) {
                // Cancels a wait left over from an earlier selection so only one callback-setting
                // job runs.
                preloadJob?.cancel()
                preloadJob = lifecycleScope.launch {
                    val appContext = AppContext.component.appContext()
                    val key = when {
                        appContext.isEnabledKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ->
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"

                        appContext.isEnabledKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ->
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"

                        appContext.isEnabledKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ->
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"

                        appContext.isEnabledKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE") ->
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"

                        else -> ""
                    }
                    // An empty key skips the wait and sets the callback right away.
                    if (key.isNotEmpty()) {
                        // Suspends until the preload for this key has finished
                        AppContext.component.appContext().fetchRemoteString(key)
                    }
                    getAdView()?.setCallback(SplashAdCallback.Default)
                }
            } else {
                getAdView()?.setCallback(SplashAdCallback.Default)
            }
        }
    }

    override fun onHide() {
        Log.d(
            "FO_" + "OnboardingNativeAdFullScreen",
            "onFragmentUnSelected"
        )
        val loadAd = getAdView()
        if (loadAd != null) {
            // Disables the global ad state while this page is off screen; onShow enables it again.
            AdStateManager.instance().disabled = true
            loadAd.setVisible(false)
        }
        // Always logged as complete_ob3, whatever this page's position in the pager.
        val engagementTime = System.currentTimeMillis() - startTime
        AnalyticsHolder.analytics?.logEvent(
            bundleOf(
                "engagement_time" to engagementTime
            ),
            "complete_ob3"
        )
        // Stops a pending preload wait so the callback is not set after the page is left.
        preloadJob?.cancel()
        preloadJob = null
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unlike OnboardingPageFragment, this checks the type and throws with a message when the
        // host does not implement OnboardingHost.
        if (context is OnboardingHost) {
            parentOnboarding = context
        } else {
            throw ClassCastException("You need using with interface FOOnboardingHost")
        }
    }

}
