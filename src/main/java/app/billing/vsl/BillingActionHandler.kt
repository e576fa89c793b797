/*
 * Runs one of the billing screen's button actions, chosen by actionId when the handler is invoked
 * as a no-argument function. Ids 0 and 2 report a skip or a selection to the configured listener
 * and close the activity. Id 3 opens the terms link, and any other id opens the privacy link. Id 1
 * logs a click event and then reads the package held by the view model: type 1 hands the purchase
 * to BillingManager.purchase, and type 2 picks a subscription offer and launches the Play billing
 * flow itself. Either purchase path writes its outcome text into the view model's purchase state
 * with isContinueClick set to true, and observers of purchaseState read the result from there.
 */
package app.billing.vsl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import analytics.BillingTracker
import app.config.VslConfig
import app.core2.AppEventHandler
import app.core2.BillingManager
import app.settings.PurchaseTestMode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.elrino.billing.ui.VslBillingActivity
import kotlinx.coroutines.flow.update

/**
 * The activity and the action id are fixed at construction, so one instance can serve as a click
 * callback that always performs the same action.
 */
class BillingActionHandler(
    @JvmField val activity: VslBillingActivity,
    @JvmField val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // The listener is optional. With none set, the skip is not reported, but the
                // screen still closes.
                VslConfig.Companion.listener?.onSourceSkipped(activity.source)
                activity.finish()
            }
            1 -> {
                // The view count, placement and current package id go into the tracking payload
                // before any purchase starts, so the click is logged even when the purchase path
                // below finds no product.
                val convertNumber = activity.viewCount
                val source = activity.getPlacement()
                val viewModel = activity.viewModel
                val packageId = viewModel.packageState.value.packageId
                val params = mapOf(
                    "convert_number" to convertNumber,
                    "package_id" to packageId,
                    "source" to source
                )
                BillingTracker.logTracking("iap_btn_click", params)
                val viewModel2 = activity.viewModel
                val packageStateFlow = viewModel2.mutablePackageState
                val packageType = packageStateFlow.value.type
                val purchaseStateFlow = viewModel2.mutablePurchaseState
                // A type other than 1 or 2 matches neither branch, so the click is logged and the
                // purchase state is left unchanged.
                if (packageType == 1) {
                    // The text returned by purchase becomes the message that observers of the
                    // purchase state see.
                    val purchaseResult = BillingManager.Companion.getInstance().purchase(
                        activity,
                        packageStateFlow.value.packageId
                    )
                    purchaseStateFlow.update { currentState ->
                        currentState.copy(
                            messageResult = purchaseResult!!,
                            isContinueClick = true
                        )
                    }
                    return
                }
                if (packageType == 2) {
                    val billingManager = BillingManager.Companion.getInstance()
                    val packageId2 = packageStateFlow.value.packageId
                    val productDetailsList = billingManager.productDetailsList
                    // The message stays empty when the product list has not loaded, so observers
                    // then see an empty message with isContinueClick set to true.
                    var message = ""
                    if (productDetailsList == null) {
                        // The error goes to the static AppEventHandler only when the manager has
                        // an event handler attached.
                        if (billingManager.eventHandler != null) {
                            AppEventHandler.logError("Billing error init")
                        }
                    } else if (PurchaseTestMode.enabled) {
                        // In test mode the static test product id is bought instead of the
                        // selected package, and none of the offer lookup below runs.
                        billingManager.purchase(activity, "android.test.purchased")
                        message = "Billing test"
                    } else {
                        // productDetailsMap is keyed by product id. An id missing from it produces
                        // the invalid-product message.
                        val productDetails = billingManager.productDetailsMap!!.get(packageId2)
                        if (productDetails == null) {
                            message = "Product ID invalid"
                        } else {
                            val offerDetails = productDetails.subscriptionOfferDetails
                            if (offerDetails == null || offerDetails.isEmpty()) {
                                message = "Can't found offer for this subscription!"
                            } else {
                                // The configured base plan comes from the first plan item whose
                                // productId matches. Without a match it stays null.
                                var foundBasePlanId: String? = null
                                for (planItem in billingManager.planItems!!) {
                                    if (planItem.productId == packageId2) {
                                        foundBasePlanId = planItem.basePlanId
                                        break
                                    }
                                }
                                var purchaseResult = ""
                                // Takes the token of the first offer on that base plan. Example:
                                // with offers A on "monthly" and B on "yearly" and a configured
                                // "yearly" plan, B's token is chosen. A null foundBasePlanId
                                // matches nothing, because offers without a base plan id are
                                // skipped.
                                for (offerDetail in offerDetails) {
                                    val basePlanId = offerDetail.basePlanId
                                    if (basePlanId != null && basePlanId == foundBasePlanId) {
                                        purchaseResult = offerDetail.offerToken
                                        break
                                    }
                                }
                                // Fall back to the last offer when none matches the configured base plan.
                                if (purchaseResult.isEmpty()) {
                                    // The list has at least one entry here, because empty offer
                                    // lists were turned away above.
                                    purchaseResult = offerDetails[offerDetails.size - 1].offerToken
                                }
                                Log.d("PurchaseEG", "subscribe: offerToken: $purchaseResult")
                                // These values are stored on the shared BillingManager instance
                                // and stay set after this call returns, replacing whatever an
                                // earlier purchase left there.
                                billingManager.packageId = packageId2
                                billingManager.productType = 2
                                // A single ProductDetailsParams entry pairs the product with the
                                // chosen offer token, which the billing flow needs for a
                                // subscription.
                                val params = listOf(
                                    ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(purchaseResult)
                                        .build()
                                )
                                val billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(params)
                                    .build()
                                // The response code is mapped to user-facing text, and the values
                                // follow BillingClient.BillingResponseCode (for example, 1 is
                                // USER_CANCELED and 7 is ITEM_ALREADY_OWNED). Codes 1, 2, 3 and 6
                                // are also logged as errors. Codes without a branch, such as 5 and
                                // 8, give an empty message.
                                message = when (billingManager.billingClient!!.launchBillingFlow(
                                    activity,
                                    billingFlowParams
                                ).responseCode) {
                                    -3 -> "Timeout"
                                    -2 -> "Error processing request."
                                    -1 -> "Play Store service is not connected now"
                                    0 -> "Subscribed Successfully"
                                    1 -> {
                                        if (billingManager.eventHandler != null) {
                                            AppEventHandler.logError("Request Canceled")
                                        }
                                        "Request Canceled"
                                    }
                                    2 -> {
                                        if (billingManager.eventHandler != null) {
                                            AppEventHandler.logError("Network error.")
                                        }
                                        "Network Connection down"
                                    }
                                    3 -> {
                                        if (billingManager.eventHandler != null) {
                                            AppEventHandler.logError("Billing not supported for type of request")
                                        }
                                        "Billing not supported for type of request"
                                    }
                                    4 -> "Item not available"
                                    6 -> {
                                        if (billingManager.eventHandler != null) {
                                            AppEventHandler.logError("Error completing request")
                                        }
                                        "Error completing request"
                                    }
                                    7 -> "Selected item is already owned"
                                    else -> ""
                                }
                            }
                        }
                    }
                    // Every branch of the type 2 path reaches this one update, so the continue
                    // flag is set even when no flow was launched.
                    purchaseStateFlow.update { currentState ->
                        currentState.copy(
                            messageResult = message,
                            isContinueClick = true
                        )
                    }
                    return
                }
            }
            2 -> {
                VslConfig.Companion.listener?.onSourceSelected(activity.source)
                activity.finish()
            }
            3 -> {
                // When no installed app can handle the link, startActivity throws
                // ActivityNotFoundException, which is caught here to show a short toast instead of
                // crashing. The duration 0 is Toast.LENGTH_SHORT.
                val termsLink = VslConfig.Companion.termsLink
                try {
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(termsLink)))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, "Cannot find any application to open it !", 0).show()
                }
            }
            else -> {
                // Every action id not matched above lands here and opens the privacy link, not
                // only id 4.
                val privacyLink = VslConfig.Companion.privacyLink
                try {
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(privacyLink)))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, "Cannot find any application to open it !", 0).show()
                }
            }
        }
    }
}
