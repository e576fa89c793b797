package app.core2

/** One product the paywall sells: type 1 is an in-app product, 2 a subscription. */
data class PlanItem(val productId: String, val basePlanId: String, val type: Int) {
    /** The config's trial id is given as the base plan: a plan has a free trial when it is set. */
    val trialPeriod: String get() = basePlanId
}
