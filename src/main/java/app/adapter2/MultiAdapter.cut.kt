// Library internals cut out of MultiAdapter.kt (a merged class), kept verbatim; not built.
// lines 3-50
import app.analytics.DefaultAnalyticsSink
import app.barcode.BarcodeWriter
import app.dispatch.TaggedDelegate
import app.billing.ProductSpec
import app.bits.BitGrid
import app.boundary.BoundaryCasts
import app.cache.CacheEntry
import app.cache.CacheKey
import app.cache.EntryCache
import app.core.FeatureList
import app.core.FeatureListSource
import app.core.MultiHolder
import app.core.WebMessageBoundary
import app.crash.ReportCoordinator
import app.data.DataValue
import app.encode.EncodeOptions
import app.encode.FileEncoder
import app.events.EventLogger
import app.guard.CrashShield
import app.handler.TaggedHandler
import app.layout.BoundsJson
import app.legacy.LegacyTaggedHandler
import app.loader.ContextLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loaderimpl.DelegateLoader
import app.menumodel.MenuCallback
import app.menumodel.MenuModel
import app.oned.ProductCodeWriter
import app.pangle.RewardedAdWrapper
import app.peer.ReplyPeerFactory
import app.pool.BufferPool
import app.reader.ByteReader
import app.reader.EndOfStreamException
import app.reflect.InstanceFactory
import app.reward.RewardItemAdapter
import app.scroll.ScrollListener
import app.settings.AppSettings
import app.text.TextMatch
import app.threads.WorkerThreadFactory
import app.ui.BaseActivity
import app.view.ViewCommand
import app.webkit.WebMessageCallback
import app.webkit.WebMessageData
import app.webmsg.WebMessagePortWrapper

import app.prefs.PreferenceStore
// lines 65-74
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.internal.play_billing.zzaf
// lines 98-105
import app.menu.MenuItemRecord
import app.menu.MenuPresenterHost

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
// lines 141-206
    constructor(factory: WorkerThreadFactory) : super() {
        kind = 26
        // No core threads, unbounded maximum and a SynchronousQueue: every task without an idle
        // thread starts a new one, and idle threads die after 60 seconds.
        target = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            factory
        )
    }

    constructor(value: Any?, i: Int) {
        kind = i
        target = value
    }

    /**
     * The flag is never read; it only separates this overload from the (value, kind) one, and
     * target starts null.
     */
    constructor(i: Int, flag: Boolean) {
        kind = i
        target = null
    }

    constructor(i: Int) {
        kind = i
        when (i) {
            8 -> target = if (Build.VERSION.SDK_INT >= 28) TaggedHandler(6) else LegacyTaggedHandler(6)
            11 -> target = TaggedDelegate(9)
            15 -> target = SparseArray<Any?>(10)
            18 -> target = IntArray(2)
            24 -> target = ProductCodeWriter(0)
            else -> target = AtomicBoolean(false)
        }
    }

    constructor(client: InstallReferrerClient?, handler: TaggedHandler) : super() {
        kind = 20
        target = client
    }

    override fun readUInt16(): Int {
        // Big-endian: the first byte read is the high byte, so bytes 0x12 then 0x34 give 0x1234.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun onMenuClosed(menu: MenuModel, allMenusClosing: Boolean) {
        // A closing submenu is looked up by its root menu, any other menu by itself
        val root = menu.rootMenu()
        // A submenu's root differs from itself; the root entry is then closed as if all menus were
        // closing.
        val allMenus = root !== menu
        val targetMenu = if (allMenus) root else menu
        val host = target as MenuPresenterHost?
        val items = host!!.menuItems
        // A null item list behaves like an empty one, so nothing is closed.
        val size = items?.size ?: 0
        var foundItem: MenuItemRecord? = null
        for (i in 0 until size) {
            val item = items?.get(i)
            if ((item != null) && (item.menu === targetMenu)) {
                foundItem = item
// lines 210-240
        if (foundItem != null) {
            if (allMenus) {
                host.onItemClosed(foundItem.id, foundItem, root)
                host.closeItem(foundItem, true)
            } else {
                host.closeItem(foundItem, allMenusClosing)
            }
        }

    }

    override fun clear() {
    }

    override fun put(key: CacheKey, value: DataValue, map: Map<*, *>, amount: Long) {
        (target as MultiHolder).store(key, value, map, amount)
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        var success = false
        val stream = data as InputStream
        val ds = target as BufferPool
        // The 64 KiB buffer comes from the pool and is returned in finally, even when opening or
        // writing the file fails.
        val bs = ds.acquire(ByteArray::class.java, 65536) as ByteArray
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val n = stream.read(bs)
                if (n == -1) {
// lines 243-268
                fos.write(bs, 0, n)
            }
            // Closed here so a failing close counts as failure; the second close in finally is
            // then a no-op.
            fos.close()
            // Only a fully copied stream with a successful close reports true; the input stream
            // itself is never closed here.
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fos != null) try {
                fos.close()
            } catch (ignored: IOException) {
            }
            ds.release(bs)
        }
        return success
    }

    override fun onStateChanged(state: Int) {
    }

    override fun contains(key: CacheKey?): Boolean {
// lines 283-313
            supported.add("WEB_MESSAGE_LISTENER")
        }
        run {
            supported.add("WEB_MESSAGE_ARRAY_BUFFER")
        }
        return supported.toTypedArray()
    }

    override fun build(registry: LoaderRegistry): Loader? {
        return when (kind) {
            9 -> ContextLoader(target as Context, 0)
            else -> DelegateLoader(target as TaggedDelegate)
        }
    }

    override fun writeCode(contents: String?, format: Int, map: EnumMap<*, *>?): BitGrid? {
        // Only UPC-A is accepted; it is written as EAN-13 by prefixing a zero, so "03600029145"
        // becomes "003600029145".
        require(format == 15) { "Can only encode UPC-A, but got ${w0_2.B(format)}" }
        val text = "0$contents"
        return (target as ProductCodeWriter).writeCode(text, 8, map)
    }

    override fun readBytes(length: Int, bs: ByteArray?): Int {
        var pos = 0
        var n = 0
        // A single read may return fewer bytes than asked, so this loops until length bytes arrive
        // or the stream ends.
        while (pos < length) {
            n = (target as InputStream).read(bs, pos, length - pos)
            if (n == -1) {
// lines 316-336
            pos += n
        }
        // End of stream before any byte throws; a partial read returns the short count instead.
        if (pos == 0 && n == -1) {
            throw EndOfStreamException()
        }
        return pos
    }

    override fun onProgress(index: Int, fraction: Float) {
    }

    override fun create(): Any? {
        val ctor = target as Constructor<*>
        try {
            return ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e)
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            throw RuntimeException("Failed to invoke $ctor with no args", targetException)
// lines 348-365
    override fun onDurationChanged(value: Long) {
    }

    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.w(view)) {
            val viewMap = ViewCompatHelper.viewMap
            val directionMultiplier = if ((view.layoutDirection == 1)) -1 else 1
            val swipeDirection = behavior.f
            // Swipe direction 0 moves left in right-to-left layouts and direction 1 moves left in
            // left-to-right ones; every other case moves the view right by its width.
            if (((swipeDirection == 0) && (directionMultiplier == -1)) ||
                ((swipeDirection == 1) && (directionMultiplier != -1))) {
                view.offsetLeftAndRight(-view.width)
            } else {
                view.offsetLeftAndRight(view.width)
            }
            view.alpha = 0.0f
// lines 372-402
        val callback: MediationAdCallback? = (target as RewardedAdWrapper?)!!.adCallback
        callback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        val callback: MediationAdCallback? = (target as RewardedAdWrapper?)!!.adCallback
        callback?.onAdClosed()
    }

    override fun onAdShowed() {
        val wrapper = target as RewardedAdWrapper?
        wrapper!!.adCallback?.let {
            it.onAdOpened()
            wrapper.adCallback!!.reportAdImpression()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(i: Int) {
        // Skips all work while the shield has disabled this object; any throwable below is handed
        // back to the shield.
        if (CrashShield.isDisabled(this)) return
        val client = target as InstallReferrerClient?
        try {
            when (i) {
                0 -> {
                    val ir: ReferrerDetails = try {
                        client!!.installReferrer
                    } catch (e: RemoteException) {
// lines 408-416
                    val referrerUrl = ir.installReferrer

                    if (referrerUrl != null) {
                        // The referrer is stored only when it contains an "fb" or "facebook"
                        // token, but the updated flag is set in either case.
                        if (TextMatch.containsToken("fb", referrerUrl) || TextMatch.containsToken("facebook", referrerUrl)) {
                            val appEventsTag = com.facebook.appevents.k_2.c
                            com.facebook.s_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("install_referrer", referrerUrl)
// lines 444-506
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        reply: InvocationHandler,
    ) {
        val webMessageBoundaryInterface: WebMessageBoundaryInterface = BoundaryCasts.proxyFor(
            WebMessageBoundaryInterface::class.java, message
        )
        val origPorts = webMessageBoundaryInterface.getPorts()
        val ports = arrayOfNulls<WebMessagePortWrapper>(origPorts.size)
        for (i in origPorts.indices) {
            val tmpMessagePort = origPorts[i]

            // Each native port is wrapped so the callback receives app-side port objects in the
            // same order.
            val wmp = WebMessagePortWrapper(7, false)

            wmp.portBoundary = BoundaryCasts.proxyFor(
                WebMessagePortBoundaryInterface::class.java,
                tmpMessagePort
            )

            ports[i] = wmp
        }

        var webMessage: WebMessageData? = null

        // Without payload support only the plain data is read; with it, payload types other than 0
        // and 1 leave the message null and nothing is delivered.
        if (WebViewFeatures.MESSAGE_PAYLOAD.isSupported()) {
            val messagePayload: WebMessagePayloadBoundaryInterface = BoundaryCasts.proxyFor(
                WebMessagePayloadBoundaryInterface::class.java, webMessageBoundaryInterface.getMessagePayload()
            )

            when (messagePayload.getType()) {
                0 -> webMessage = WebMessageData(
                    messagePayload.getAsString(),
                    ports
                )

                1 -> webMessage = WebMessageData(
                    messagePayload.getAsArrayBuffer(),
                    ports
                )
            }
        } else {
            webMessage = WebMessageData(
                webMessageBoundaryInterface.getData(),
                ports
            )
        }

        if (webMessage != null) {
            val replyBoundaryInterface: JsReplyProxyBoundaryInterface = BoundaryCasts.proxyFor(
                JsReplyProxyBoundaryInterface::class.java, reply
            )

            (target as WebMessageCallback?)!!.onPostMessage(view, webMessage, sourceOrigin, isMainFrame,
                replyBoundaryInterface.getOrCreatePeer(
                    ReplyPeerFactory(
                        replyBoundaryInterface,
// lines 509-541
                ) as JsReplyPeer)
        }
    }

    override fun onUserEarnedReward(item: PAGRewardItem) {
        val adapterReward = RewardItemAdapter(item)
        val callback: MediationRewardedAdCallback? = (target as RewardedAdWrapper?)!!.adCallback
        callback?.onUserEarnedReward(adapterReward)
    }

    override fun onUserEarnedRewardFail(errorCode: Int, errorMsg: String?) {
        val err: AdError = com.bumptech.glide.c_2.m(errorCode, "Failed to reward user: $errorMsg")
        Log.d(PangleMediationAdapter.TAG, err.toString())
    }

    override fun readUInt8(): Short {
        val n = (target as InputStream).read()
        if (n == -1) {
            throw EndOfStreamException()
        }
        return n.toShort()
    }

    override fun onSubMenuOpened(menu: MenuModel?): Boolean {
        if ((menu === menu!!.rootMenu())) {
            val host = target as MenuPresenterHost?
            if (host!!.menuBarEnabled) {
                val win: Window.Callback? = host.window.callback
                if ((win != null) && !host.destroyed) {
                    win.onMenuOpened(108, menu)
                }
            }
        }
// lines 545-584
    override fun onSelected(index: Int) {
    }

    override fun logEvent(bundle: Bundle?) {
        (target as DefaultAnalyticsSink).sendEvent("clx", "_ae", bundle)
    }

    override fun skip(count: Long): Long {
        var remaining = count
        // A negative count skips nothing and returns 0.
        if (remaining < 0) return 0
        val stream = target as InputStream
        while (remaining > 0) {
            val skipped = stream.skip(remaining)
            // skip may return 0 before the end, so a single read tells a stall from end of stream;
            // each byte read counts as one skipped.
            if (skipped > 0) remaining -= skipped
            else if (stream.read() != -1) --remaining
            else break
        }
        // Returns the number actually skipped, which is less than count only when the stream
        // ended.
        return count - remaining
    }

    override fun then(settings: Any?): Task<Any?> {
        // Null settings still complete the task with null, so the continuation chain does not
        // fail.
        val task: Task<Any?> = if ((settings as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            Tasks.forResult(null)
        } else {
            val holder = target as androidx.viewpager.widget.a_2?
            ReportCoordinator.prepare(holder!!.d as ReportCoordinator)
            val coordinator = holder.d as ReportCoordinator
            coordinator.reportSender.sendReports(null, coordinator.config.value)
            // trySetResult leaves an already completed task unchanged.
            coordinator.sendCompletion.trySetResult(null)
            Tasks.forResult(null)
        }
// lines 589-609
    fun setProducts(products: ArrayList<*>?) {
        // Null and empty lists are both rejected before any type check.
        if ((products == null) || products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypeSet: MutableSet<Any?> = HashSet()
        val productList = products as ArrayList<ProductSpec>
        for (product in productList) {
            // "play_pass_subs" products are left out of the check, so they may be mixed with one
            // other product type.
            if ("play_pass_subs" != product.productType) {
                productTypeSet.add(product.productType)
            }
        }
        if (productTypeSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        target = zzaf.zzj(products)
    }

    fun viewBoundsJson(view: View?): JSONObject {
// lines 611-622
            // A null view reports zero bounds rather than failing.
            return BoundsJson.fromBounds(0, 0, 0, 0)
        }
        val w = view.width
        val h = view.height
        val location = target as IntArray?
        view.getLocationOnScreen(location)
        val x = location!![0]
        val y = location[1]
        return BoundsJson.fromBounds(x, y, w, h)
    }
}
// code whose classes are not in this version (out of the build) (lines 15-22 of MultiAdapter.kt)
    constructor(context: Context?) : super() {
        kind = 7
        target = PreferenceStore(context, 1)
    }
