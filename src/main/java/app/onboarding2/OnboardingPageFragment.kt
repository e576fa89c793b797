/*
 * A base for plain onboarding pages that carry an optional native ad. The first show binds the
 * lazily created ad model to its container and shimmer, or hides the slot for premium users. Each
 * show makes the ad visible, and loads it only when shouldShowFirstAd returns true. Hiding hides
 * the ad and logs engagement time under an event name chosen by the page's index in the host
 * pager.
 */
package app.onboarding2

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import app.core2.BillingManager
import app.onboarding.ViewModelFactoryLambda
import app.tracking.AnalyticsHolder
import nativead.OnboardingAdViewModel
import onboarding.pager.BaseFragment
import onboarding.pager.OnboardingHost
import onboarding.pager.OnboardingPage
import java.util.concurrent.atomic.AtomicBoolean

abstract class OnboardingPageFragment : BaseFragment(), OnboardingPage {
    var startTime: Long = System.currentTimeMillis()
    lateinit var parentOnboarding: OnboardingHost
    /**
     * Starts true and is cleared at the end of onShow, so the binding runs only on the first show.
     */
    val firstSelection = AtomicBoolean(true)
    val adView: OnboardingAdViewModel? by lazy {
        ViewModelFactoryLambda(this, 2)() as OnboardingAdViewModel?
    }

    override fun initViews() {
        startTime = System.currentTimeMillis()
    }

    open fun shouldShowFirstAd(): Boolean = false

    override fun onShow() {
        if (firstSelection.get()) {
            val premium = BillingManager.getInstance().isPurchased == true
            if (premium) {
                getAdSlot().visibility = View.GONE
            } else {
                adView?.apply {
                    setAdContainer(getAdContainer())
                    setShimmerLayout(getAdSlot())
                }
            }
        }

        adView?.setVisible(true)
        firstSelection.get()
        if (shouldShowFirstAd()) {
            adView?.loadAd()
        }
        firstSelection.set(false)
    }

    override fun onHide() {
        adView?.setVisible(false)
        val engagementTime = System.currentTimeMillis() - startTime
        // The host must be an OnboardingPagerBase, or the cast throws. Index 3 logs complete_ob4,
        // while index 2 and any other index log nothing.
        when ((parentOnboarding as OnboardingPagerBase).indexOfChild(this)) {
            0 -> {
                AnalyticsHolder.analytics?.logEvent(
                    "complete_ob1",
                    bundleOf(
                        "engagement_time" to engagementTime
                    )
                )
            }

            1 -> {
                AnalyticsHolder.analytics?.logEvent(
                    "complete_ob2",
                    bundleOf(
                        "engagement_time" to engagementTime
                    )
                )
            }

            3 -> {
                AnalyticsHolder.analytics?.logEvent(
                    "complete_ob4",
                    bundleOf(
                        "engagement_time" to engagementTime
                    )
                )
            }

            else -> {

            }
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        parentOnboarding = context as OnboardingHost
    }
}
