package design

import com.elrino.billing.model.VslPayWallSystem

/** The paywall design system in use, against which colour keys resolve. */
object DesignSystemHolder {
    /**
     * This is null until a system is set, so colour lookups must handle null.
     */
    var system: VslPayWallSystem? = null
}
