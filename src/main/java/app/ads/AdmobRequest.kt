/*
 * Carries the activity, ad unit id, banner type and banner size as an AdRequestInfo value.
 */
package app.ads

import ads.banner2.AdRequestInfo
import android.app.Activity
import app.ads2.BannerSize
import app.ads2.BannerType

data class AdmobRequest(val activity: Activity, override val adUnitId: String, val bannerType: BannerType, val bannerSize: BannerSize) : AdRequestInfo
