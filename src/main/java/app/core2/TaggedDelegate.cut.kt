// Library internals cut out of TaggedDelegate.kt (a merged class), kept verbatim; not built.
// lines 17-33
import app.core.Cell
import app.core.Empty
import app.core.Entry
import app.core.MultiHolder
import app.core.Page
import app.core.PagerHolder
import app.core.Snapshot
import app.core.Transcoder

import reader.AdEventListener
import reader.TruncatedInputException

import animation.IndexedSequence
import animation.ItemSequence
import animation.ListSequence

import functions.Function
// lines 57-94
import crashhandling.CrashHandler
import crashhandling.TaskAwaiter
import crashhandling.UncaughtEvent

import app.ads.MultiCallback
import analytics.PayWallConfigHolder
import continuations.Continuation
import adloading.PendingLoad
import app.vault.AppConstants
import app.vault.ConsentManager
import reporting.ExceptionContext
import purchase.PurchaseParams
import ads.Key
import ads.NativeAdListener
import adcache.CacheHolder
import mediation.AdHolder
import rewards.RewardHolder
import timeouts.TimeoutTask
import advalues.Value
import sink.ResultSink
import privacy.PrivacyOptionsCallback
import crashreport.CrashReporter
import app.animation.Keyframe
import coordinator.LayoutParams
import tracking.Tracker
import menu.ContentSource
import menu.MenuModel
import menu.MenuPresenterCallback
import menu.SubMenuModel
import menuwidget.MenuPresenter
import menuwidget.PresenterHook
import compat.viewparent.ListHolder
import compat.viewparent.ViewCompatHelper
import compat.viewparent.ViewParentHook
import compat.viewparent.WindowInsets
import arrays.CollectionUtils
import collection.ControlTable
import collection.IntList
// lines 100-195
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException

class TaggedDelegate(val wrapped: Any, val kind: Int) : Transcoder, ContentSource, PAGNativeAdInteractionListener,
    OnUserEarnedRewardListener, AdEventListener, NativeAdListener, ResultSink, PresenterHook,
    ListHolder, MenuPresenterCallback, Callback<Any>, ViewParentHook {

    constructor(kind: Int) : this(
        when (kind) {
            6 -> ArrayDeque<Any>()
            else -> ConcurrentHashMap<Any, Any>()
        },
        kind,
    )

    constructor(context: Context) : this(k_2(context, null), 13)

    constructor(context: Context, eventName: String?) : this(k_2(context, eventName), 13)

    constructor(contentInfo: ContentInfo) : this(contentInfo, 21)

    /**
     * The wrapper reads multi-byte values in big-endian order, so the buffer's order is set once
     * here for every later read.
     */
    constructor(byteBuffer: ByteBuffer) : this(byteBuffer, 9) {
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
    }

    @Throws(TruncatedInputException::class)
    override fun readUnsignedByte(): Short {
        val byteBuffer: ByteBuffer = this.wrapped as ByteBuffer
        if (byteBuffer.remaining() < 1) {
            throw TruncatedInputException()
        }
        // Masking with 255 turns the signed byte into 0..255, for example byte -1 becomes 255.
        return (byteBuffer.get().toInt() and 255).toShort()
    }

    @Throws(TruncatedInputException::class)
    override fun readUnsignedShort(): Int {
        // The first byte read is the high byte, for example 0x12 then 0x34 gives 0x1234; either
        // read throws when fewer than two bytes remain.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    override fun skip(j: Long): Long {
        val byteBuffer: ByteBuffer = this.wrapped as ByteBuffer
        // Skipping is capped at the bytes left, so the returned count can be smaller than
        // requested and is 0 at the end of the buffer.
        val min: Int = java.lang.Math.min(byteBuffer.remaining().toLong(), j).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + min)
        return min.toLong()
    }

    override fun isSingleStatic(): Boolean {
        val list = this.wrapped as ArrayList<*>
        // Only a one-item list whose keyframe is static counts as a single static value; an empty
        // list is never static.
        return list.size == 1 && (list.get(0) as Keyframe).isStatic()
    }

    override fun getList(): List<*> {
        return this.wrapped as ArrayList<*>
    }

    override fun toSequence(): ItemSequence {
        val list = this.wrapped as ArrayList<*>
        // Assumes at least one keyframe; an empty list throws here.
        return if ((list.get(0) as Keyframe).isStatic()) {
            IndexedSequence(list, 1)
        } else {
            ListSequence(list)
        }
    }

    override fun getContentInfo(): ContentInfo {
        return this.wrapped as ContentInfo
    }

    override fun transcode(pagerHolder: PagerHolder): Snapshot {
        val multiHolder: MultiHolder = this.wrapped as MultiHolder
        val table: ControlTable = multiHolder.table
        val intList = IntList(table.size + 2)
        val controlTable = ControlTable(table.size)
        val keys: IntArray = table.keys
        val values: Array<Any?> = table.values
        val metadata: LongArray = table.metadata
        val length = metadata.size - 2
        if (length >= 0) {
            var i = 0
// lines 198-228
                var word = metadata[i]
                // A group is skipped when this test shows none of its eight control bytes marks an
                // occupied slot, so sparse tables cost one check per empty group.
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // Every group before the last yields 8 slots; the last group (i == length)
                    // yields 7, which also ends the walk after it.
                    val count = 8 - ((i - length).inv() ushr 31)
                    for (i2 in 0 until count) {
                        // A control byte below 128 marks an occupied slot; each pass shifts the
                        // word right by 8 so its low byte is always the slot being tested.
                        if ((word and 0xffL) < 128L) {
                            // The slot index is group * 8 + byte position, for example group 2,
                            // byte 5 gives slot 21, which indexes both keys and values.
                            val i3 = (i shl 3) + i2
                            val i4: Int = keys[i3]
                            val entry: Entry = values[i3] as Entry
                            intList.add(i4)
                            // The copy keeps each key but rebuilds its page through the holder's
                            // factory, while tag and extra are carried over unchanged.
                            controlTable.set(
                                i4,
                                Cell(
                                    (pagerHolder.factory as Function).invoke(entry.source) as Page,
                                    entry.tag,
                                    entry.extra,
                                ),
                            )
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
// lines 238-292
        // Key 0 must always be present in the result; when the table lacks it, 0 is inserted at
        // the front by shifting the existing keys up one place.
        if (!table.containsKey(0)) {
            val i5 = intList.size
            // The list size is never negative, so this throw is a bounds guard that cannot fire
            // here.
            if (i5 < 0) {
                throw IndexOutOfBoundsException("Index 0 must be in 0.." + intList.size)
            }
            intList.ensureCapacity(i5 + 1)
            val iArr2: IntArray = intList.content
            val i6: Int = intList.size
            if (i6 != 0) {
                // Shifts elements 0 until size one position right so index 0 is free for the new
                // key.
                CollectionUtils.arraycopy(1, 0, i6, iArr2, iArr2)
            }

            iArr2[0] = 0
            intList.size++
        }
        // The holder's own key is added when missing so the snapshot always lists it, even though
        // it has no cell in the copied table.
        if (!table.containsKey(multiHolder.key)) {
            intList.add(multiHolder.key)
        }
        val i7 = intList.size
        // Keys were collected in slot order, which is hash order, so they are sorted before the
        // snapshot is built.
        if (i7 != 0) {
            val iArr3: IntArray = intList.content
            Arrays.sort(iArr3, 0, i7)
        }

        return Snapshot(intList, controlTable, multiHolder.key, Empty.DEFAULT)
    }

    override fun getClip(): ClipData {
        return (this.wrapped as ContentInfo).getClip()
    }

    override fun getFlags(): Int {
        return (this.wrapped as ContentInfo).getFlags()
    }

    override fun getSource(): Int {
        return (this.getContentInfo() as ContentInfo).getSource()
    }

    override fun onAdClicked() {
        val adCallback = (this.wrapped as AdHolder).adCallback
        adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {}
// lines 300-319
        val adCallback = (this.wrapped as AdHolder).adCallback
        adCallback?.reportAdImpression()
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val coordinatorLayout: CoordinatorLayout = this.wrapped as CoordinatorLayout
        // Insets equal to the last seen ones are ignored, so layout is requested only when they
        // actually change.
        if (coordinatorLayout.mLastInsets != windowInsets) {
            coordinatorLayout.mLastInsets = windowInsets
            coordinatorLayout.mDrawStatusBarBackground = windowInsets.topInset() > 0
            // Drawing stays enabled while a status bar background or a view background needs
            // painting.
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.mDrawStatusBarBackground && coordinatorLayout.getBackground() == null)
            val impl = windowInsets.impl
            if (!impl.isConsumed()) {
                val childCount: Int = coordinatorLayout.getChildCount()
                var i = 0
                while (i < childCount) {
                    val childAt: View = coordinatorLayout.getChildAt(i)
// lines 332-417
            coordinatorLayout.requestLayout()
        }
        return windowInsets
    }
    override fun onFailure(call: Call<Any>, th: Throwable) {
    }

    override fun onMenuClosed(menu: MenuModel, allClosing: Boolean) {
        // Closing a submenu also closes its whole root menu before the outer callback is told.
        if (menu is SubMenuModel) {
            val subMenuModel: SubMenuModel = menu
            subMenuModel.parentMenu.rootMenu().close(false)
        }

        val presenter: MenuPresenterCallback? = (this.wrapped as MenuPresenter).callback
        presenter?.onMenuClosed(menu,
            allClosing,
        )
    }

// lines 421-428
    override fun onMenuUpdated(menu: MenuModel) {
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val menuPresenter: MenuPresenter = this.wrapped as MenuPresenter
        // The presenter's own top menu is not a submenu, so opening it is declined and no id is
        // stored.
        if (menu === menuPresenter.menu) {
// lines 431-438
        // The submenu's item id is stored before the callback runs, even when the callback then
        // declines.
        menuPresenter.openSubMenuId = (menu as SubMenuModel).item.id
        val menuPresenterCallback: MenuPresenterCallback? = menuPresenter.callback
        return menuPresenterCallback?.onOpenSubMenu(menu) == true
    }

// lines 467-476
    override fun readBytes(i: Int, bArr: ByteArray): Int {
        val byteBuffer: ByteBuffer = this.wrapped as ByteBuffer
        val min: Int = java.lang.Math.min(i, byteBuffer.remaining())
        // Returns -1 instead of 0 when nothing is left or when zero bytes are asked for.
        if (min == 0) {
            return -1
        }
        byteBuffer.get(bArr, 0, min)
        return min
    }
// lines 482-492
        // Only the content-info kind gets its own text form; all other kinds use the default.
        return "ContentInfoCompat{" + (this.getContentInfo() as ContentInfo) + "}"
    }

    fun logFacebookEvent(params: Bundle?, eventName: String?) {
        val sdk = com.facebook.s_2.a
        // The event is logged only when this check passes; otherwise it is dropped.
        if (com.facebook.M_2.c()) {
            (wrapped as k_2).f(params, eventName)
        }
    }
// lines 590-610
                            val billingClient = billingManager.billingClient
                            val callback = MultiCallback(18, billingManager, purchase)
                            // Each failed precondition reports its own result to the callback and
                            // moves on to the next purchase.
                            if (!billingClient.isReady()) {
                                val result = BillingResponses.notReady
                                billingClient.logger.s(m.C(2, 3, result))
                                callback.onResult(result)
                                continue
                            }
                            if (TextUtils.isEmpty(params.purchaseToken)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                                val result = BillingResponses.invalidToken
                                billingClient.logger.s(m.C(26, 3, result))
                                callback.onResult(result)
                                continue
                            }
                            if (!billingClient.acknowledgeSupported) {
                                val result = BillingResponses.unsupported
                                billingClient.logger.s(m.C(27, 3, result))
                                callback.onResult(result)
// lines 613-620
                            // The acknowledge call runs off this thread with a 30 second limit;
                            // the timeout task reports on expiry.
                            if (billingClient.runAsync(
                                    AcknowledgeRunnable(billingClient, params, callback, 1),
                                    30000L,
                                    TimeoutTask(16, billingClient, callback),
                                    billingClient.handler()
                                ) == null
// lines 660-666
    fun recordUncaughtException(context: ExceptionContext, thread: Thread, th: Throwable) {
        val crashHandler: CrashHandler = wrapped as CrashHandler
        // Holding the handler's lock makes concurrent uncaught exceptions get handled one at a
        // time.
        synchronized(crashHandler) {
            val format: String =
                "Handling uncaught exception \"" + th + "\" from thread " + thread.getName()
// lines 671-678
            val queue = crashHandler.worker.queue
            val event = UncaughtEvent(crashHandler, currentTimeMillis, th, thread, context)
            // Appending under the queue lock keeps events in arrival order; each new task waits
            // for the previous tail.
            val task = synchronized(queue.lock) {
                queue.tail = queue.tail.continueWithTask(queue.executor, Continuation(event, 29))
                queue.tail
            }
// lines 294-297 (mediation adapter: the loaded ad kept in its cache)
    override fun onAdLoaded() {
        val pendingLoad: PendingLoad = this.wrapped as PendingLoad
        (pendingLoad.holder as CacheHolder).cache.put((pendingLoad.key as Key).id, pendingLoad.value as Value)
    }
// lines 463-465 (Unity SCAR rewarded: the reward passed to its listener)
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (this.wrapped as RewardHolder).listener.onUserEarnedReward()
    }
// code whose classes are not in this version (out of the build) (lines 43-49 of TaggedDelegate.kt)
                    if (Tracker.instance == null) {
                        Tracker.instance = Tracker()
                    }
