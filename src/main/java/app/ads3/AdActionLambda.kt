/*
 * Wraps one ad-showing action for an activity as a callable, so it can be handed to code that just
 * invokes it. The constructor fixes `kind` and what `host` holds. The splash constructor stores
 * the app-open ad and puts the close callback in `host`, while the interstitial constructor puts
 * the InterstitialHolder there. `invoke` branches on `kind` and casts `host` back to match, so the
 * two must always agree.
 */
package app.ads3

import androidx.appcompat.app.AppCompatActivity
import app.adholder.InterstitialHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity

/** Action that shows an ad for the captured activity when invoked. */
class AdActionLambda : () -> Any? {
    // kind 0 = splash variant (shows the splash's app-open ad), kind 1 = shows the captured interstitial.
    private val kind: Int
    private val context: AppCompatActivity
    private val onAdClick: () -> Any?
    private val onAdImpression: () -> Any?
    private val onNextAction: () -> Any?
    private val host: Any?
    private var appOpen: AppOpenAd? = null

    constructor(
        context: AppCompatActivity,
        interstitial: InterstitialHolder,
        onAdClick: () -> Any?,
        onAdImpression: () -> Any?,
        onNextAction: () -> Any?,
    ) {
        kind = 1
        this.context = context
        this.host = interstitial
        this.onAdClick = onAdClick
        this.onAdImpression = onAdImpression
        this.onNextAction = onNextAction
    }

    constructor(
        appOpenResult: AppOpenAd?,
        activity: T4SplashActivity,
        onAdClick: () -> Any?,
        onAdImpression: () -> Any?,
        onNextAction: () -> Any?,
        onAdClose: () -> Any?,
    ) {
        kind = 0
        this.context = activity
        // In this variant `host` carries the close callback, which is cast back to a function only
        // in the kind 0 branch.
        this.host = onAdClose
        this.appOpen = appOpenResult
        this.onAdClick = onAdClick
        this.onAdImpression = onAdImpression
        this.onNextAction = onNextAction
    }

    /**
     * Kind 0 shows the app-open ad and goes on when it closes or cannot show; kind 1 passes the
     * captured activity, interstitial and callbacks to InterstitialAdManager.showAd.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // With no app-open ad, nothing is shown and the flow goes straight on to the next
                // action.
                val ad = appOpen ?: run { onNextAction(); return }
                // Inside the anonymous callback, bare `onAdClick` or `onAdImpression` would
                // resolve to the callback's own overrides, so the outer fields are reached through
                // `self`.
                val self = this
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() { self.onAdClick() }
                    override fun onAdImpression() { self.onAdImpression() }
                    override fun onAdDismissedFullScreenContent() {
                        // On dismissal the close callback runs first, then the next action; the
                        // show-failure path below skips the close callback.
                        @Suppress("UNCHECKED_CAST")
                        (host as () -> Any?)()
                        self.onNextAction()
                    }
                    override fun onAdFailedToShowFullScreenContent(error: AdError) { self.onNextAction() }
                }
                // The callback is attached before `show`, so the ad's impression, click and
                // dismiss events all reach it.
                ad.show(context)
            }
            else -> InterstitialAdManager.showAd(
                context,
                host as InterstitialHolder,
                onAdClick,
                onAdImpression,
                onNextAction,
            )
        }
    }
}
