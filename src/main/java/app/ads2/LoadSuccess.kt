/*
 * A successful load outcome holding the load time, the banner ad and its response info; toString
 * adds the banner type only for AdmobBanner ads, and equality and hashing use all three fields.
 */
package app.ads2

import app.ads5.ResponseInfo2

class LoadSuccess(val timeLoaded: Long, val ad: BannerAd, val responseInfo: ResponseInfo2) : LoadOutcome {

	override fun toString(): String {
		return "Loaded(adUnitId:${ad.adUnitId}, timeLoaded:${timeLoaded}ms ${if (ad is AdmobBanner) ",type:${ad.bannerType}" else ""}"
	}

	override fun equals(other: Any?) = if (this === other) true else when (other) {

		is LoadSuccess -> 
			timeLoaded == other.timeLoaded &&
			ad == other.ad &&
			responseInfo == other.responseInfo
		
		else -> false

	}

	override fun hashCode(): Int {
		var result = timeLoaded.hashCode()
		result = 31 * result + ad.hashCode()
		result = 31 * result + responseInfo.hashCode()
		return result
	}
}
