package com.elrino.billing.model

import serialization.JsonKey
import config.PayWallConfigHolder
import color.ColorResolver
import ads.AdDisplayer
import androidx.annotation.Keep

@Keep
data class CancelAnytime(
    @field:JsonKey("cancel_anytime_color")
    val cancelAnytimeColor: String?,
    @field:JsonKey("cancel_anytime_font")
    val cancelAnytimeFont: String?
) {
    /**
     * The key is picked from this field or the config's cancel-anytime colour, with
     * "text_primary_light" last, then resolved through designSystem.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.resolveTextColor(AdDisplayer.pickTextColorKey(cancelAnytimeColor, PayWallConfigHolder.config?.cancelAnytime?.cancelAnytimeColor ?: "text_primary_light"), designSystem)
    }
}
