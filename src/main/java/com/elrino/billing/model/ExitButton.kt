/*
 * Holds exit-button settings that Gson reads from JSON and resolves the button's object color. Its
 * own key is weighed against the paywall config's exit-button color, or "primary" when that is
 * null, and ColorResolver.getColorForKey turns the result into an untyped Any?.
 */
package com.elrino.billing.model

import app.util3.ColorResolver
import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ExitButton(
    @SerializedName("enable_exit_button")
    val enableExitButton: Boolean?,
    @SerializedName("exit_button_object_color")
    val exitButtonObjectColor: String?,
    @SerializedName("exit_button_delay")
    val exitButtonDelay: Long?
) {
    fun getObjectColor(
        designSystem: VslPayWallSystem,
    ): Any? {
        val objectColorSource =
            ColorResolver.selectValidOrDefault(exitButtonObjectColor,
                PayWallConfigHolder.config?.exitButton?.exitButtonObjectColor
                    ?: "primary"
            )
        return ColorResolver.getColorForKey(objectColorSource, designSystem)
    }
}
