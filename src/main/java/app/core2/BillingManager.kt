/*
 * Keeps one shared Play Billing client and its product state, reached through getInstance.
 * initBilling splits the plans into in-app and subscription ids, builds the client with pending
 * one-time purchases enabled and connects. When setup finishes, it marks IAP as ready and wakes
 * the waiting BillingListener once. queryProductDetails fills the details list and map that
 * purchase and the price getters read, so those find nothing until its answer arrives.
 */
package app.core2

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.elrino.billing.model.TransactionDetail

/**
 * Owns the Play Billing client, the products of the paywall and the premium flag. Premium is set
 * only by a purchase the store reports as purchased.
 */
class BillingManager : PurchasesUpdatedListener {
    /**
     * This is a plain field for Java callers. trackPurchase sets it to true for a purchased state,
     * and nothing here resets it.
     */
    @JvmField
    var isPurchased = false
    var eventHandler: AppEventHandler? = null
    var handled = false
    var initialized = false
    var isReady = false
    var isIapReady = false
    var setupFinished = false
    /**
     * Resuming a Continuation twice throws, so this flag limits onConnected to one call even if
     * setup is reported again.
     */
    var listenerNotified = false
    var billingListener: BillingListener? = null
    var currencyConversionEnabled = false
    lateinit var billingClient: BillingClient
    var planItems: List<PlanItem>? = null
    var inAppProductIds: List<String> = emptyList()
    var ssubSubscription: List<String> = emptyList()
    /**
     * This stays null until the first details query answers. PaywallController polls it every 500
     * ms until then.
     */
    var productDetailsList: List<ProductDetails>? = null
    val productDetailsMap = HashMap<String, ProductDetails>()
    var subscriptionDetails: ArrayList<SkuDetails>? = null
    val skuDetailsMap = HashMap<String, SkuDetails>()

    // The product being bought and its type (1 in-app, 2 subscription).
    var packageId = ""
    var productType = 0

    fun initBilling(app: Context?, plans: List<PlanItem>) {
        planItems = plans
        // Type 1 is in-app and every other type counts as a subscription. For example, plans (a,1)
        // and (b,2) give inAppProductIds [a] and ssubSubscription [b].
        inAppProductIds = plans.filter { it.type == 1 }.map { it.productId }
        ssubSubscription = plans.filter { it.type != 1 }.map { it.productId }
        // With a null context, the ids are still stored but no client is built. billingClient then
        // stays uninitialized, and any later use of it throws
        // UninitializedPropertyAccessException.
        billingClient = BillingClient.newBuilder(app ?: return)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                AppEventHandler(this@BillingManager).onBillingSetupFinished(result)
                // The splash waits for setup whatever its outcome.
                isIapReady = true
                val listener = billingListener
                if (listener != null && !listenerNotified) {
                    listenerNotified = true
                    listener.onConnected()
                }
            }

            override fun onBillingServiceDisconnected() {
                isReady = false
            }
        })
    }

    fun queryProductDetails(productIds: List<String>, productType: String) {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // The billing result is not checked. The returned list replaces productDetailsList, and
        // each entry is added to the map by productId.
        billingClient.queryProductDetailsAsync(params) { _, details ->
            productDetailsList = details
            details.forEach { productDetailsMap[it.productId] = it }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        TaggedDelegate(this, 0).handlePurchasesUpdated(result, purchases)
    }

    /** Launches the purchase of an in-app product and returns the message for the paywall. */
    fun purchase(activity: Activity, productId: String): String? {
        // An id with no details, including any id used before the query answered, returns this
        // message instead of launching a flow.
        val details = productDetailsMap[productId] ?: return "Product ID invalid"
        packageId = productId
        productType = 1
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
            .build()
        return billingClient.launchBillingFlow(activity, params).debugMessage
    }

    /** Records a purchase; only one the store reports as purchased grants premium. */
    fun trackPurchase(detail: TransactionDetail, productId: String) {
        detail.productId = productId
        // Any other state, such as pending, only records the product id and does not grant premium
        // here.
        if (detail.purchaseState == Purchase.PurchaseState.PURCHASED) {
            isPurchased = true
        }
    }

    /** Price in micros and currency: the one-time offer, or the recurring phase of a plan's last offer. */
    private fun pricing(type: Int, productId: String): Pair<Long, String>? {
        val details = productDetailsMap[productId] ?: return null
        if (type == 1) return details.oneTimePurchaseOfferDetails?.let { it.priceAmountMicros to it.priceCurrencyCode }
        // For subscriptions, the last pricing phase of the last offer is used. For example, phases
        // [free trial, 4990000 USD monthly] give (4990000, "USD").
        return details.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
            ?.let { it.priceAmountMicros to it.priceCurrencyCode }
    }

    /**
     * Micros are millionths of the currency unit, so 4990000 is 4.99. Missing details give 0.0.
     */
    fun getPriceMicros(type: Int, productId: String): Double = pricing(type, productId)?.first?.toDouble() ?: 0.0

    fun getCurrency(type: Int, productId: String): String = pricing(type, productId)?.second.orEmpty()

    companion object {
        // This is created eagerly, so every caller shares the same client, flags and maps.
        private val instance = BillingManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
