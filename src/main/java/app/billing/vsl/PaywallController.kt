package app.billing.vsl

import app.core2.BillingManager
import com.android.billingclient.api.ProductDetails
import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import config.PayWallConfigHolder
import design.DesignSystemHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/** The paywall's config, design system and the store's offerings for its plans. */
class PaywallController(val viewModel: PurchaseViewModel) {
    /**
     * Nothing is held here: both properties read and write the shared holders, so every controller
     * sees the same value.
     */
    var payDesignSystem: VslPayWallSystem?
        get() = DesignSystemHolder.system
        set(value) {
            DesignSystemHolder.system = value
        }

    var config: VslPayWallConfig?
        get() = PayWallConfigHolder.config
        set(value) {
            PayWallConfigHolder.config = value
        }

    val offerings = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())

    /** Waits for the product details that billing setup queries, then shows their prices. */
    suspend fun fetchOfferings() {
        val manager = BillingManager.getInstance()
        // Polls every 500 ms with no limit and ends only when the list is non-null or the
        // coroutine is cancelled.
        while (manager.productDetailsList == null) delay(500)
        // toMap copies the map, so later changes to the manager's map do not reach the flow.
        offerings.value = manager.productDetailsMap.toMap()
    }
}
