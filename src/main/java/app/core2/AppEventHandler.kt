/*
 * One handler whose untyped delegate is cast to a different type in each method: the onboarding
 * activity for the source callbacks, a ByteBuffer for reading shorts, BillingManager for billing
 * setup, VslBillingActivity for payment success, and SharedPreferences for putString. A method
 * works only when the delegate currently holds the type it casts to. The companion object keeps
 * album image and video paths as JSON string arrays in the "queAns" preferences, and turns a
 * Bundle into an event JSON string.
 */
package app.core2

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import analytics.BillingTracker
import app.config.VslConfig
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.elrino.billing.model.TransactionDetail
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.google.gson.Gson
import java.nio.ByteBuffer
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject
import payments.PaymentListener

open class AppEventHandler(var delegate: Any?) : PaymentListener {

    /**
     * Only the "MyPrefs" instance returned by the also block becomes the delegate, so putString
     * writes there; the "pin_preferences" result is not kept.
     */
    constructor(context: Context) : this(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).also {
        context.getSharedPreferences("pin_preferences", Context.MODE_PRIVATE)
    })

    constructor() : this(null)

    /**
     * All three source callbacks ignore the source string and launch the main screen the same way.
     */
    override fun onSourceSelected(source: String) {
        (delegate as VslTemplate4OnboardingActivity).launchMainScreen()
    }

    override fun onSourceSkipped(source: String) {
        (delegate as VslTemplate4OnboardingActivity).launchMainScreen()
    }

    override fun onSourceConfirmed(source: String) {
        (delegate as VslTemplate4OnboardingActivity).launchMainScreen()
    }

    // code whose classes are not in this version (out of the build): see AppEventHandler.cut.kt

    // code whose classes are not in this version (out of the build): see AppEventHandler.cut.kt

    fun getShortAt(offset: Int): Short {
        val buffer = delegate as ByteBuffer
        // The check compares offset against remaining bytes, for example remaining 10 with offset
        // 8 gives 2 and reads bytes 8 and 9, while offset 9 gives 1 and returns -1.
        return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else (-1).toShort()
    }

    fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("PurchaseEG", "onBillingSetupFinished:  ${billingResult.responseCode}")
        val manager = delegate as BillingManager
        // Existing purchases are queried only on the first setup callback, because the flag is set
        // just below, so later callbacks skip these queries.
        if (!manager.setupFinished) {
            Log.d("PurchaseEG", "isPurchased : ${manager.ssubSubscription.size}")
            if (manager.inAppProductIds != null) {
                manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().also {
                    it.setProductType("inapp")
                }.build(), PurchaseQueryCallback(manager, 0))
            }
            if (manager.ssubSubscription != null) {
                manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().also {
                    it.setProductType("subs")
                }.build(), PurchaseQueryCallback(manager, 1))
            }
        }
        // The flag is set whatever the response code, so a failed first setup still counts as
        // finished.
        manager.setupFinished = true
        val code = billingResult.responseCode
        // Code 0 is OK in the Play Billing library, and only then is the manager marked ready and
        // product details requested; codes 2 and 6 are logged and any other code is ignored.
        if (code == 0) {
            manager.isReady = true
            if (manager.inAppProductIds.size > 0) {
                manager.queryProductDetails(manager.inAppProductIds, "inapp")
            }
            if (manager.ssubSubscription.size > 0) {
                manager.ssubSubscription.forEach {
                    Log.d("PurchaseEG", "onBillingSetupFinished: $it")
                }
                manager.queryProductDetails(manager.ssubSubscription, "subs")
            } else {
                Log.d("PurchaseEG", "onBillingSetupFinished: listSubscriptionId empty")
            }
        } else if (code == 2 || code == 6) {
            Log.e("PurchaseEG", "onBillingSetupFinished:ERROR ")
        }
    }

    fun onPaymentSuccess(p0: String?) {
        val activity = delegate as VslBillingActivity
        val count = activity.viewCount
        Log.i("VslBilling_" + "Debug_Paying", "Success in $activity - count view $count")
        // isLoaded lets only the first success callback log tracking and finish the activity;
        // repeated callbacks only write the debug log above.
        if (!activity.isLoaded) {
            activity.isLoaded = true
            Log.i("VslBilling_" + "Paying", "Success")
            val priceTagStr: String = p0 ?: ""
            // A null, empty or unparsable payload leaves transactionDetails null, so order id and
            // token fall back to "EMPTY".
            val transactionDetails: TransactionDetail? = try {
                Gson().fromJson(priceTagStr, TransactionDetail::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            var str4 = "EMPTY"
            val orderId: String
            var str3: String
            if (transactionDetails != null) {
                orderId = transactionDetails.orderId
                str3 = transactionDetails.purchaseToken
            } else {
                str3 = "EMPTY"
                orderId = "EMPTY"
            }
            val size = activity.viewCount
            val id = activity.viewModel.packageState.value.packageId
            // The token is split at 100 characters, for example a 150-character token gives 100
            // characters in part 1 and 50 in part 2; a token of 100 or fewer keeps part 2 as
            // "EMPTY".
            if (str3.length > 100) {
                val substring: String = str3.substring(0, 100)
                str4 = str3.substring(100)
                str3 = substring
            }
            BillingTracker.logTracking("iap_successfull", mapOf(
                "convert_number" to size,
                "package_id" to id,
                "purchase_order_id" to orderId,
                "purchase_token_part_1" to str3,
                "purchase_token_part_2" to str4
            ))
            // When the global listener is null, the activity still finishes, just without the
            // confirmation call.
            VslConfig.listener?.onSourceConfirmed(activity.source)
            activity.finish()
        }
    }

    fun putString(key: String?, value: String?) {
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        val editor = (delegate as SharedPreferences).edit()
        editor.putString(key, value)
        editor.commit()
    }

    companion object {
        @JvmStatic
        fun addAlbumImage(context: Context, path: String) {
            // Each call reads the whole stored list, appends the path even if it is already
            // present, and writes the full list back as JSON.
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
            // For example msg "timeout" is logged as "e: Error: timeout".
            msg = "Error: $msg"
            Log.e("VslBilling_" + "Paying", "e: $msg", null)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getAlbumImages(context: Context) : ArrayList<String>? {
            var ret : ArrayList<String>? = null
            val prefs = context.getSharedPreferences("queAns", Context.MODE_PRIVATE)
            // A missing key returns null instead of an empty list, which the add methods replace
            // with a new list.
            if (prefs.contains("albumImages")) {
                val jsonAlbum = prefs.getString("albumImages", null)
                val gson = Gson()
                // The empty String array only supplies the String[] class that Gson needs as the
                // target type.
                val albumArr = gson.fromJson(jsonAlbum, java.lang.reflect.Array.newInstance(String::class.java, 0).javaClass) as Array<String>
                val albumList: List<String> = Arrays.asList(*albumArr)
                // Copying into an ArrayList gives a list that can grow, which Arrays.asList alone
                // would not.
                ret = ArrayList<String>(albumList)
            }
            return ret
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getAlbumVideos(context : Context) : ArrayList<String>? {
            var ret : ArrayList<String>? = null
            val prefs = context.getSharedPreferences("queAns", Context.MODE_PRIVATE)
            // Same steps as getAlbumImages, but for the "albumVideo" key.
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
            // For a bundle {a=1} and name "open" the result is
            // {"name":"open","parameters":{"a":1}}; each bundle value is put as it is, and
            // JSONObject.put throws JSONException for NaN or infinite numbers.
            with(JSONObject()) {
                val params = JSONObject()
                for (key in bundle.keySet()) params.put(key, bundle[key])
                put("name", name)
                put("parameters", params)
                return toString()
            }
        }

    }
}
