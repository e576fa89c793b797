/*
 * One class serves many callback interfaces, and kind, fixed at construction, picks what create
 * and apply do. create builds components from a DependencyContainer or returns shared executors.
 * apply hands its input to one of several AppLovin ad helpers. onAdRevenuePaid reports each paid
 * MAX ad to AdRevenueTracker and Adjust, and also to RevenueEvents when settings allow it. The
 * other callbacks either do nothing or pass their argument on.
 */
package app.core

import adtype.AdTypeNames
import android.util.Log
import callback.Callback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.ub_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentKey
import components.TaskListener
import config.AdSettings
import container.DependencyContainer
import executors.InlineExecutor
import failure.FailureListener
import files.FileEvent
import files.FileListener
import host.HostComponent
import mapping.ObjectMapper
import results.TaskResult
import tracker.EventTracker
import tracking.AdRevenueTracker
import tracking.RevenueEvents
import useragent.AgentPublisher
import useragent.VersionEntry
import useragent.VersionRegistry
import java.util.concurrent.ScheduledExecutorService

class CallbackHub(
    val kind: Int,
) : FloatTransform,
    MaxAdRevenueListener,
    TaskListener,
    SuccessContinuation<Any?, Any?>,
    ObjectMapper,
    FailureListener,
    FileListener,
    ub_2.b_2,
    Callback {
    /**
     * Kind 1 falls to the else branches: create returns InlineExecutor.INSTANCE, and apply calls
     * P.
     */
    constructor(
        host: HostComponent,
    ) : this(1)

    override fun onEvent(event: FileEvent) { }

    override fun identity(fraction: Float): Float = fraction

    /**
     * Kinds 4, 9, 10 and 15 defer to Firebase registrars. Kind 5 builds an AgentPublisher. Kinds
     * 18 to 20 each return one of three scheduled executors, and any other kind gets the inline
     * executor.
     */
    override fun create(container: DependencyContainer): Any =
        when (kind) {
            4 -> FirebaseInstallationsRegistrar.a(container)
            5 -> {
                val versions = container.getSet(ComponentKey.of(VersionEntry::class.java))
                // Double-checked lazy creation of the shared VersionRegistry. The unlocked read
                // skips the lock once an instance exists. The second read inside the lock stops
                // two threads that both saw null from each creating one.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                AgentPublisher(versions, registry)
            }
            9 -> FirebaseSessionsRegistrar.b(container)
            10 -> FirebaseSessionsRegistrar.a(container)
            15 -> AbtRegistrar.a(container)
            18 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            19 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            20 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                ExecutorsRegistrar.a
                InlineExecutor.INSTANCE
            }
        }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Revenue is narrowed to Float for the tracker, while the Adjust report below passes the
        // Double from getRevenue unchanged.
        val revenue = ad.getRevenue().toFloat()
        val adUnitId = ad.getAdUnitId()
        val networkName = ad.getNetworkName()
        val networkPlacement = ad.getNetworkPlacement()
        val mediationNetworkName = ad.getNetworkName()
        AdRevenueTracker.logRevenue(
            null,
            revenue,
            0,
            adUnitId,
            networkName,
            "AppLovin",
            networkPlacement,
            1,
            mediationNetworkName
        )

        // The Adjust event uses USD as currency and takes network, unit and placement from the ad.
        val adRevenue = AdjustAdRevenue("applovin_max_sdk")
        adRevenue.setRevenue(ad.getRevenue(), "USD")
        adRevenue.setAdRevenueNetwork(ad.getNetworkName())
        adRevenue.setAdRevenueUnit(ad.getAdUnitId())
        adRevenue.setAdRevenuePlacement(ad.getPlacement())
        Adjust.trackAdRevenue(adRevenue)

        // Creates the shared EventTracker if none exists yet.
        if (EventTracker.instance == null) {
            EventTracker.instance = EventTracker()
        }
        Log.i(
            "NimbusAppsflyer",
            "pushTrackEventApplovin  enableAppsflyer:false --- value: " + ad.getRevenue() +
                    " -- adType: " + AdTypeNames.nameOf(1)
        )

        // Sent only when the trackRevenue option of the shared AdSettings is on.
        if (AdSettings.getInstance().options.trackRevenue) {
            RevenueEvents.logAdRevenue(null, "USD", ad.getRevenue())
        }
    }

    /**
     * Kinds 23 to 28 each pick a specific helper, and every other kind uses P. Input must be a tl
     * or null, or the cast throws ClassCastException.
     */
    override fun apply(input: Any?): Any =
        when (kind) {
            23 -> com.applovin.impl.sdk.ad.b_2.C(input as tl?)
            24 -> com.applovin.impl.sdk.ad.b_2.G(input as tl?)
            25 -> com.applovin.impl.sdk.ad.b_2.x(input as tl?)
            26 -> com.applovin.impl.sdk.ad.b_2.I(input as tl?)
            27 -> com.applovin.impl.sdk.ad.b_2.y(input as tl?)
            28 -> com.applovin.impl.sdk.ad.b_2.R(input as tl?)
            else -> com.applovin.impl.sdk.ad.b_2.P(input as tl?)
        }

    /**
     * The cast throws if the input is not a TaskResult; otherwise the returned task completes with
     * null.
     */
    override fun then(input: Any?): Task<Any?> {
        val result = input as TaskResult?
        return Tasks.forResult(null)
    }

    override fun onFailure(e: Exception) {
    }

    /**
     * Input must be the adview b_2 type or null, or the cast throws ClassCastException.
     */
    override fun a(input: Any?) {
        tr.d(input as com.applovin.impl.adview.b_2?)
    }
}
