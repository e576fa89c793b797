package config

import com.elrino.billing.model.VslPayWallConfig

/** The paywall config in use, whose keys the models fall back on. */
object PayWallConfigHolder {
    /**
     * This is null until a config is set, so readers must handle null.
     */
    var config: VslPayWallConfig? = null
}
