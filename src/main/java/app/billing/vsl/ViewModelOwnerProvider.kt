/*
 * Returns one of the activity's view-model hooks by id: 0 gives the default factory, 1 the store,
 * and any other id the default creation extras.
 */
package app.billing.vsl

import com.elrino.billing.ui.VslBillingActivity

class ViewModelOwnerProvider(
    @JvmField
    val activity: VslBillingActivity,
    @JvmField
    val id: Int
) : () -> Any {
    override operator fun invoke(): Any {
        return when (id) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
