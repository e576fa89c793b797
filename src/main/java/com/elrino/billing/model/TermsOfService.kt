package com.elrino.billing.model

import paywall.PayWallConfigHolder
import serialization.JsonKey
import androidx.annotation.Keep
import colors.ColorResolver
import ads.AdDisplayer

@Keep
data class TermsOfService(
    @JsonKey("terms_of_service_color")
    val termsOfServiceColor: String?,
    @JsonKey("terms_of_service_font")
    val termsOfServiceFont: String?
) {

    /**
     * termsOfServiceColor is passed even when null, with the configured color or
     * "text_primary_light" as the default.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String? {
        val default =
            PayWallConfigHolder.config?.termsOfService?.termsOfServiceColor
                ?: "text_primary_light"
        val mappedColor = AdDisplayer.withDefaultTextColor(termsOfServiceColor, default)
        return ColorResolver.resolveTextColor(mappedColor, designSystem)
    }
}
