package registry

import payments.PaymentListener

/** The screen the paywall returns to. */
object PaymentListeners {
    var listener: PaymentListener? = null
}
