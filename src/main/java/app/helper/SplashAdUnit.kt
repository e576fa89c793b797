/*
 * Chooses the splash interstitial ad unit ids from PrefsKeys flags, the new-splash-flow switch and
 * whether FirstOpenConfig reports an old user, then wraps them in order as an AdUnitId. An id read
 * from prefs that is empty falls back to a fixed index of
 * AdManager.config.splashConfig.interstitialAd, so that list's size is checked up front.
 * Higher-floor ids come first and the plain or alternative id comes last, giving one to three
 * entries.
 */
package app.helper

import app.ads3.AdUnitId
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.AdUnitIdTriple
import app.firstopen.FirstOpenConfig
import app.flags.EnableAllAds
import app.flags.NewSplashFlowKey
import app.flags.PrefsKeys
import app.flags.Show102SplAInterHigh
import app.flags.Show102SplNInterHigh
import app.flags.Show102SplNInterHigh1
import app.flags.Show102SplOInterHigh
import app.flags.SplashInterAdId
import app.flags.SplashInterHigh1AdId
import app.flags.SplashInterHigh2AdId
import vsl.template4.sdk.AdManager

fun createSplashAdUnit(): AdUnitId {
    val adConfig = PrefsKeys
    val splashFlag = NewSplashFlowKey
    // With the new flow on, indices 1 and 3 are read directly, so exactly five entries are
    // required; a list of four fails here rather than with an index error later.
    if (adConfig.isEnabled(splashFlag) && AdManager.config.splashConfig.interstitialAd.size != 5) {
        throw IllegalArgumentException("[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd")
    }

    val splashAdIds: Array<String>
    // An old user on the new flow gets at most two ids: the second high-floor id (or entry 3) and
    // then the alternative id.
    if (adConfig.isEnabled(splashFlag) && FirstOpenConfig.isOldUser()) {
        val adIds: Collection<String>
        if (adConfig.isEnabled(Show102SplOInterHigh.flag) && adConfig.isEnabled(EnableAllAds.flag)) {
            val highFloor2Id = adConfig.getString(SplashInterHigh2AdId)
            adIds = listOf(
                if (highFloor2Id.isEmpty()) AdManager.config.splashConfig.interstitialAd[3] else highFloor2Id,
                adConfig.getAltAdUnitId()
            )
        } else {
            adIds = listOf(adConfig.getAltAdUnitId())
        }
        splashAdIds = adIds.toTypedArray()
    } else {
        val adIds: MutableList<String> = ArrayList<String>()
        if (adConfig.isEnabled(splashFlag)) {
            if (adConfig.isEnabled(Show102SplNInterHigh.flag) && adConfig.isEnabled(EnableAllAds.flag)) {
                adIds.add(adConfig.getHighFloorAdUnitId())
            }
            if (adConfig.isEnabled(Show102SplNInterHigh1.flag) && adConfig.isEnabled(EnableAllAds.flag)) {
                val highFloor1Id = adConfig.getString(SplashInterHigh1AdId.flag)
                adIds.add(
                    if (highFloor1Id.isEmpty()) AdManager.config.splashConfig.interstitialAd[1] else highFloor1Id
                )
            }
        } else if (adConfig.isEnabled(Show102SplAInterHigh.flag) && adConfig.isEnabled(EnableAllAds.flag)) {
            adIds.add(adConfig.getHighFloorAdUnitId())
        }
        // This runs on every non-old-user path, so the default id is always the last entry here;
        // getOrNull(2) keeps a list shorter than three from throwing.
        var interAdId = adConfig.getString(SplashInterAdId.flag)
        if (interAdId.isEmpty()) {
            interAdId = AdManager.config.splashConfig.interstitialAd.getOrNull(2) ?: ""
        }
        adIds.add(interAdId)
        splashAdIds = adIds.toTypedArray()
    }

    if (splashAdIds.isEmpty()) {
        throw Throwable("No ad unit id provided")
    }
    // Example: new flow with both new-user high flags and EnableAllAds on gives [high floor, high
    // floor 1, default], so a triple; a single id falls to the else branch.
    val adUnitId: AdUnitId = when (splashAdIds.size) {
        3 -> AdUnitIdTriple(splashAdIds[0], splashAdIds[1], splashAdIds[2])
        2 -> AdUnitIdPair(splashAdIds[0], splashAdIds[1])
        else -> AdUnitIdSingle(splashAdIds[0])
    }
    return adUnitId
}
