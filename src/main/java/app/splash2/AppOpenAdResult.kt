package app.splash2

import app.adresult.AdResponse

/**
 * Equality and hash depend only on nativeAd, and toString uses the NativeAd label.
 */
class AppOpenAdResult(
    val nativeAd: AdResponse
) : AdResult {
    override fun toString() =
        "NativeAd(nativeAd=$nativeAd)"
    override fun equals(other: Any?) =
        this === other || other is AppOpenAdResult && nativeAd == other.nativeAd
    override fun hashCode() = nativeAd.hashCode()
}
