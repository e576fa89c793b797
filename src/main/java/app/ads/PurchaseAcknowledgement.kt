package app.ads

import android.os.Bundle
import android.util.Log
import android.util.Pair
import androidx.fragment.app.w0_2
import app.core2.BillingManager
import app.core2.PlanItem
import com.ads.control.network.AperoService
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import analytics.PayWallConfigHolder
import calladapter.CallAdapter
import converter.GsonConverter
import billing.AcknowledgeResponse
import api.ApiClientHolder
import api.ApiInterceptor
import callbacks.RetryCallback
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * Kind 18 of MultiCallback, moved here verbatim: the purchase acknowledgement's analytics and its USD
 * conversion (billing, not ads). It stays out of the build: its caller in app/core2/TaggedDelegate is
 * parked and AcknowledgeResponse, AperoService, ApiInterceptor and the analytics holder are missing.
 */
class PurchaseAcknowledgement(val target: Any?, val argument: Any?) {
    fun onPurchaseAcknowledged(response: AcknowledgeResponse) {
        val billingManager=target as BillingManager
        val logTag="PurchaseEG"
        Log.d(logTag, "onAcknowledgePurchaseResponse: "+response.message)
        if (response.code == 0) {
            // Price is stored in micros, so 4990000 becomes 4.99.
            val totalOfferPrice=billingManager.getPriceMicros(billingManager.productType, billingManager.packageId) / 1_000_000.0
            val productId=billingManager.getCurrencyCode(billingManager.productType, billingManager.packageId)

            val purchase=argument as Purchase
            val orderId=purchase.a()
            val param3=billingManager.packageId
            val tokenFull=purchase.c()
            // The token is split at 100 characters for logging; a shorter token leaves part 2 as
            // "EMPTY", and a 150-character one gives parts of 100 and 50.
            val maxLen = 100
            val first=if (tokenFull.length > maxLen) tokenFull.substring(0, maxLen) else tokenFull
            val second=if (tokenFull.length > maxLen) tokenFull.substring(maxLen) else "EMPTY"
            val bundle=Bundle().apply {
                putString("purchase_order_id", orderId)
                putString("purchase_package_id", param3)
                putString("purchase_token_part_1", first)
                putString("purchase_token_part_2", second)
            }
            PayWallConfigHolder.instance.logEvent(bundle, "confirm_purchased_with_google")
            Log.d("FirebaseAnalyticsUtil", "logConfirmPurchaseGoogle: tracked")
            // A free trial counts only when a plan with the purchased product id has a non-empty
            // trial period.
            var hasFreeTrial=false
            var freeTrial=""
            try {
                freeTrial=JSONObject(purchase.a).getString("productId")
                val planItems=billingManager.planItems
                if (planItems!=null && freeTrial.isNotEmpty()) {
                    for (item in planItems as List<*>) {
                        val planItem=item as PlanItem
                        val trialPeriod=planItem.trialPeriod
                        if (trialPeriod!=null && trialPeriod.isNotEmpty() && planItem.productId.equals(freeTrial)) {
                            hasFreeTrial=true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val pair=Pair(hasFreeTrial, freeTrial)
            if (pair.first) {
                val bundle1=w0_2.c("productId", pair.second)
                PayWallConfigHolder.instance.logEvent(bundle1, "user_purchased_free_trail")
            }
            if (billingManager.currencyConversionEnabled) {
                // The service is built once and reused by later acknowledgements.
                if (ApiClientHolder.service==null) {
                    val okHttpBuilder = OkHttpClient.Builder()
                    okHttpBuilder.addInterceptor(ApiInterceptor())
                    okHttpBuilder.readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS)
                    val builder=Retrofit.Builder()
                        .baseUrl("https://api.api-ninjas.com/").addConverterFactory(
                            GsonConverter(Gson())
                        ).addCallAdapterFactory(CallAdapter()).client((okHttpBuilder.build()))
                    val retrofit=builder.build()
                    ApiClientHolder.service = retrofit.create(AperoService::class.java)
                }
                // Converts the price from the product's currency code into USD.
                val call2=ApiClientHolder.service!!.getAmountBySpecifyCurrency(
                    productId, "USD", totalOfferPrice)
                call2.enqueue(RetryCallback(29))
            }
        } else {
            val bundle=Bundle().apply {
                putString("package_id", billingManager.packageId)
                putInt("code", response.code)
                putString("msg", response.message)
            }
            PayWallConfigHolder.instance.logEvent(bundle, "confirm_purchased_fail")
        }
    }
}
