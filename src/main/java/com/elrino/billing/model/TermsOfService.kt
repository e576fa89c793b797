/*
 * Carries the terms-of-service color and font from Gson. Only the color is resolved here, into a
 * text color for the given VslPayWallSystem.
 */
package com.elrino.billing.model

import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
data class TermsOfService(
    @SerializedName("terms_of_service_color")
    val termsOfServiceColor: String?,
    @SerializedName("terms_of_service_font")
    val termsOfServiceFont: String?
) {

    fun getTextColor(designSystem: VslPayWallSystem): String? {
        // The fallback is the configured terms color, or text_primary_light when the config chain
        // is null. The own color is passed on even when it is null.
        val default =
            PayWallConfigHolder.config?.termsOfService?.termsOfServiceColor
                ?: "text_primary_light"
        val mappedColor = ColorResolver.selectValidOrDefault(termsOfServiceColor, default)
        return ColorResolver.getTextColorForKey(mappedColor, designSystem)
    }
}
