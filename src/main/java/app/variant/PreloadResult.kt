package app.variant

import app.adholder.AdResponse
import app.ads5.ResponseInfo2

/**
 * Represents the success state of an ad load.
 */
data class PreloadResult(
    /**
     * Time the ad was loaded, in milliseconds.
     */
    val timeLoaded: Long,

    /**
     * The loaded ad unit.
     */
    val adUnit: AdResponse,

    val config: ResponseInfo2
) : Marker {
    /**
     * Labelled "Loaded" rather than with the class name; config is left out of the string.
     */
    override fun toString(): String {
        return "Loaded(adUnitId:${adUnit.adUnitId}, timeLoaded:${timeLoaded}ms)"
    }
}
