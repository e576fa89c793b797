package payments

/** What the first open does after the paywall, told by the paywall's source. */
interface PaymentListener {
    fun onSourceSelected(source: String)

    fun onSourceSkipped(source: String)

    fun onSourceConfirmed(source: String)
}
