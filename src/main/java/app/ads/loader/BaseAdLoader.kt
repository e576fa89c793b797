/*
 * Runs one ad request through LoadAdCall on the main thread and returns its Marker result.
 * Subclasses pick the ad unit ids and their order by calling performLoad from loadAd. Each call
 * sets the loading flag around the request and logs PreloadResult or LoadFailure outcomes.
 */
package app.ads.loader

import android.content.Context
import android.util.Log
import app.ads5.ResponseInfo2
import app.nativead.ui.LoadAdCall
import app.variant.LoadFailure
import app.variant.Marker
import app.variant.PreloadResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseAdLoader {
    /**
     * Set to true just before a performLoad request and cleared after it returns.
     */
    val loading = AtomicBoolean()
    /**
     * Created on first use, then shared by every performLoad call on this loader.
     */
    val adState: Lazy<ResponseInfo2> = lazy { ResponseInfo2() }

    abstract suspend fun loadAd(context: Context): Marker

    suspend fun performLoad(
        context: Context,
        adUnitId: String,
        index: Int,
        keepAlive: Boolean
    ): Marker {
        loading.compareAndSet(false, true)

        //Tracking when starting load ad
        Log.i("FOR_TESTER_AD_STATE", "Ad with id($adUnitId) starting load ad ...")

        val responseInfo = adState.value
        // The request runs on the main dispatcher, and the caller suspends until it yields a
        // Marker.
        val result = withContext(Dispatchers.Main) {
            LoadAdCall(
                responseInfo2Flow = responseInfo,
                context = context,
                adId = adUnitId,
                muted = index,
                preventRelease = keepAlive
            )
        }
        loading.compareAndSet(true, false)

        //Tracking when loaded ad
        if (result is PreloadResult) {
            Log.i("FOR_TESTER_AD_STATE", "Ad with id($adUnitId) has loaded with result: $result")
        } else if (result is LoadFailure) {
            Log.i("FOR_TESTER_AD_STATE", "Ad with id($adUnitId) has load error with result: $result")
        }
        return result
    }
}
