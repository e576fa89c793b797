/*
 * Logs a purchase acknowledgement's analytics from the BillingManager in target and the Purchase
 * in argument. A success code records the order, the package and the split token, then records a
 * free-trial event if the product matches a plan with a trial period. Any other code records a
 * failure event.
 */
package app.ads

import android.os.Bundle
import android.util.Log
import android.util.Pair
import androidx.core.os.bundleOf
import app.core2.BillingManager
import app.core2.PlanItem
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.tracking.AnalyticsHolder
import org.json.JSONObject

/**
 * Kind 18 of MultiCallback, moved here: the purchase acknowledgement's analytics (billing, not ads),
 * called by app/core2/TaggedDelegate with the acknowledge result. Its USD conversion runs only when
 * BillingManager.currencyConversionEnabled is set, which nothing in this version sets: that branch
 * is kept in PurchaseAcknowledgement.cut.kt.
 */
class PurchaseAcknowledgement(val target: Any?, val argument: Any?) {
    fun onPurchaseAcknowledged(response: BillingResult) {
        val billingManager=target as BillingManager
        val logTag="PurchaseEG"
        Log.d(logTag, "onAcknowledgePurchaseResponse: "+response.debugMessage)
        // Code 0 is the Play Billing OK response; argument is read only on this branch, so a
        // failure needs no Purchase.
        if (response.responseCode == 0) {
            // Micros to units: 4,990,000 micros gives 4.99.
            val totalOfferPrice=billingManager.getPriceMicros(billingManager.productType, billingManager.packageId) / 1_000_000.0
            val productId=billingManager.getCurrency(billingManager.productType, billingManager.packageId)

            val purchase=argument as Purchase
            val orderId=purchase.orderId
            val param3=billingManager.packageId
            val tokenFull=purchase.purchaseToken
            val maxLen = 100
            // A 150-character token is logged as its first 100 characters in part 1 and the other
            // 50 in part 2; a token of 100 or fewer characters goes whole into part 1, and part 2
            // reads EMPTY.
            val first=if (tokenFull.length > maxLen) tokenFull.substring(0, maxLen) else tokenFull
            val second=if (tokenFull.length > maxLen) tokenFull.substring(maxLen) else "EMPTY"
            val bundle=Bundle().apply {
                putString("purchase_order_id", orderId)
                putString("purchase_package_id", param3)
                putString("purchase_token_part_1", first)
                putString("purchase_token_part_2", second)
            }
            AnalyticsHolder.analytics?.logEvent("confirm_purchased_with_google", bundle)
            Log.d("FirebaseAnalyticsUtil", "logConfirmPurchaseGoogle: tracked")
            var hasFreeTrial=false
            var freeTrial=""
            // A missing productId key, or a plan list that is not a list of PlanItem, lands in the
            // catch; a trial match found before the failure still counts.
            try {
                freeTrial=JSONObject(purchase.originalJson).getString("productId")
                val planItems=billingManager.planItems
                if (planItems!=null && freeTrial.isNotEmpty()) {
                    for (item in planItems as List<*>) {
                        val planItem=item as PlanItem
                        val trialPeriod=planItem.trialPeriod
                        // Any matching plan with a non-empty trial sets the flag; the loop keeps
                        // going, so duplicate matches change nothing.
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
                val bundle1=bundleOf("productId" to pair.second)
                AnalyticsHolder.analytics?.logEvent("user_purchased_free_trail", bundle1)
            }
        } else {
            val bundle=Bundle().apply {
                putString("package_id", billingManager.packageId)
                putInt("code", response.responseCode)
                putString("msg", response.debugMessage)
            }
            AnalyticsHolder.analytics?.logEvent("confirm_purchased_fail", bundle)
        }
    }
}
