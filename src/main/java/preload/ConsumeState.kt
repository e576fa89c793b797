/*
 * A preload state that carries one loaded native ad. Two instances are equal exactly when their
 * ads are equal, and the hash follows the ad.
 */
package preload

import ads.ApNativeAd

internal class ConsumeState(val nativeAd: ApNativeAd) : PreloadState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumeState) return false

        if (nativeAd != other.nativeAd) return false

        return true
    }

    override fun hashCode(): Int = nativeAd.hashCode()

    override fun toString(): String = "Consume(apNativeAd=$nativeAd)"
}
