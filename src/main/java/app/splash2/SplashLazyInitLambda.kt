/*
 * Case 0 picks banner ad unit ids from AdManager's splash config according to PrefsKeys flags and
 * wraps them in an AdUnitSearchResult. It maps that result to a BannerAdConfig or a
 * BannerAdHighFloorConfig, then returns a BannerAdController, or null when there is no config. The
 * remaining cases each call one activity method and return Unit.
 */
package app.splash2

import app.ads2.BannerSize
import app.ads2.BannerType
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.AdUnitIdTriple
import app.adunit.AdUnitFoundResult
import app.adunit.AdUnitSearchResult
import app.adunit.NoAdUnit
import app.banner.BannerAdConfig
import app.banner.BannerAdController
import app.banner.BannerAdHighFloorConfig
import app.flags.EnableAllAds
import app.flags.PrefsKeys
import app.flags.Show101SplABanner
import app.flags.Show101SplABannerHigh
import app.flags.SplashBannerChange
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import vsl.template4.sdk.AdManager

/**
 * Callable whose behaviour depends on caseId. Case 0 builds the splash banner controller; the
 * other cases are the splash ad's show callbacks: the impression, the next step and the close.
 */
class SplashLazyInitLambda(
    val activity: T4SplashActivity,
    val caseId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val config = PrefsKeys
                // Stays NoAdUnit, giving a null result, when SplashBannerChange is on or the
                // banner flags are off.
                var samsungAdResult: AdUnitSearchResult = NoAdUnit
                if (!config.isEnabled(SplashBannerChange.flag)) {
                    // Without both Show101SplABanner and EnableAllAds no banner is built, and
                    // adShownFlag is set right away.
                    if (config.isEnabled(Show101SplABanner.flag) && config.isEnabled(EnableAllAds.flag)) {
                        val allUnitIds = AdManager.config.splashConfig.banner
                        // With the high flag on, all configured ids are kept; otherwise only the
                        // first is kept. first() throws NoSuchElementException on an empty list,
                        // so the size-0 case below is reached only with the high flag on.
                        val authorizedUnitIds =
                            if (config.isEnabled(Show101SplABannerHigh.flag)
                                && config.isEnabled(EnableAllAds.flag)) {
                                allUnitIds
                            } else {
                                listOf(allUnitIds.first())
                            }.toTypedArray()
                        // The number of ids decides the kind of ad unit
                        val adUnitId = when (authorizedUnitIds.size) {
                            // Worked cases: one id, or four or more, give a single unit from index
                            // 0; two ids give a pair; three give a triple.
                            0 -> throw Throwable("No ad unit id provided")
                            2 -> AdUnitIdPair(authorizedUnitIds[0], authorizedUnitIds[1])
                            3 -> AdUnitIdTriple(
                                authorizedUnitIds[0], authorizedUnitIds[1], authorizedUnitIds[2]
                            )
                            else -> AdUnitIdSingle(authorizedUnitIds[0])
                        }
                        samsungAdResult = AdUnitFoundResult(adUnitId)
                    } else {
                        activity.adShownFlag.set(true)
                    }
                }

                val bannerConfig = when (val result: AdUnitSearchResult = samsungAdResult) {
                    is NoAdUnit -> null
                    is AdUnitFoundResult -> {
                        // Only single and pair ids map to a config, and for a pair the first id is
                        // the high-floor unit and the second the all-price unit. With the high
                        // flag on and three ids configured, the triple built above reaches the
                        // else branch and throws.
                        when (val adUnitId = result.adUnitId) {
                            is AdUnitIdSingle -> BannerAdConfig(
                                adUnitId.id, BannerType.DEFAULT, BannerSize.ADAPTIVE
                            )

                            is AdUnitIdPair -> BannerAdHighFloorConfig(
                                adUnitIdHighFloor = adUnitId.id, adUnitIdAllPrice = adUnitId.secondId
                            )
                            else -> throw Throwable("The ad unit id quantity does not match, please check again!")
                        }
                    }
                }
                // A null config returns null instead of a controller. The activity is passed for
                // both of the first two parameters.
                bannerConfig?.let { BannerAdController(activity, activity, it) }
            }
            // Cases 1 and 5 (the click) do nothing. Cases 2 and 6 mark the ad seen, 3 and 7 go on
            // to the next screen, 4 and any other id log the ad's close.
            1 -> {
                Unit
            }
            2 -> {
                activity.onSplashViewed()
                Unit
            }
            3 -> {
                activity.navigateNext()
                Unit
            }
            4 -> {
                activity.logSplashComplete()
                Unit
            }
            5 -> {
                Unit
            }
            6 -> {
                activity.onSplashViewed()
                Unit
            }
            7 -> {
                activity.navigateNext()
                Unit
            }
            else -> {
                activity.logSplashComplete()
                Unit
            }
        }
    }
}
