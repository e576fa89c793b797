/*
 * Ad result wrapping an InterstitialHolder: two results are equal when their holders are equal,
 * and the hash is the holder's hash.
 */
package app.splash2

import app.adholder.InterstitialHolder

class InterstitialAdResult(
    val interstitialResult: InterstitialHolder
) : AdResult {
    override fun toString() ="InterstitialAd(interstitialResult=$interstitialResult)"
    override fun equals(other: Any?) =
        this === other || other is InterstitialAdResult && interstitialResult == other.interstitialResult
    override fun hashCode() = interstitialResult.hashCode()
}
