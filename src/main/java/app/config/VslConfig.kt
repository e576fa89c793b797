package app.config

import payments.PaymentListener

/** What the host app gives the paywall: the listener back into its flow and the legal links. */
class VslConfig {
    companion object {
        /**
         * Process-wide and null until the host sets it; the links stay empty until then.
         */
        var listener: PaymentListener? = null
        var termsLink = ""
        var privacyLink = ""
    }
}
