/*
 * Loads a rewarded Vungle placement for the mediation adapter when the SDK is ready, or passes an
 * initialization failure on through the adapter.
 */
package app.vungle

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.RewardedAd

class PlacementLoader(
    @JvmField val adapter: VungleMediationAdapter,
    @JvmField val context: Context,
    @JvmField val placementId: String
) : PlacementCallback {

    override fun loadPlacement() {
        val adConfig = VungleMediationAdapter.a(adapter)
        VungleMediationAdapter.f(adapter, RewardedAd(context, placementId, adConfig))
        VungleMediationAdapter.c(adapter).setAdListener(adapter)
        // TextUtils.isEmpty is true for null as well as for an empty string, so the user id is set
        // only when it has characters.
        if (!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
            VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter))
        }
        VungleMediationAdapter.c(adapter).load(null)
    }

    override fun onPlacementFailed(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        val callback = VungleMediationAdapter.b(adapter)
        callback.onFailure(error)
    }
}
