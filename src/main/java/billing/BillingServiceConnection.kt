/*
 * Turns the in-app billing service binder into its service interface and stores it in
 * BillingTracker once the connection is made. The conversion calls the stub's asInterface by
 * reflection, and only when SafeChecker does not flag BillingReflection as crashing. Any throwable
 * is passed to SafeChecker and leaves the stored value null.
 */
package billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.facebook.FacebookSdk
import safety.SafeChecker

class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val ctx = FacebookSdk.getApplicationContext()
        var billingService: Any? = null
        if (!SafeChecker.isCrashing(BillingReflection::class.java)) {
            try {
                billingService = BillingReflection.invokeMethod(
                    ctx,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    arrayOf<Any>(service)
                )
            } catch (e: Throwable) {
                SafeChecker.handleThrowable(BillingReflection::class.java, e)
            }
        }
        // This is assigned even when the reflection is skipped or throws, so a later connection
        // overwrites an earlier interface with null.
        BillingTracker.billingService = billingService
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // nothing
    }
}
