/*
 * Bundles many unrelated callback, factory and loader interfaces into one class, where each method
 * casts the shared target field to the one type it needs and works only on that object. The
 * primary constructor takes target as given. The other constructors build it from kind or from two
 * floats. The kind value also picks the branch in the menu callbacks and in setEventReceiver. A
 * method called on an instance whose target holds another type fails at its cast. Apart from that,
 * calls need no order, except that the map and byte buffer persist across calls on the same
 * instance.
 */
package app.adapter

import animation.FloatAnimations
import animation.MotionVector
import animation.SpringAnimations
import animation.VectorizedSpec
import appbar.ToolbarBar
import app.core2.AppEventHandler
import app.core2.BillingManager
import cache.KeyDigestUpdater
import cache.LoadOptions
import di.InstanceFactory
import drawable.ResourceDrawableWrapper
import emoji.EmojiLoader
import engine.LoadEngine
import engine.LoadJob
import engine.LoadedResource
import executor.TaskExecutor
import inject.AppModule
import inject.ValueProvider
import loader.AssetModelLoader
import loader.AssetOpener
import loader.ContextModelLoader
import loader.DataLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.UriModelLoader
import loader.UriOpener
import menu.MenuCallback
import menu.MenuModel
import motion.AdError2
import pool.ObjectPool
import purchase.SkuDetailsListener
import purchase.SkuItem
import runtime.Policies
import runtime.StateUtils
import runtime.StateValue
import schema.Entry
import schema.EntryRegistry
import session.SessionFactory
import shared.AppInstance
import shared.ErrorUtils
import spring.PeerAdapter2
import text.FixedFlag
import text.LoadCallback
import threading.HandlerUtils
import transcode.Transcoder
import viewcompat.InsetsListener
import viewcompat.MenuItemProvider
import viewcompat.PrefsKeys
import compat.viewparent.ViewCompatHelper
import widget.FieldTuple
import workprefs.PreferenceEntry
import zoom.ZoomController

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.S_2
import androidx.work.impl.WorkDatabase

import com.bumptech.glide.load.data.a_2
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.j_2
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.AppBarLayout
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.SDKInitStatusListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The target field is public and mutable, so it can be set after construction; kind is fixed and
 * is read only by the secondary constructor and the branching methods.
 */
class MultiAdapter(
    @JvmField var target: Any?,
    val kind: Int
) : VectorizedSpec, InstanceFactory, SDKInitStatusListener, RewardItem, LoaderFactory, AssetOpener, UriOpener,
    ValueProvider, KeyDigestUpdater, Transcoder, com.vungle.ads.p_2, SkuDetailsListener,
    MenuCallback, InsetsListener {

    /**
     * Starts from a null target and fills it only for kinds 13, 17 and 23; any other kind leaves
     * target null until the field is assigned.
     */
    constructor(kind: Int) : this(null as Any?, kind) {
        when (kind) {
            // Four bytes hold exactly one Int, the value that updateDigest writes on each call.
            13 -> target = ByteBuffer.allocate(4)
            // This insertion-ordered map is what buildRegistry wraps and putEntry writes into.
            17 -> target = LinkedHashMap<String, Entry?>()
            23 -> target = HandlerUtils.createAsync(Looper.getMainLooper())
        }
    }

    /**
     * Fixes kind at 2 and wraps a spring animation when next is present, or PeerAdapter2
     * otherwise; measure, transform, evaluateAt and evaluateRange all delegate to the AdError2
     * stored here.
     */
    constructor(widthProcessor: Float, heightProcessor: Float, next: MotionVector?) : this(
        null as Any?,
        2
    ) {
        val peer: FloatAnimations = if (next != null) SpringAnimations(widthProcessor, heightProcessor, next) else PeerAdapter2(widthProcessor, heightProcessor)
        target = AdError2(peer)
    }

    override fun isEnabled(): Boolean = false

    /**
     * A null or non-Int o leaves the digest untouched, not even fed bs; for o = 7 the digest gets
     * bs and then 00 00 00 07, since a freshly allocated ByteBuffer is big-endian.
     */
    override fun updateDigest(bs: ByteArray, o: Any?, digest: MessageDigest) {
        val int = o as Int? ?: return
        digest.update(bs)
        val byteBuffer = target as ByteBuffer
        // The same buffer is reused by every call on this instance, so the lock stops two threads
        // from interleaving their writes; resetting position first lets putInt overwrite the same
        // four bytes instead of overflowing on the second call.
        synchronized(byteBuffer) {
            byteBuffer.position(0)
            digest.update(byteBuffer.putInt(int).array())
        }
    }

    override fun measure(next: MotionVector?, nextGetter: MotionVector?, nextSetter: MotionVector?): Long =
        (target as AdError2).measure(next, nextGetter, nextSetter)

    /**
     * Kind 20 never handles the item; other kinds report true only when the toolbar's Q callback
     * exists and itself returns true.
     */
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        when (kind) {
            20 -> {
                return false
            }
            else -> {
                val callback = (target as Toolbar).Q

                return callback != null && callback.onMenuItemSelected(menu, item)
            }
        }
    }

    fun buildRegistry(): EntryRegistry {
        val map = target as LinkedHashMap<*, *>
        return EntryRegistry(map)
    }

    /**
     * If the loader reports state 1, returns a constant true flag; otherwise returns a new state
     * that starts false under the structural policy and has been handed to a LoadCallback
     * registered on the loader.
     */
    fun initialize(): StateValue {
        var sessionDescriptorSignal: StateValue
        val sessionStorageSignal = EmojiLoader.get()
        // Load state 1 means loading already finished
        if (sessionStorageSignal.loadState() == 1) {
            sessionDescriptorSignal = FixedFlag(true)
        } else {
            val deferred = StateUtils.newState(false, Policies.structural)
            val deferredCallback = LoadCallback(deferred, this)
            sessionStorageSignal.registerCallback(deferredCallback)
            return deferred
        }
        return sessionDescriptorSignal
    }

    override fun onPanelChanged(menu: MenuModel?) {
        when (kind) {
            // With the overflow menu showing, the panel is closed; otherwise it is opened only
            // when onPreparePanel agrees.
            20 -> {
                val bar = target as ToolbarBar
                val showing = bar.decor.toolbar.isOverflowMenuShowing()
                val windowCallback = bar.windowCallback
                if (showing) {
                    windowCallback.onPanelClosed(108, menu)
                } else if (windowCallback.onPreparePanel(0, null, menu)) {
                    windowCallback.onMenuOpened(108, menu)
                }
            }
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.b.v
                // Providers are notified only while no presenter exists or its overflow menu is
                // hidden, but the Q callback below is forwarded to in every case.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or
                    // removed during the loop cause no ConcurrentModificationException.
                    for (provider in toolbar.I.providers as CopyOnWriteArrayList<MenuItemProvider>) {
                        (provider as S_2).a.s(menu)
                    }
                }
                val callback = toolbar.Q
                callback?.onPanelChanged(menu)
            }
        }
    }

    fun allocateJobId(i: Int): Int {
        // Locks on the class, not the instance, so two adapters sharing a database cannot read the
        // same counter value at once.
        synchronized(MultiAdapter::class.java) {
            val db = target as WorkDatabase
            db.c()
            // Reads the stored counter, treating a missing value as 0, stores the next value and
            // yields the value read; the finally block runs db.f() even if the read or write
            // throws.
            val id = try {
                val stored = db.j().r("next_job_scheduler_id")
                val current = stored?.toInt() ?: 0
                // Wraps back to 0 after Int.MAX_VALUE
                val nextId = if (current == Int.MAX_VALUE) 0 else current + 1
                db.j().v(PreferenceEntry("next_job_scheduler_id", nextId.toLong()))
                db.h()
                current
            } finally {
                db.f()
            }
            var allocatedId = 0
            // Example with i = 10: stored 5 stores 6 and returns 5; stored 11 stores 12, then
            // overwrites it with 1 and returns 0, so the following call returns 1.
            if (id >= 0 && id <= i) {
                allocatedId = id
            } else {
                (target as WorkDatabase).j().v(PreferenceEntry("next_job_scheduler_id", 1))
            }
            return allocatedId
        }
    }

    /**
     * Reads the seven tuple slots by position; the first four are executors passed in slot order,
     * the fifth and sixth are the two listeners, and the seventh is the pool.
     */
    override fun build(): Any {
        val defaultFactory = LoadJob.defaultFactory
        val fields = target as FieldTuple
        val diskExecutor = fields.first as TaskExecutor
        val jobListener = fields.fifth as LoadEngine
        val resourceListener = fields.sixth as LoadEngine
        val sourceExecutor = fields.second as TaskExecutor
        val unlimitedExecutor = fields.third as TaskExecutor
        val animationExecutor = fields.fourth as TaskExecutor
        val pool = fields.seventh as ObjectPool
        return LoadJob(
            diskExecutor,
            sourceExecutor,
            unlimitedExecutor,
            animationExecutor,
            jobListener,
            resourceListener,
            pool
        )
    }

    override fun wrapResources(a: LoadedResource?, options: LoadOptions): LoadedResource? {
        // A null resource gives null; otherwise the resource is wrapped together with the
        // Resources held in target.
        return a?.let { ResourceDrawableWrapper(target as Resources, it) }
    }

    /**
     * Replaces the stored subscription list and indexes each item by sku, so a repeated sku keeps
     * the later item; map entries from earlier calls that are not replaced remain.
     */
    override fun onSkuDetails(list: ArrayList<*>) {
        Log.d("PurchaseEG", "onSkuSubsDetailsResponse: ${list.size}")
        val b = (target as AppEventHandler).manager as BillingManager
        b.subscriptionDetails = list as ArrayList<SkuItem>?
        for (skuDetails in list as ArrayList<SkuItem>) {
            b.skuDetailsMap[skuDetails.sku] = skuDetails
        }
    }

    fun applyZoom(f1: Float, f2: Float, f3: Float) {
        val controller = target as ZoomController
        // Zooming in stops once the current scale reaches maxScale, while factors below 1 always
        // apply; with max 3 and scale 3, 1.2 is ignored and 0.8 scales around the point (f2, f3).
        if (controller.getScale() < controller.maxScale || f1 < 1.0f) {
            controller.scaleMatrix.postScale(f1, f1, f2, f3)
            controller.applyMatrix()
        }
    }

    /**
     * Each call goes through SessionFactory.create with the app instance taken from the module in
     * target.
     */
    override fun get(): Any {
        val app = (target as AppModule).app as AppInstance
        return SessionFactory.create(app)
    }

    /**
     * Any exception while reading the reward is logged and reported as an amount of 0.
     */
    override fun getAmount(): Int {
        try {
            return (target as RewardInfo).getRewardAmount().toInt()
        } catch (e: Exception) {
            Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", e)
            return 0
        }
    }

    /**
     * Unlike getAmount, this has no guard, so an exception from getRewardName reaches the caller.
     */
    override fun getType(): String =
        (target as RewardInfo).getRewardName()

    /**
     * Kind 8 builds an asset loader and kind 9 a uri loader, each given this adapter as its
     * opener; every other kind builds a context loader from target.
     */
    override fun setEventReceiver(a: LoaderRegistry?): DataLoader {
        when (kind) {
            8 -> {
                val assetManager = target as AssetManager
                return AssetModelLoader(0, assetManager, this)
            }
            9 -> return UriModelLoader(this)
            else -> {
                val context = target as Context
                return ContextModelLoader(context, 2)
            }
        }
    }

    override fun applyWindowInsets(view: View?, l0: PrefsKeys?): PrefsKeys? {
        val appBarLayout = target as AppBarLayout
        val viewAnimators = ViewCompatHelper.viewAnimators
        // Insets are kept only when the layout fits system windows; otherwise the stored value is
        // cleared to null.
        val newInsets = if (appBarLayout.fitsSystemWindows) l0 else null
        // Field, draw flag and layout change only when the effective insets differ; drawing is
        // enabled only when appBarLayout.w is non-null and the top inset is positive.
        if (!Objects.equals(appBarLayout.i, newInsets)) {
            appBarLayout.i = newInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.w != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        // The incoming insets are returned unchanged whatever was stored.
        return l0
    }

    /**
     * Serves the uri loader that setEventReceiver creates for kind 9, opening the uri through the
     * content resolver held in target.
     */
    override fun openUri(uri: Uri): e_2 =
        a_2(target as ContentResolver, uri, 1)

    override fun transform(next: MotionVector?, nextGetter: MotionVector?, nextSetter: MotionVector?): MotionVector =
        (target as AdError2).transform(next, nextGetter, nextSetter)

    /**
     * Serves the asset loader that setEventReceiver creates for kind 8.
     */
    override fun openAsset(resources: AssetManager, path: String): e_2 =
        j_2(resources, path, 0)

    /**
     * Each ad callback below checks that the adapter's listener exists before forwarding; a click
     * is reported as clicked and then as opened.
     */
    override fun onAdClicked(ad: BaseAd?) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter)
        }
    }

    override fun onAdEnd(it: BaseAd?) {}

    /**
     * The converted error is always logged and is forwarded only when a listener exists.
     */
    override fun onAdFailedToLoad(ad: BaseAd?, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    /**
     * A playback failure is only logged, with nothing forwarded.
     */
    override fun onAdFailedToPlay(ad: BaseAd?, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(ad: BaseAd?) {}

    override fun onAdLeftApplication(ad: BaseAd?) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter)
        }
    }

    override fun onAdLoaded(it: BaseAd?) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
        }
    }

    override fun onAdStart(it: BaseAd?) {}

    /**
     * Builds an adapter error with code 105 and the given message, reports its message to the
     * initialization callback and logs it.
     */
    override fun onInitFail(str: String?) {
        val adError3x3Error = ErrorUtils.createAdapterError(105, str)
        val callback = target as InitializationCompleteCallback
        callback.onInitializationFailed(adError3x3Error.message)
        Log.w(MintegralMediationAdapter.TAG, adError3x3Error.toString())
    }

    override fun onInitSuccess() {
        val callback = target as InitializationCompleteCallback
        callback.onInitializationSucceeded()
    }

    /**
     * Valid only on instances built by the float constructor, since only that one stores an
     * AdError2.
     */
    override fun evaluateAt(l1: Long, l2: MotionVector?, l3: MotionVector?, n3: MotionVector?): MotionVector =
        (target as AdError2).evaluateAt(l1, l2, l3, n3)

    override fun evaluateRange(l1: Long, l2: MotionVector?, l3: MotionVector?, n3: MotionVector?): MotionVector =
        (target as AdError2).evaluateRange(l1, l2, l3, n3)

    /**
     * Returns the entry previously stored under key, or null; a null entry may be stored as a
     * value.
     */
    fun putEntry(j: Entry?, key: String): Entry? =
        (target as LinkedHashMap<String, Entry?>).put(key, j)

    companion object {
        // Wraps a freshly obtained accessibility collection-item record, passing the arguments
        // through in order, with kind 1.
        @JvmStatic
        fun obtainItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): MultiAdapter =
            MultiAdapter(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected),
                1
            )
    }
}
