package com.elrino.billing.model

import color.resolveObjectColor
import config.PayWallConfigHolder
import serialization.JsonKey
import androidx.annotation.Keep
import util.orDefault

@Keep
data class ExitButton(
    @JsonKey("enable_exit_button")
    val enableExitButton: Boolean?,
    @JsonKey("exit_button_object_color")
    val exitButtonObjectColor: String?,
    @JsonKey("exit_button_delay")
    val exitButtonDelay: Long?
) {
    /**
     * Returns Any? because resolveObjectColor may produce something other than a plain color
     * string.
     */
    fun getObjectColor(
        designSystem: VslPayWallSystem,
    ): Any? {
        // Uses the button's own color first, then the configured exit button color, then the
        // "primary" token.
        val objectColorSource =
            exitButtonObjectColor.orDefault(
                PayWallConfigHolder.config?.exitButton?.exitButtonObjectColor
                    ?: "primary"
            )
        return objectColorSource.resolveObjectColor(designSystem)
    }
}
