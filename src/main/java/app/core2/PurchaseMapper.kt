/*
 * Converts a Play Billing Purchase into a TransactionDetail, keeping only its first product id.
 */
package app.core2

import com.android.billingclient.api.Purchase
import com.elrino.billing.model.TransactionDetail

object PurchaseMapper {
    /**
     * A null orderId becomes an empty string.
     */
    fun map(purchase: Purchase) = TransactionDetail(
        purchase.orderId.orEmpty(), purchase.packageName, purchase.products.firstOrNull().orEmpty(),
        purchase.purchaseTime, purchase.purchaseState, purchase.purchaseToken, purchase.quantity,
        purchase.isAcknowledged
    )
}
