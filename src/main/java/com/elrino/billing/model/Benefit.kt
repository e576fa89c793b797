/*
 * Gson-mapped benefit entries with color and font keys. Only the color is resolved here, into a
 * text color for a given VslPayWallSystem.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import config.PayWallConfigHolder
import app.util3.ColorResolver
import androidx.annotation.Keep

@Keep
data class Benefit(
    @field:SerializedName("benefit_content")
    val benefitContent: List<String>?,
    @field:SerializedName("benefit_color")
    val benefitColor: String?,
    @field:SerializedName("benefit_font")
    val benefitFont: String?
) {
    /**
     * First picks the parsed key or the PayWallConfigHolder default, which is "text_primary_light"
     * if config or benefit is null. Then getTextColorForKey maps that key into designSystem.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.getTextColorForKey(ColorResolver.selectValidOrDefault(benefitColor, PayWallConfigHolder.config?.benefit?.benefitColor ?: "text_primary_light"), designSystem)
    }
}
