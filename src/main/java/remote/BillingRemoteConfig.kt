/*
 * Fetches the shared Firebase Remote Config instance on each access and names two paywall keys.
 */
package remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote values of the paywall. */
object BillingRemoteConfig {
    val config: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()
}

object RemoteKey {
    const val PAY_WALL_CONFIG = "pay_wall_config"
    const val PAY_WALL_DESIGN_SYSTEM = "pay_wall_design_system"
}
