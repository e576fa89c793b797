package app.ads4

import ads.banner2.AdRequestInfo
import android.app.Activity

/** A MAX banner request: the screen it loads in and its unit. */
data class MaxBannerRequest(val activity: Activity, override val adUnitId: String) : AdRequestInfo
