/*
 * Keeps the paywall's selected package and its last purchase outcome as state flows, and sends
 * one-off view events through a shared flow. The mutable flows are public so that click handlers
 * can write to them directly. packageState and purchaseState expose read-only views of the same
 * data. The package starts as an empty id with type 2. Only the first initPackage call replaces
 * it, and later changes go through updatePackageState.
 */
package app.billing.vsl

import androidx.lifecycle.ViewModel
import com.elrino.billing.ui.ToolViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PurchaseViewModel : ViewModel() {
    private var initialized = false
    val mutablePackageState: MutableStateFlow<PackageState> = MutableStateFlow(
        PackageState("", 2)
    )
    val packageState: StateFlow<PackageState> = mutablePackageState.asStateFlow()
    val paywallController = PaywallController(this)
    val mutableViewEvent = MutableSharedFlow<ToolViewEvent>()

    val mutablePurchaseState: MutableStateFlow<PurchaseState> = MutableStateFlow(
        PurchaseState("", null)
    )
    val purchaseState: StateFlow<PurchaseState> = mutablePurchaseState.asStateFlow()


    fun initPackage(type: Int, packageId: String) {
        if (!initialized) {
            initialized = true
            updatePackageState(type, packageId)
        }
    }

    fun updatePackageState(type: Int, packageId: String) {
        mutablePackageState.update {
            PackageState(packageId, type)
        }
    }

    /**
     * The shared flow has no replay or buffer, so emit suspends until every current collector
     * receives Billed, and the event is lost when nothing is collecting.
     */
    suspend fun savePurchaseAndReport(operation: String, message: String) {
        mutableViewEvent.emit(ToolViewEvent.Billed)
    }
}
