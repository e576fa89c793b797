/*
 * Gson-mapped title of the benefit section, holding its text, color key and font key. The color
 * key is resolved to a text color against the paywall design system.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import config.PayWallConfigHolder
import app.util3.ColorResolver
import androidx.annotation.Keep

@Keep
data class BenefitTitle(
    @field:SerializedName("benefit_title_content")
    val benefitTitleContent: String?,
    @field:SerializedName("benefit_title_color")
    val benefitTitleColor: String?,
    @field:SerializedName("benefit_title_font")
    val benefitTitleFont: String?
) {
    /**
     * Works in two steps. First selectValidOrDefault chooses between the parsed key and the
     * configured one, falling back to "text_primary_light". Then getTextColorForKey looks that key
     * up in designSystem.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.getTextColorForKey(ColorResolver.selectValidOrDefault(benefitTitleColor, PayWallConfigHolder.config?.benefitTitle?.benefitTitleColor ?: "text_primary_light"), designSystem)
    }
}
