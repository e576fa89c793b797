/*
 * Logs each query response, then passes every returned purchase to BillingManager.trackPurchase
 * with its first product id.
 */
package app.core2

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/** Owned purchases found at setup: type 0 queries in-app products, 1 subscriptions. */
class PurchaseQueryCallback(private val manager: BillingManager, private val type: Int) : PurchasesResponseListener {
    /**
     * The response code is only logged. Whatever list arrives is tracked, and an empty list
     * changes nothing.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        Log.d("PurchaseEG", "queryPurchases $type: ${result.responseCode} ${purchases.size}")
        for (purchase in purchases) {
            manager.trackPurchase(PurchaseMapper.map(purchase), purchase.products.firstOrNull().orEmpty())
        }
    }
}
