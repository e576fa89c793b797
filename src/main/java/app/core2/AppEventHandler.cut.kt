// Library internals cut out of AppEventHandler.kt (a merged class), kept verbatim; not built.
// lines 30-53
import adloading.AdLoadTask
import ads.AdLoadListener
import ads.AdRequest
import adunits.LoadedAd
import breadcrumbs.BreadcrumbSource
import builders.ParamsBuilder
import bundles.Bundles
import compat.AppCompatDelegateImpl
import compat.ToolbarMenuBar
import crashes.BreadcrumbHandler
import crashes.BreadcrumbWriteTask
import crashes.CrashController
import crashes.CrashHandler
import device.DeviceInfo
import enums.EnumOrdinals
import errors.Failures
import events.AnalyticsEventListener
import futures.Completer
import futures.FutureResolver
import handlers.ResponseHandler
import holders.Holder
import installs.InstallTracker
import lists.ListHelper
import logging.ErrorLogger
// lines 56-70
import menu.MenuPresenterCallback
import payments.PaymentListener
import pool.PooledEntry
import app.billing.vsl.PackageState
import app.billing.vsl.PurchaseViewModel
import queries.PurchaseQueryParams
import registry.PaymentListeners
import settings.CrashSettings
import sources.SourceCallback
import store.PurchaseQuery
import store.StoreProduct
import store.StoreResult
import tracking.EventTracker
import viewstate.DeviceCategoryMappings
import viewstate.ViewStateJson
// lines 79-83
open class AppEventHandler(var delegate: Any?) : OnGooglePlayInstallReferrerReadListener, FutureResolver, RewardItem,
    AdLoadListener, AnalyticsEventListener, BreadcrumbSource, SuccessContinuation<Any?, Void?>, MenuPresenterCallback,
    MenuCallback, SourceCallback, PaymentListener {

    constructor(string: String, bundle: Bundle?) : this(dialogUri(string, bundle ?: Bundle()))
// lines 93-102
    constructor(block: (Completer) -> Any?) : this(delegate = block)

    /**
     * Capacity 9 selects an entry pool for recycle; any other value selects an empty list for the
     * push/pop heap.
     */
    constructor(capacity : Int) : this(when (capacity) {
        9 -> ArrayDeque<PooledEntry>(0)
        else -> ArrayList<Int>()
    })
// lines 117-123
                // The "$A$:" prefix tags the breadcrumb as an analytics event; the write is
                // submitted to the common worker with a timestamp relative to the reporter's
                // start.
                val a = "\$A\$:" + buildEventJson(params, breadcrumb)
                val reporter = handler.reporter
                val elapsed = System.currentTimeMillis() - reporter.startTime
                reporter.workers.common.submit(BreadcrumbWriteTask(reporter, elapsed, a, 0))
// lines 125-135
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onMenuClosed(menu: MenuModel, closeAll: Boolean) {
        (delegate as AppCompatDelegateImpl).closeActionMenu(menu)
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (delegate as ActionMenuView).C
// lines 138-147
            val toolbar = (listener as Holder).target as Toolbar
            // The toolbar's own handling is tried first; the menu-bar callback is used only when
            // that returns false.
            val selected = if (toolbar.I.a(item)) {
                true
            } else {
                val wrapper = toolbar.K
                if (wrapper != null) {
                    ((wrapper as Holder).target as ToolbarMenuBar).callbackWrapper.callback.onMenuItemSelected(0, item)
                } else {
// lines 152-163
                handled = true
            }
        }
        return handled
    }

    override fun onMenuUpdated(menu: MenuModel) {
        val callback = (delegate as ActionMenuView).x
        if (callback != null) {
            callback.onMenuUpdated(menu)
        }
    }
// lines 172-193
    override fun getAmount(): Int = (delegate as PAGRewardItem).rewardAmount

    override fun getType(): String = (delegate as PAGRewardItem).rewardName

    fun getOutputDeviceInfo(view: View): JSONObject {
        var noOutputDevice = false
        val state = ViewStateJson.create(0, 0, 0, 0)
        val uiModeManager = DeviceInfo.uiModeManager
        var category = 2
        if (uiModeManager != null) {
            val currentModeType = uiModeManager.currentModeType
            // 4 is Configuration.UI_MODE_TYPE_TELEVISION
            if (currentModeType != 1 && currentModeType == 4) {
                category = android.support.v4.media.session.a_2.a_5
            }
        }
        when (DeviceCategoryMappings.values[EnumOrdinals.ordinal(category)]) {
            1 -> noOutputDevice = true
        }
        try {
            state.put("noOutputDevice", noOutputDevice)
        } catch (e : JSONException) {
// lines 202-226
    @Suppress("UNCHECKED_CAST")
    fun push(value: Int) {
        val heap = delegate as MutableList<Int>
        // Equal values are not added when they match the root or the last element, so an immediate
        // repeat of the current maximum or of the latest push is ignored.
        if (heap.isNotEmpty()
            && (heap[0] == value || (ListHelper.elementFromEnd(1, heap) as Number).toInt() == value)) {
            return
        }
        var index = heap.size
        heap.add(value)
        // Sift up by moving smaller parents down into the hole and writing the value once at the
        // end, which saves a swap on each level.
        while (index > 0) {
            // Parent of a zero-based index i is ((i + 1) / 2) - 1, the same as (i - 1) / 2; for
            // example, index 5 gives 3 - 1 = 2.
            val parent = ((index + 1) ushr 1) - 1
            val parentValue = heap[parent]
            if (value <= parentValue) {
                break
            }
            heap[index] = parentValue
            index = parent
        }
        heap[index] = value
// lines 261-267
    override fun onMenuOpenRequested(menu: MenuModel): Boolean {
        val callback = (delegate as AppCompatDelegateImpl).window.callback
        if (callback != null) {
            // Feature id 108 is Window.FEATURE_ACTION_BAR; the open request is always accepted,
            // whether or not a callback exists.
            callback.onMenuOpened(108, menu)
        }
// lines 374-389
    override fun then(result: Any?): Task<Void?> {
        val task: Task<Void?>
        // Without settings, no reports are sent and a completed task is returned so the
        // continuation chain still finishes.
        if (result as CrashSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = Tasks.forResult(null)
        } else {
            val handler = delegate as CrashHandler
            val first = CrashController.createReportTask(handler.controller)
            val controller = handler.controller
            // Creating the report and sending earlier reports run together; the result completes
            // when both tasks finish.
            val tasks = arrayOf<Task<*>>(first, controller.reportManager.sendReports(null, controller.workers.common))
            task = Tasks.whenAll(*tasks)
        }
// lines 393-398
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun recycle(entry: PooledEntry) {
        entry.key = null
        entry.value = null
        (delegate as ArrayDeque<PooledEntry>).offer(entry)
// lines 408-417
    /**
     * Removes and returns the root of the max-heap held in [delegate], dropping every copy of it.
     */
    @Suppress("UNCHECKED_CAST")
    fun pop(): Int {
        val heap = delegate as MutableList<Int>
        if (heap.size == 0) {
            // An empty heap has no root to return; a NullPointerException follows if the failure
            // call returns.
            Failures.fail("Set is empty")
// lines 420-446
        val top = heap[0]
        // Keep popping while the new root equals the removed value, so a value pushed more than
        // once leaves the heap in a single call; the loop also ends when the list empties.
        while (heap.isNotEmpty() && heap[0] == top) {
            heap[0] = heap.last()
            heap.removeAt(heap.size - 1)
            val size = heap.size
            // Only indices below size / 2 have a left child; for example, with size 7, indices 0
            // to 2 have children and 3 to 6 are leaves.
            val half = heap.size ushr 1
            var index = 0
            while (index < half) {
                val current = heap[index]
                // Children of index i are 2i + 1 (left) and 2i + 2 (right); for example, index 1
                // has children 3 and 4.
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = heap[left]
                // A right child exists only when its index is below the size, so a node with just
                // a left child skips the comparison.
                if (right < size) {
                    val rightValue = heap[right]
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            heap[index] = rightValue
                            heap[right] = current
                            index = right
// lines 454-462
                if (leftValue <= current) {
                    break
                }
                heap[index] = leftValue
                heap[left] = current
                index = left
            }
        }
        return top
// lines 541-552
        private fun dialogUri(str: String, bundle: Bundle): Uri {
            val xs = com.facebook.internal.x_2.values()
            val list = ArrayList<String>(xs.size)
            for (x in xs) list.add(x.b)
            // A value that matches a known entry gets a dialog URI built on "fb.gg"; any other
            // value is placed after the dialog path on the default host.
            val featureFlagResponse = list.contains(str)
            if (featureFlagResponse) {
                return G_2.a(String.format("%s", "fb.gg"), "/dialog/" + str, bundle)
            }
            val p = G_2.p()
            return G_2.a(p, s_2.e() + "/dialog/" + str, bundle)
// lines 237-241 (mediation adapter: the loaded ad kept in its cache)
    override fun onAdLoaded() {
        with(delegate as AdLoadTask) {
            (cache as AdCache).ads[(request as AdRequest).id] = ad as LoadedAd
        }
    }
// code whose classes are not in this version (out of the build) (lines 45-51 of AppEventHandler.kt)
    override fun onFail(s: String?) {
        InstallTracker.instance.logEvent(null, "tracking_install_fail")
    }
// code whose classes are not in this version (out of the build) (lines 53-69 of AppEventHandler.kt)
    override fun onInstallReferrerRead(referrerDetails: GooglePlayInstallReferrerDetails) {
        Log.i("ElrinoReferrer", "onInstallReferrerRead: ${referrerDetails.installReferrer}")
        Log.i("ElrinoReferrer", "onInstallReferrerRead: ${referrerDetails.installVersion}")
        val bundle = Bundles.create().apply {
            putString("referrer", referrerDetails.installReferrer)
            putString("version", referrerDetails.installVersion)
        }
        InstallTracker.instance.logEvent(bundle, "tracking_install")
        (delegate as Application).getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("TRACKING_INSTALL_REFERRER_DONE", true)
            .apply()
    }
