package remote

import app.billing.RemoteBoolSetting
import app.billing.RemoteStringSetting

/** The billing remote settings, copied at the splash into vsl_billing_remote_config (PrefsKeys.saveToRemoteConfig). */
object RemoteKey {
    /** Where the first open shows the paywall: "splash_inter", "inter_lfo", "after_inter_old" or none. */
    object PAYWALL_PLACEMENT : RemoteStringSetting("paywall_placement", "")
    object PAYWALL_ENABLED : RemoteBoolSetting("paywall_enabled", true)
    object PAY_WALL_CONFIG : RemoteStringSetting("pay_wall_config", "")
    object PAY_WALL_DESIGN_SYSTEM : RemoteStringSetting("pay_wall_design_system", "")
}
