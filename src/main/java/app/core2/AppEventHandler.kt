package app.core2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

// PARKED(vault-media) begin
//import com.adjust.sdk.GooglePlayInstallReferrerDetails
//import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener
//import com.elrino.billing.model.TransactionDetail
//import com.elrino.billing.ui.VslBillingActivity
//import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
//import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
//import com.facebook.internal.G_2
//import com.facebook.s_2
//import com.google.android.gms.ads.rewarded.RewardItem
// PARKED end
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson

// PARKED(vault-media) begin
//import adcache.AdCache
//import adloading.AdLoadTask
//import ads.AdLoadListener
//import ads.AdRequest
//import adunits.LoadedAd
//import breadcrumbs.BreadcrumbSource
//import builders.ParamsBuilder
//import bundles.Bundles
//import compat.AppCompatDelegateImpl
//import compat.ToolbarMenuBar
//import crashes.BreadcrumbHandler
//import crashes.BreadcrumbWriteTask
//import crashes.CrashController
//import crashes.CrashHandler
//import device.DeviceInfo
//import enums.EnumOrdinals
//import errors.Failures
//import events.AnalyticsEventListener
//import futures.Completer
//import futures.FutureResolver
//import handlers.ResponseHandler
//import holders.Holder
//import installs.InstallTracker
//import lists.ListHelper
//import logging.ErrorLogger
//import menu.MenuCallback
//import menu.MenuModel
//import menu.MenuPresenterCallback
//import payments.PaymentListener
//import pool.PooledEntry
//import app.billing.vsl.PackageState
//import app.billing.vsl.PurchaseViewModel
//import queries.PurchaseQueryParams
//import registry.PaymentListeners
//import settings.CrashSettings
//import sources.SourceCallback
//import store.PurchaseQuery
//import store.StoreProduct
//import store.StoreResult
//import tracking.EventTracker
//import viewstate.DeviceCategoryMappings
//import viewstate.ViewStateJson
// PARKED end

import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

// PARKED(vault-media) begin
//open class AppEventHandler(var delegate: Any?) : OnGooglePlayInstallReferrerReadListener, FutureResolver, RewardItem,
//    AdLoadListener, AnalyticsEventListener, BreadcrumbSource, SuccessContinuation<Any?, Void?>, MenuPresenterCallback,
//    MenuCallback, SourceCallback, PaymentListener {
// PARKED end
open class AppEventHandler(var delegate: Any?) {

    // PARKED(vault-media) begin
    //constructor(string: String, bundle: Bundle?) : this(dialogUri(string, bundle ?: Bundle()))
    // PARKED end

    /**
     * Only the "MyPrefs" instance becomes the delegate; the "pin_preferences" lookup's return
     * value is discarded.
     */
    constructor(context: Context) : this(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).also {
        context.getSharedPreferences("pin_preferences", Context.MODE_PRIVATE)
    })

    // PARKED(vault-media) begin
    //constructor(block: (Completer) -> Any?) : this(delegate = block)
//
    ///**
    // * Capacity 9 selects an entry pool for recycle; any other value selects an empty list for the
    // * push/pop heap.
    // */
    //constructor(capacity : Int) : this(when (capacity) {
    //    9 -> ArrayDeque<PooledEntry>(0)
    //    else -> ArrayList<Int>()
    //})
    // PARKED end

    constructor() : this(null)

    // PARKED(vault-media) begin
    //override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
    //    delegate = handler
    //    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
    //        Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
    //    }
    //}
//
    //override fun onEvent(params: Bundle, breadcrumb: String) {
    //    val handler = delegate as BreadcrumbHandler?
    //    if (handler != null) {
    //        try {
    //            // The "$A$:" prefix tags the breadcrumb as an analytics event; the write is
    //            // submitted to the common worker with a timestamp relative to the reporter's
    //            // start.
    //            val a = "\$A\$:" + buildEventJson(params, breadcrumb)
    //            val reporter = handler.reporter
    //            val elapsed = System.currentTimeMillis() - reporter.startTime
    //            reporter.workers.common.submit(BreadcrumbWriteTask(reporter, elapsed, a, 0))
    //        } catch (e: JSONException) {
    //            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
    //        }
    //    }
    //}
//
    //override fun onMenuClosed(menu: MenuModel, closeAll: Boolean) {
    //    (delegate as AppCompatDelegateImpl).closeActionMenu(menu)
    //}
//
    //override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
    //    val listener = (delegate as ActionMenuView).C
    //    var handled = false
    //    if (listener != null) {
    //        val toolbar = (listener as Holder).target as Toolbar
    //        // The toolbar's own handling is tried first; the menu-bar callback is used only when
    //        // that returns false.
    //        val selected = if (toolbar.I.a(item)) {
    //            true
    //        } else {
    //            val wrapper = toolbar.K
    //            if (wrapper != null) {
    //                ((wrapper as Holder).target as ToolbarMenuBar).callbackWrapper.callback.onMenuItemSelected(0, item)
    //            } else {
    //                false
    //            }
    //        }
    //        if (selected) {
    //            handled = true
    //        }
    //    }
    //    return handled
    //}
//
    //override fun onMenuUpdated(menu: MenuModel) {
    //    val callback = (delegate as ActionMenuView).x
    //    if (callback != null) {
    //        callback.onMenuUpdated(menu)
    //    }
    //}
//
    //@Suppress("UNCHECKED_CAST")
    //override fun attachCompleter(completer: Completer): Any? = (delegate as (Completer) -> Any?).invoke(completer)
//
    //override fun onSourceSelected(source: String) {
    //    (delegate as VslTemplate4OnboardingActivity).launchMainScreen()
    //}
//
    //override fun getAmount(): Int = (delegate as PAGRewardItem).rewardAmount
//
    //override fun getType(): String = (delegate as PAGRewardItem).rewardName
//
    //fun getOutputDeviceInfo(view: View): JSONObject {
    //    var noOutputDevice = false
    //    val state = ViewStateJson.create(0, 0, 0, 0)
    //    val uiModeManager = DeviceInfo.uiModeManager
    //    var category = 2
    //    if (uiModeManager != null) {
    //        val currentModeType = uiModeManager.currentModeType
    //        // 4 is Configuration.UI_MODE_TYPE_TELEVISION
    //        if (currentModeType != 1 && currentModeType == 4) {
    //            category = android.support.v4.media.session.a_2.a_5
    //        }
    //    }
    //    when (DeviceCategoryMappings.values[EnumOrdinals.ordinal(category)]) {
    //        1 -> noOutputDevice = true
    //    }
    //    try {
    //        state.put("noOutputDevice", noOutputDevice)
    //    } catch (e : JSONException) {
    //        ErrorLogger.log("Error with setting output device status", e)
    //    }
    //    return state
    //}
//
    ///**
    // * Adds [value] to the max-heap held in [delegate], unless it equals the root or the last element.
    // */
    //@Suppress("UNCHECKED_CAST")
    //fun push(value: Int) {
    //    val heap = delegate as MutableList<Int>
    //    // Equal values are not added when they match the root or the last element, so an immediate
    //    // repeat of the current maximum or of the latest push is ignored.
    //    if (heap.isNotEmpty()
    //        && (heap[0] == value || (ListHelper.elementFromEnd(1, heap) as Number).toInt() == value)) {
    //        return
    //    }
    //    var index = heap.size
    //    heap.add(value)
    //    // Sift up by moving smaller parents down into the hole and writing the value once at the
    //    // end, which saves a swap on each level.
    //    while (index > 0) {
    //        // Parent of a zero-based index i is ((i + 1) / 2) - 1, the same as (i - 1) / 2; for
    //        // example, index 5 gives 3 - 1 = 2.
    //        val parent = ((index + 1) ushr 1) - 1
    //        val parentValue = heap[parent]
    //        if (value <= parentValue) {
    //            break
    //        }
    //        heap[index] = parentValue
    //        index = parent
    //    }
    //    heap[index] = value
    //}
//
    //override fun onSourceSkipped(source: String) {
    //    (delegate as VslTemplate4OnboardingActivity).launchMainScreen()
    //}
//
    //override fun onSourceConfirmed(source: String) {
    //    (delegate as VslTemplate4OnboardingActivity).launchMainScreen()
    //}
//
    //override fun onAdLoaded() {
    //    with(delegate as AdLoadTask) {
    //        (cache as AdCache).ads[(request as AdRequest).id] = ad as LoadedAd
    //    }
    //}
//
    //override fun onFail(s: String?) {
    //    InstallTracker.instance.logEvent(null, "tracking_install_fail")
    //}
//
    //override fun onInstallReferrerRead(referrerDetails: GooglePlayInstallReferrerDetails) {
    //    Log.i("ElrinoReferrer", "onInstallReferrerRead: ${referrerDetails.installReferrer}")
    //    Log.i("ElrinoReferrer", "onInstallReferrerRead: ${referrerDetails.installVersion}")
    //    val bundle = Bundles.create().apply {
    //        putString("referrer", referrerDetails.installReferrer)
    //        putString("version", referrerDetails.installVersion)
    //    }
    //    InstallTracker.instance.logEvent(bundle, "tracking_install")
    //    (delegate as Application).getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
    //        .edit()
    //        .putBoolean("TRACKING_INSTALL_REFERRER_DONE", true)
    //        .apply()
    //}
//
    //override fun onMenuOpenRequested(menu: MenuModel): Boolean {
    //    val callback = (delegate as AppCompatDelegateImpl).window.callback
    //    if (callback != null) {
    //        // Feature id 108 is Window.FEATURE_ACTION_BAR; the open request is always accepted,
    //        // whether or not a callback exists.
    //        callback.onMenuOpened(108, menu)
    //    }
    //    return true
    //}
//
    //fun getShortAt(offset: Int): Short {
    //    val buffer = delegate as ByteBuffer
    //    // Returns -1 instead of throwing when fewer than two bytes remain past the offset.
    //    return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else (-1).toShort()
    //}
//
    //fun onBillingSetupFinished(billingResult: StoreResult) {
    //    Log.d("PurchaseEG", "onBillingSetupFinished:  ${billingResult.responseCode}")
    //    val manager = delegate as BillingManager
    //    // Existing purchases are queried only on the first setup callback; setupFinished is set
    //    // right after, so later callbacks skip this block.
    //    if (!manager.setupFinished) {
    //        Log.d("PurchaseEG", "isPurchased : ${manager.ssubSubscription.size}")
    //        if (manager.inAppProductIds != null) {
    //            manager.billingClient.queryPurchases(PurchaseQueryParams(PurchaseQuery().also {
    //                it.productType = "inapp"
    //            }), PurchaseQueryCallback(manager, 0))
    //        }
    //        if (manager.ssubSubscription != null) {
    //            manager.billingClient.queryPurchases(PurchaseQueryParams(PurchaseQuery().also {
    //                it.productType = "subs"
    //            }), PurchaseQueryCallback(manager, 1))
    //        }
    //    }
    //    manager.setupFinished = true
    //    val code = billingResult.responseCode
    //    // Response code 0 marks the billing client ready, and product details are requested only
    //    // for non-empty id lists.
    //    if (code == 0) {
    //        manager.isReady = true
    //        if (manager.inAppProductIds.size > 0) {
    //            val p1 = ParamsBuilder(21, false).also {
    //                it.setItems(manager.inAppProductIds)
    //            }
    //            manager.billingClient.queryProductDetails(Holder(p1), Holder(this, 22))
    //        }
    //        if (manager.ssubSubscription.size > 0) {
    //            val p1 = ParamsBuilder(21, false).also {
    //                it.setItems(manager.ssubSubscription)
    //            }
    //            val params = Holder(p1)
    //            manager.ssubSubscription.forEach {
    //                Log.d("PurchaseEG", "onBillingSetupFinished: ${(it as StoreProduct).productId}")
    //            }
    //            manager.billingClient.queryProductDetails(params, ResponseHandler(this, 19))
    //        } else {
    //            Log.d("PurchaseEG", "onBillingSetupFinished: listSubscriptionId empty")
    //        }
    //    } else if (code == 2 || code == 6) {
    //        Log.e("PurchaseEG", "onBillingSetupFinished:ERROR ")
    //    }
    //}
//
    //fun onPaymentSuccess(p0: String?) {
    //    val activity = delegate as VslBillingActivity
    //    val count = activity.viewCount
    //    Log.i("VslBilling_" + "Debug_Paying", "Success in $activity - count view $count")
    //    // The isLoaded flag makes success handling run at most once per activity, so a repeated
    //    // callback does not log the purchase twice or finish the activity again.
    //    if (!activity.isLoaded) {
    //        activity.isLoaded = true
    //        Log.i("VslBilling_" + "Paying", "Success")
    //        val priceTagStr: String = p0 ?: ""
    //        // If the payload is missing or malformed, parsing fails and both order id and token
    //        // become "EMPTY", so the event is still logged.
    //        val transactionDetails: TransactionDetail? = try {
    //            Gson().b(TransactionDetail::class.java, priceTagStr) as TransactionDetail
    //        } catch (e: Exception) {
    //            e.printStackTrace()
    //            null
    //        }
    //        var str4 = "EMPTY"
    //        val orderId: String
    //        var str3: String
    //        if (transactionDetails != null) {
    //            orderId = transactionDetails.orderId
    //            str3 = transactionDetails.purchaseToken
    //        } else {
    //            str3 = "EMPTY"
    //            orderId = "EMPTY"
    //        }
    //        val size = activity.viewCount
    //        val id = ((activity.viewModel.value as PurchaseViewModel).store.packageState.value as PackageState).packageId
    //        // The purchase token is split at 100 characters across two event fields; for example,
    //        // a 130-character token sends 100 characters and then 30, and a short token sends
    //        // "EMPTY" in the second part.
    //        if (str3.length > 100) {
    //            val substring: String = str3.substring(0, 100)
    //            str4 = str3.substring(100)
    //            str3 = substring
    //        }
    //        EventTracker.logEvent("iap_successfull", mapOf(
    //            "convert_number" to size,
    //            "package_id" to id,
    //            "purchase_order_id" to orderId,
    //            "purchase_token_part_1" to str3,
    //            "purchase_token_part_2" to str4
    //        ))
    //        PaymentListeners.listener?.onSourceConfirmed(activity.source)
    //        activity.finish()
    //    }
    //}
//
    //override fun then(result: Any?): Task<Void?> {
    //    val task: Task<Void?>
    //    // Without settings, no reports are sent and a completed task is returned so the
    //    // continuation chain still finishes.
    //    if (result as CrashSettings? == null) {
    //        Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
    //        task = Tasks.forResult(null)
    //    } else {
    //        val handler = delegate as CrashHandler
    //        val first = CrashController.createReportTask(handler.controller)
    //        val controller = handler.controller
    //        // Creating the report and sending earlier reports run together; the result completes
    //        // when both tasks finish.
    //        val tasks = arrayOf<Task<*>>(first, controller.reportManager.sendReports(null, controller.workers.common))
    //        task = Tasks.whenAll(*tasks)
    //    }
    //    return task
    //}
//
    //@Suppress("UNCHECKED_CAST")
    //@Synchronized
    //fun recycle(entry: PooledEntry) {
    //    entry.key = null
    //    entry.value = null
    //    (delegate as ArrayDeque<PooledEntry>).offer(entry)
    //}
    // PARKED end

    fun putString(key: String?, value: String?) {
        val editor = (delegate as SharedPreferences).edit()
        editor.putString(key, value)
        // commit() writes synchronously and blocks the caller until the value is stored.
        editor.commit()
    }

    // PARKED(vault-media) begin
    ///**
    // * Removes and returns the root of the max-heap held in [delegate], dropping every copy of it.
    // */
    //@Suppress("UNCHECKED_CAST")
    //fun pop(): Int {
    //    val heap = delegate as MutableList<Int>
    //    if (heap.size == 0) {
    //        // An empty heap has no root to return; a NullPointerException follows if the failure
    //        // call returns.
    //        Failures.fail("Set is empty")
    //        throw NullPointerException()
    //    }
    //    val top = heap[0]
    //    // Keep popping while the new root equals the removed value, so a value pushed more than
    //    // once leaves the heap in a single call; the loop also ends when the list empties.
    //    while (heap.isNotEmpty() && heap[0] == top) {
    //        heap[0] = heap.last()
    //        heap.removeAt(heap.size - 1)
    //        val size = heap.size
    //        // Only indices below size / 2 have a left child; for example, with size 7, indices 0
    //        // to 2 have children and 3 to 6 are leaves.
    //        val half = heap.size ushr 1
    //        var index = 0
    //        while (index < half) {
    //            val current = heap[index]
    //            // Children of index i are 2i + 1 (left) and 2i + 2 (right); for example, index 1
    //            // has children 3 and 4.
    //            val right = (index + 1) * 2
    //            val left = right - 1
    //            val leftValue = heap[left]
    //            // A right child exists only when its index is below the size, so a node with just
    //            // a left child skips the comparison.
    //            if (right < size) {
    //                val rightValue = heap[right]
    //                if (rightValue > leftValue) {
    //                    if (rightValue > current) {
    //                        heap[index] = rightValue
    //                        heap[right] = current
    //                        index = right
    //                        // Right child is larger: move it up only if it beats the current
    //                        // value, otherwise the heap order already holds and sifting stops.
    //                        continue
    //                    }
    //                    break
    //                }
    //            }
    //            if (leftValue <= current) {
    //                break
    //            }
    //            heap[index] = leftValue
    //            heap[left] = current
    //            index = left
    //        }
    //    }
    //    return top
    //}
    // PARKED end

    companion object {
        @JvmStatic
        fun addAlbumImage(context: Context, path: String) {
            // The stored list is read, extended and written back whole; with no key yet, a new
            // list is started.
            var list: MutableList<String>? = getAlbumImages(context)
            if (list == null) {
                list = ArrayList()
            }
            list.add(path)
            val editor = context.getSharedPreferences("queAns", Context.MODE_PRIVATE).edit()
            editor.putString("albumImages", Gson().toJson(list))
            editor.commit()
        }

        @JvmStatic
        fun addAlbumVideo(context: Context, path: String) {
            var list: MutableList<String>? = getAlbumVideos(context)
            if (list == null) {
                list = ArrayList()
            }
            list.add(path)
            val editor = context.getSharedPreferences("queAns", Context.MODE_PRIVATE).edit()
            editor.putString("albumVideo", Gson().toJson(list))
            editor.commit()
        }

        @JvmStatic
        fun logError(msg: String) {
            var msg = msg
            msg = "Error: $msg"
            Log.e("VslBilling_" + "Paying", "e: $msg", null)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getAlbumImages(context: Context) : ArrayList<String>? {
            var ret : ArrayList<String>? = null
            val prefs = context.getSharedPreferences("queAns", Context.MODE_PRIVATE)
            if (prefs.contains("albumImages")) {
                val jsonAlbum = prefs.getString("albumImages", null)
                val gson = Gson()
                val albumArr = gson.fromJson(jsonAlbum, java.lang.reflect.Array.newInstance(String::class.java, 0).javaClass) as Array<String>
                val albumList: List<String> = Arrays.asList(*albumArr)
                ret = ArrayList<String>(albumList)
            }
            return ret
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getAlbumVideos(context : Context) : ArrayList<String>? {
            var ret : ArrayList<String>? = null
            val prefs = context.getSharedPreferences("queAns", Context.MODE_PRIVATE)
            if (prefs.contains("albumVideo")) {
                val jsonAlbum = prefs.getString("albumVideo", null)
                val gson = Gson()
                val albumArr = gson.fromJson(jsonAlbum, java.lang.reflect.Array.newInstance(String::class.java, 0).javaClass) as Array<String>
                val albumList: List<String> = Arrays.asList(*albumArr)
                ret = ArrayList<String>(albumList)
            }
            return ret
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            with(JSONObject()) {
                val params = JSONObject()
                for (key in bundle.keySet()) params.put(key, bundle[key])
                put("name", name)
                put("parameters", params)
                return toString()
            }
        }

        // PARKED(vault-media) begin
        //private fun dialogUri(str: String, bundle: Bundle): Uri {
        //    val xs = com.facebook.internal.x_2.values()
        //    val list = ArrayList<String>(xs.size)
        //    for (x in xs) list.add(x.b)
        //    // A value that matches a known entry gets a dialog URI built on "fb.gg"; any other
        //    // value is placed after the dialog path on the default host.
        //    val featureFlagResponse = list.contains(str)
        //    if (featureFlagResponse) {
        //        return G_2.a(String.format("%s", "fb.gg"), str + "/dialog/", bundle)
        //    }
        //    val p = G_2.p()
        //    return G_2.a(p, s_2.e() + "/dialog/" + str, bundle)
        //}
        // PARKED end
    }
}
