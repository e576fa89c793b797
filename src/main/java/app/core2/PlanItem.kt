package app.core2

/** One product the paywall sells: type 1 is an in-app product, 2 a subscription. */
data class PlanItem(val productId: String, val basePlanId: String, val type: Int)
