/*
 * Wraps an AdView with its ad unit id and banner type, passing 0 to BannerAd; equals and hashCode
 * both use exactly these three fields.
 */
package app.ads2

import com.google.android.gms.ads.AdView

class AdmobBanner(override val adView: AdView, override val adUnitId: String, val bannerType: BannerType) : BannerAd(adView, 0) {

	override fun toString(): String {
		return "Admob(adView=$adView, adUnitId=$adUnitId, bannerType=$bannerType)"
	}

	override fun equals(other: Any?) = if (this === other) true else when (other) {

		is AdmobBanner -> 

			adView == other.adView &&
			adUnitId == other.adUnitId &&
			bannerType == other.bannerType
		
		else -> false

	}

	override fun hashCode(): Int {
		// Each field is folded in with a multiplier of 31: field hashes 1, 2 and 3 give 31*1+2=33,
		// then 31*33+3=1026.
		var result = adView.hashCode()
		result = 31 * result + adUnitId.hashCode()
		result = 31 * result + bannerType.hashCode()
		return result
	}

}
