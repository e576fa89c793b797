/*
 * Handles Play Billing purchase updates for a wrapped BillingManager. On a success result, each
 * purchase has its revenue sent to Adjust and AppsFlyer, then goes to the manager's own tracking
 * and event handler. Unless it is pending, it is then either acknowledged or reported to
 * analytics. Cancellations and other result codes are only logged.
 */
package app.core2

import android.os.Bundle
import android.util.Log
import app.ads.PurchaseAcknowledgement
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib

/**
 * Holds the object to delegate to; kind is not read in this class.
 */
class TaggedDelegate(val wrapped: Any, val kind: Int) {

    fun handlePurchasesUpdated(
        response: BillingResult,
        purchases: List<Purchase>?
    ) {

        Log.e("PurchaseEG", "onPurchasesUpdated code: " + response.responseCode)
        // The cast throws ClassCastException unless wrapped is a BillingManager.
        val billingManager = wrapped as BillingManager
        when {
            // Payment success
            response.responseCode == 0 && purchases != null -> {
                for (purchase in purchases) {

                    // Price and product come from the manager's current packageId, not from each
                    // purchase, so every purchase in the list reports the same revenue.
                    val packageId = billingManager.packageId
                    // Price micros are millionths of a currency unit, so 4,990,000 micros gives
                    // 4.99.
                    val revenue =
                        billingManager.getPriceMicros(billingManager.productType, packageId) / 1_000_000.0
                    val currency =
                        billingManager.getCurrency(billingManager.productType, packageId)

                    // Revenue passes through Float and back to Double for Adjust, so it carries
                    // Float precision.
                    val value = revenue.toFloat()

                    // Adjust tracking
                    val adjustEvents = AdjustEvent("")
                    adjustEvents.setRevenue(
                        value.toDouble(),
                        currency
                    )
                    Adjust.trackEvent(adjustEvents)

                    // AppsFlyer tracking
                    // code whose classes are not in this version (out of the build): see TaggedDelegate.cut.kt
                    val productId_ = billingManager.packageId
                    val productType_ = billingManager.productType

                    val revenue_ = value
                    val productId = productId_
                    val currency_ = currency

                    // A productType of 1 maps to "inapp"; any other value maps to "subs".
                    val contentType = if (productType_ == 1) "inapp" else "subs"

                    val eventValues = HashMap<String, Any>()
                    eventValues["af_revenue"] = revenue_
                    eventValues["af_content_id"] = productId
                    eventValues["af_currency"] = currency_
                    eventValues["af_content_type"] = contentType

                    // The logEvent call passes null where a context would go.
                    AppsFlyerLib.getInstance().logEvent(
                        null, "af_purchase",
                        eventValues
                    )

                    // Main tracking
                    if (billingManager.productType == 1) {
                        billingManager.trackPurchase(
                            PurchaseMapper.map(purchase),
                            billingManager.packageId
                        )
                    } else {
                        billingManager.trackPurchase(
                            PurchaseMapper.map(purchase),
                            billingManager.packageId
                        )
                    }
                    // Handler callback
                    billingManager.eventHandler?.let {
                        // handled is set only when an event handler exists, and it is set before
                        // onPaymentSuccess runs.
                        billingManager.handled = true
                        it.onPaymentSuccess(purchase.originalJson)
                    }

                    // Check purchase state
                    val state = purchase.purchaseState

                    // Pending purchases are neither acknowledged nor logged as unacknowledged.
                    if (state != Purchase.PurchaseState.PENDING) { // NOT pending

                        // The elvis operator turns a null token into an IllegalArgumentException,
                        // which ends the loop for the remaining purchases.
                        val token = purchase.getPurchaseToken()
                            ?: throw IllegalArgumentException("Purchase token must be set")

                        // Acknowledge if needed
                        val isAcknowledged = purchase.isAcknowledged

                        if (!isAcknowledged) {

                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(token)
                                .build()
                            // Acknowledgement runs asynchronously. Its result goes to
                            // PurchaseAcknowledgement after this method has returned.
                            billingManager.billingClient.acknowledgePurchase(params) { result ->
                                Log.d("PurchaseEG", "acknowledgePurchase: " + result.responseCode)
                                PurchaseAcknowledgement(billingManager, purchase).onPurchaseAcknowledged(result)
                            }

                        } else {
                            // Purchases that are already acknowledged are logged under
                            // "purchased_not_acknowledged" with the package id. Nothing is logged
                            // if AnalyticsHolder.analytics is null.
                            val params = Bundle()
                            params.putString("package_id", billingManager.packageId)
                            app.tracking.AnalyticsHolder.analytics?.logEvent("purchased_not_acknowledged", params)
                        }
                    }
                }
            }

            // User canceled
            response.responseCode == 1 -> {

                // The cancel tag is logged only when an event handler is set; the log below runs
                // either way.
                if (billingManager.eventHandler != null) {
                    val methodName = "Paying"

                    Log.i("VslBilling_$methodName", "Cancel Paying")
                }

                Log.d("PurchaseEG", "onPurchasesUpdated:USER_CANCELED ")
            }

            // Other errors
            else -> {
                // Any other code, including success with a null purchase list, is only logged.
                Log.d("PurchaseEG", "onPurchasesUpdated:... ")
            }
        }
    }

}
