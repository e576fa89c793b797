/*
 * Runs an interstitial-kind AdActionLambda through AdDisplayer.runWithActivity. When invoked, that
 * action hands the holder and three callbacks to InterstitialAdManager.showAd.
 */
package app.ads3

import app.adholder.InterstitialHolder
import app.base.BaseActivity
import app.display.AdDisplayer

suspend fun loadNativeCoroutine(
    context: BaseActivity,
    adRequest: InterstitialHolder,
    onAdClick: () -> Unit,
    onAdImpression: () -> Unit,
    onNextAction: () -> Unit
) {
    AdDisplayer.runWithActivity(context, AdActionLambda(context, adRequest, onAdClick, onAdImpression, onNextAction))
}
