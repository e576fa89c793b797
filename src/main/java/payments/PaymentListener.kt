package payments

/** Hears how the paywall opened for [source] ended: continue with ad, closed, or bought. */
interface PaymentListener {
    /**
     * Each callback gets the same source string the paywall was opened with.
     */
    fun onSourceSelected(source: String)

    fun onSourceSkipped(source: String)

    fun onSourceConfirmed(source: String)
}
