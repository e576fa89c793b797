/*
 * Gson-mapped color and font keys for the cancel-anytime label. getTextColor turns the color key
 * into a text color.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import config.PayWallConfigHolder
import app.util3.ColorResolver
import androidx.annotation.Keep

@Keep
data class CancelAnytime(
    @field:SerializedName("cancel_anytime_color")
    val cancelAnytimeColor: String?,
    @field:SerializedName("cancel_anytime_font")
    val cancelAnytimeFont: String?
) {
    /**
     * The configured default is read from PayWallConfigHolder at call time. When config or
     * cancelAnytime is null, "text_primary_light" is the default key.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.getTextColorForKey(ColorResolver.selectValidOrDefault(cancelAnytimeColor, PayWallConfigHolder.config?.cancelAnytime?.cancelAnytimeColor ?: "text_primary_light"), designSystem)
    }
}
