/*
 * Holds the purchase outcome text and a continue flag that starts as null and is set to true once
 * a purchase click is handled.
 */
package app.billing.vsl

data class PurchaseState(
    val messageResult: String,
    val isContinueClick: Boolean?
)
