/*
 * Ad result wrapping a loaded AppOpenAd. Equality and hash follow the wrapped ad, and toString
 * labels it NativeAd.
 */
package app.splash2

import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdResult(
    val nativeAd: AppOpenAd
) : AdResult {
    override fun toString() =
        "NativeAd(nativeAd=$nativeAd)"
    override fun equals(other: Any?) =
        this === other || other is AppOpenAdResult && nativeAd == other.nativeAd
    override fun hashCode() = nativeAd.hashCode()
}
