package com.elrino.billing.model

import serialization.JsonKey
import config.PayWallConfigHolder
import color.ColorResolver
import ads.AdDisplayer
import androidx.annotation.Keep

@Keep
data class Benefit(
    @field:JsonKey("benefit_content")
    val benefitContent: List<String>?,
    @field:JsonKey("benefit_color")
    val benefitColor: String?,
    @field:JsonKey("benefit_font")
    val benefitFont: String?
) {
    /**
     * The colour key comes from this field or the shared config's benefit colour, defaulting to
     * "text_primary_light", then resolves against designSystem.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.resolveTextColor(AdDisplayer.pickTextColorKey(benefitColor, PayWallConfigHolder.config?.benefit?.benefitColor ?: "text_primary_light"), designSystem)
    }
}
