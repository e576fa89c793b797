package app.ads3

import app.adholder.InterstitialHolder
import app.base.BaseActivity
import app.display.AdDisplayer

/**
 * Hands a ForceShowInterstitialAction for this request to AdDisplayer.runWithActivity.
 */
suspend fun showAdBlock(context: BaseActivity, adRequest: InterstitialHolder, callback: InterstitialCallback) {
    AdDisplayer.runWithActivity(context, ForceShowInterstitialAction(context, adRequest, callback))
}
