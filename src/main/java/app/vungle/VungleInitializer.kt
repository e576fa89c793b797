/*
 * Starts the Vungle SDK once and holds placement callbacks until initialization finishes.
 * initialize runs a callback at once if the SDK is already up. Otherwise the first caller sets the
 * initializing flag, applies the COPPA tag from the Google Mobile Ads request configuration and
 * starts init, while later callers only queue. onSuccess or onError then runs every queued
 * callback, clears the queue and resets the flag so a later call can start init again.
 */
package app.vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class VungleInitializer : InitializationListener {

    @JvmField
    val initializing = AtomicBoolean(false)
    @JvmField
    val pendingCallbacks: ArrayList<PlacementCallback> = ArrayList()

    companion object {
        @JvmField
        val instance = VungleInitializer()

        @JvmStatic
        fun applyCoppaStatus(coppa: Int) {
            // Only 0 and 1 change the COPPA setting; any other tag value leaves it as it was.
            when (coppa) {
                0 -> VunglePrivacySettings.setCOPPAStatus(false)
                1 -> VunglePrivacySettings.setCOPPAStatus(true)
            }
        }
    }

    init {
        // Dots become underscores, so the name passed on reads 7_4_2_0.
        val version = "7.4.2.0".replace('.', '_')
        VungleAds.setIntegrationName(VungleAds.WrapperFramework.admob, version)
    }

    fun initialize(appId: String, context: Context, callback: PlacementCallback) {
        if (VungleAds.isInitialized()) {
            callback.loadPlacement()
            return
        }
        val alreadyInitializing = initializing.getAndSet(true)
        val callbacks = pendingCallbacks
        if (alreadyInitializing) {
            callbacks.add(callback)
            return
        }
        val configuration = MobileAds.getRequestConfiguration()
        val coppa = configuration.getTagForChildDirectedTreatment()
        applyCoppaStatus(coppa)

        VungleAds.init(context, appId, this)
        callbacks.add(callback)
    }

    override fun onError(error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        val callbacks = pendingCallbacks
        for (cb in callbacks) {
            cb.onPlacementFailed(adError)
        }
        callbacks.clear()
        initializing.set(false)
    }

    override fun onSuccess() {
        val callbacks = pendingCallbacks
        for (cb in callbacks) {
            cb.loadPlacement()
        }
        callbacks.clear()
        initializing.set(false)
    }
}
