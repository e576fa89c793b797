package app.base

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.core2.BillingManager
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean

/** What a slot's config tells its controller: whether its ads may show and be shown again. */
interface AdConfig {
    val canShowAds: Boolean
    val canReloadAds: Boolean
}

/**
 * The base of an ad slot's controller: follows the owner's lifecycle events and tells whether ads
 * may be requested now (not premium, network up).
 */
abstract class BaseAdController<L, C : AdConfig>(private val context: Context, owner: LifecycleOwner, private val adConfig: C) {
    /**
     * Holds ON_ANY until the owner reports its first event, then takes the value of each event the
     * observer receives.
     */
    val lifecycleEvent = MutableStateFlow(Lifecycle.Event.ON_ANY)

    /** Set by a request, cleared by a cancel: results that arrive after a cancel are dropped. */
    val isRequestActive = AtomicBoolean(false)

    val canShowAds get() = adConfig.canShowAds
    val canReloadAds get() = adConfig.canReloadAds

    init {
        // Added at construction, so events are followed from then on; addObserver also brings the
        // observer up to the owner's current state.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> lifecycleEvent.value = event })
    }

    /**
     * A missing service or no active network both count as offline.
     */
    fun isNetworkAvailable() =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    /**
     * Premium is checked first, so a purchased user never reaches the connectivity check.
     */
    fun canRequestAds() = !BillingManager.getInstance().isPurchased && isNetworkAvailable()

    fun log(message: String) = Log.d("FOR_TESTER_AD_STATE", "${javaClass.simpleName}: $message")
}
