/*
 * A failed load outcome that is also an Exception, pairing an ad error with its ad unit id;
 * equality and hashing use both fields, and a null error hashes as 0.
 */
package app.ads2

import ads.AdError2

class LoadFailure(val error: AdError2?, val adUnitId: String) : Exception(error!!.message), LoadOutcome {

	override fun toString() = "FailToLoad(${error?.message ?: "error"})"

	override fun equals(other: Any?) = if (this === other) true else when (other) {

		is LoadFailure -> error == other.error && adUnitId == other.adUnitId
		else -> false

	}

	override fun hashCode(): Int {
		var result = error?.hashCode() ?: 0
		result = 31 * result + adUnitId.hashCode()
		return result
	}

}
