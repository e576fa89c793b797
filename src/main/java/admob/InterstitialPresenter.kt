package admob

import ads.AdError2
import ads.LifecycleListener
import android.app.Activity
import android.app.Dialog
import app.helper.AdRevenueTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/** The interstitial show state: the show counter and the loading dialog shown before the ad. */
class InterstitialPresenter {
    @JvmField var showCounter = 0
    @JvmField var loadingDialog: Dialog? = null

    fun dismissLoadingDialog() {
        // Any exception from dismiss is swallowed, and the reference is cleared either way.
        runCatching { loadingDialog?.dismiss() }
        loadingDialog = null
    }

    companion object {
        /**
         * One instance per process, so every caller shares the counter and the dialog.
         */
        private val instance = InterstitialPresenter()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Turns the SDK's full-screen events into the wrapper's callback; a shown ad stamps its time for the interval check. */
class FullScreenCallback(
    val presenter: InterstitialPresenter,
    val callback: LifecycleListener,
    val activity: Activity,
    val interstitialAd: InterstitialAd,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        // The impression time is stored in private preferences when the ad appears.
        activity.getSharedPreferences("elrino_ad_pref", 0).edit()
            .putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply()
        presenter.dismissLoadingDialog()
    }

    override fun onAdImpression() = callback.onAdImpression()

    override fun onAdClicked() {
        AdRevenueTracker.trackAdClick(activity, interstitialAd.adUnitId)
        callback.onAdClicked()
    }

    /**
     * The close event always comes before the next action.
     */
    override fun onAdDismissedFullScreenContent() {
        callback.onAdClosed()
        callback.onNextAction()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // A failed show clears the loading dialog too, so it does not stay on screen.
        presenter.dismissLoadingDialog()
        callback.onAdFailedToShow(AdError2(error))
    }
}
