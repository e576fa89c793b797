/*
 * Wraps a MaxAdView with its ad unit id, passing 0 to BannerAd; equality compares both fields, and
 * the hash is 31 times the view hash plus the id hash.
 */
package app.ads2

import com.applovin.mediation.ads.MaxAdView

class MaxBanner(override val adView: MaxAdView, override val adUnitId: String) : BannerAd(adView, 0) {

	override fun toString(): String {
		return "Max(adView=$adView, adUnitId=$adUnitId)"
	}

	override fun equals(other: Any?) = if (this === other) true else when (other) {

		is MaxBanner -> 
			adView == other.adView && adUnitId == other.adUnitId
		else -> false

	}

	override fun hashCode(): Int {
		var result = adView.hashCode()
		result = 31 * result + adUnitId.hashCode()
		return result
	}

}
