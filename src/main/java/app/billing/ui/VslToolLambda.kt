/*
 * A single composable lambda type that covers three renderers chosen by variant. Variant 0 draws
 * paywallLegalFooter, 1 draws VslTool, and any other value draws VslBannerTool. The two
 * constructors fill the same untyped fields in different ways, and invoke casts them back based on
 * variant. A variant that does not match the stored values therefore fails with
 * ClassCastException.
 */
package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.billing.components.VslBannerTool
import app.billing.components.VslTool
import app.billing.vsl.BillingActionHandler
import app.billing.vsl.PurchaseViewModel
import app.paywall.paywallLegalFooter
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig

class VslToolLambda : Function2<Composer, Int, Unit> {
    /**
     * Decides both how tool, style and onClick were filled and which renderer invoke calls.
     */
    val variant: Int
    val modifier: Modifier

    // Variant 0 keeps the view model here, the other variants the tool or banner config.
    val tool: Any?

    // Variant 0 keeps its first handler here, the other variants the style config.
    val style: Any?
    val onClick: () -> Unit
    /**
     * Captured changed flags; every branch sets the lowest bit and passes them through
     * updateChangedFlags.
     */
    val flags: Int

    /**
     * For variants other than 0: tool must be a VslToolConfig when variant is 1, and a
     * VslBannerToolConfig for any other value. Variant 0 belongs to the second constructor,
     * because invoke then reads these fields as a view model and handlers.
     */
    constructor(
        modifier: Modifier,
        tool: Any?,
        config: VslStyleConfig,
        onClick: () -> Unit,
        flags: Int,
        variant: Int,
    ) {
        this.variant = variant
        this.modifier = modifier
        this.tool = tool
        style = config
        this.onClick = onClick
        this.flags = flags
    }

    /**
     * Footer constructor, always variant 0. The secondary handler is stored in onClick, which
     * compiles only because BillingActionHandler is a () -> Unit.
     */
    constructor(
        viewModel: PurchaseViewModel,
        modifier: Modifier,
        primaryHandler: BillingActionHandler,
        secondaryHandler: BillingActionHandler,
        flags: Int,
    ) {
        variant = 0
        tool = viewModel
        this.modifier = modifier
        style = primaryHandler
        onClick = secondaryHandler
        this.flags = flags
    }

    override fun invoke(
        composer: Composer,
        p1: Int,
    ) {
        // Each branch casts tool and style back to the types its constructor stored. The cast of
        // onClick in branch 0 recovers the secondary handler.
        when (variant) {
            0 ->
                paywallLegalFooter(
                    tool as PurchaseViewModel,
                    modifier,
                    style as BillingActionHandler,
                    onClick as BillingActionHandler,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            1 ->
                VslTool(
                    modifier,
                    tool as VslToolConfig,
                    style as VslStyleConfig,
                    onClick,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            else ->
                VslBannerTool(
                    modifier,
                    tool as VslBannerToolConfig,
                    style as VslStyleConfig,
                    onClick,
                    composer,
                    updateChangedFlags(flags or 1),
                )
        }
    }
}
