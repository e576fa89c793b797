/*
 * Forwards each paid event to AdRevenueTracker.trackPaidEvent with a context, the ad unit id, the
 * response info and a numeric code chosen by kind. Target and argument are untyped and are cast
 * per kind, so callers must pair each kind with the matching objects or a ClassCastException is
 * thrown.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.appopen.AppOpenAdHolder
import app.appopen.AppOpenAdHolderAlt
import app.helper.AdRevenueTracker
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

// One paid-event listener serving several ad formats; kind selects which behaviour applies
class MultiCallback : OnPaidEventListener {
    /**
     * Only kinds 0, 11 and 12 have their own branches; every other value takes the AppOpenAdHolder
     * branch.
     */
    val kind: Int
    val target: Any?
    val argument: Any?
    constructor(k:Int, x: Any?, y:Any?) {
        kind = k; target=x; argument=y
    }

    override fun onPaidEvent(adValue: AdValue) {
        when(kind) {
            0-> {
                val adView=target as AdView
                val request=argument as AdmobRequest
                val responseInfo=adView.responseInfo
                // Tracking is skipped when the view has no response info; this branch passes code
                // 1.
                if (responseInfo!=null) AdRevenueTracker.trackPaidEvent(request.activity, adValue, adView.adUnitId, responseInfo, 1)
            }
            11-> {
                // Kind 11 expects target to be a Context and argument the InterstitialAd, and it
                // passes code 2.
                Log.d("ElrinoAdmob", "OnPaidEvent getInterstitalAds:" + adValue.valueMicros)
                val interstitialAd=argument as InterstitialAd
                AdRevenueTracker.trackPaidEvent(target as Context, adValue, interstitialAd.adUnitId, interstitialAd.responseInfo, 2)
            }
            12-> {
                // Kind 12 and the default branch differ only in which holder type target is cast
                // to; both take the application context from the holder's manager and pass code 5.
                AdRevenueTracker.trackPaidEvent((target as AppOpenAdHolderAlt).manager.application.applicationContext, adValue, (argument as AppOpenAd).adUnitId, (argument as AppOpenAd).responseInfo, 5)
            }
            else-> {
                AdRevenueTracker.trackPaidEvent((target as AppOpenAdHolder).manager.application.applicationContext, adValue, (argument as AppOpenAd).adUnitId, (argument as AppOpenAd).responseInfo, 5)
            }
        }
    }
}
