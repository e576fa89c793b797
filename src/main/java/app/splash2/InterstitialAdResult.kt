package app.splash2

import app.adresult.InterstitialResponse

/**
 * Equality and hash depend only on interstitialResult.
 */
class InterstitialAdResult(
    val interstitialResult: InterstitialResponse
) : AdResult {
    override fun toString() ="InterstitialAd(interstitialResult=$interstitialResult)"
    override fun equals(other: Any?) =
        this === other || other is InterstitialAdResult && interstitialResult == other.interstitialResult
    override fun hashCode() = interstitialResult.hashCode()
}
