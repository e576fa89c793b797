package app.adholder

import com.google.android.gms.ads.interstitial.InterstitialAd

/** The interstitial a load gave, or null when the load was skipped. */
class InterstitialHolder {
    @JvmField var interstitialAd: InterstitialAd? = null

    /**
     * Passing null clears an ad held before.
     */
    fun setAd(ad: InterstitialAd?) {
        interstitialAd = ad
    }
}
