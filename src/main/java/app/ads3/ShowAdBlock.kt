/*
 * Passes a ForceShowInterstitialAction built from the holder and callback to
 * AdDisplayer.runWithActivity for the given activity.
 */
package app.ads3

import app.adholder.InterstitialHolder
import androidx.appcompat.app.AppCompatActivity
import app.display.AdDisplayer

suspend fun showAdBlock(context: AppCompatActivity, adRequest: InterstitialHolder, callback: InterstitialCallback) {
    AdDisplayer.runWithActivity(context, ForceShowInterstitialAction(context, adRequest, callback))
}
