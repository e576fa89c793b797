package app.settings

/** Buying the static test product instead of the selected one; off in this app. */
object PurchaseTestMode {
    /**
     * This is a const, so code testing it is fixed at compile time. Turning it on needs a rebuild.
     */
    const val enabled = false
}
