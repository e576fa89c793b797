package app.ads3

import app.adholder.InterstitialHolder
import app.base.BaseActivity
import app.openad.AppOpenResult
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity

/** Action that shows an ad for the captured activity when invoked. */
class AdActionLambda : () -> Unit {
    // kind 0 = splash variant (captures T4SplashActivity), kind 1 = shows the captured interstitial.
    private val kind: Int
    private val context: BaseActivity
    private val onAdClick: () -> Unit
    private val onAdImpression: () -> Unit
    private val onNextAction: () -> Unit
    /**
     * Holds the interstitial for kind 1 and onAdClose for kind 0; invoke casts it back by kind.
     */
    private val host: Any?

    constructor(
        context: BaseActivity,
        interstitial: InterstitialHolder,
        onAdClick: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
    ) {
        kind = 1
        this.context = context
        this.host = interstitial
        this.onAdClick = onAdClick
        this.onAdImpression = onAdImpression
        this.onNextAction = onNextAction
    }

    /**
     * appOpenResult is never stored, so kind 0 has nothing to show.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") appOpenResult: AppOpenResult?,
        activity: T4SplashActivity,
        onAdClick: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit,
    ) {
        kind = 0
        this.context = activity
        this.host = onAdClose
        this.onAdClick = onAdClick
        this.onAdImpression = onAdImpression
        this.onNextAction = onNextAction
    }

    /**
     * Kind 1 passes the captured activity, interstitial and callbacks to
     * InterstitialAdManager.showAd each time it is invoked.
     */
    override fun invoke() {
        when (kind) {
            // No app-open result is held for this variant, so it always fails.
            0 -> throw NullPointerException()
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
