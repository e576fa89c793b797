/*
 * Composable lambda that renders paywallText from its captured text, duration, modifier and
 * handler.
 */
package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.billing.vsl.BillingActionHandler
import app.paywall.paywallText

class ContentLambda(
    val content: String,
    val duration: Long,
    val modifier: Modifier,
    val handler: BillingActionHandler,
    val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        p1: Int,
    ) {
        // The incoming p1 is ignored; the captured flags get their lowest bit set before
        // updateChangedFlags.
        paywallText(content, duration, modifier, handler, composer, updateChangedFlags(flags or 1))
    }
}
