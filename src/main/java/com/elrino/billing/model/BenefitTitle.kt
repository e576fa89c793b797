package com.elrino.billing.model

import serialization.JsonKey
import config.PayWallConfigHolder
import color.ColorResolver
import ads.AdDisplayer
import androidx.annotation.Keep

@Keep
data class BenefitTitle(
    @field:JsonKey("benefit_title_content")
    val benefitTitleContent: String?,
    @field:JsonKey("benefit_title_color")
    val benefitTitleColor: String?,
    @field:JsonKey("benefit_title_font")
    val benefitTitleFont: String?
) {
    /**
     * The key prefers this field, then the shared config's title colour, then
     * "text_primary_light", before resolving it against the given design system.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.resolveTextColor(AdDisplayer.pickTextColorKey(benefitTitleColor, PayWallConfigHolder.config?.benefitTitle?.benefitTitleColor ?: "text_primary_light"), designSystem)
    }
}
