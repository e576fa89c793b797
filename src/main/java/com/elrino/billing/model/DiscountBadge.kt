/*
 * Holds a discount badge that Gson reads from snake_case JSON keys and resolves its color. The
 * badge's own key is weighed against the paywall config's badge color, or "text_primary_light"
 * when that is null, and the result is looked up in a VslPayWallSystem.
 */
package com.elrino.billing.model

import app.util3.ColorResolver
import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DiscountBadge(
    @SerializedName("discount_badge_content")
    val discountBadgeContent: String?,
    @SerializedName("discount_badge_color")
    val discountBadgeColor: String?,
    @SerializedName("discount_badge_font")
    val discountBadgeFont: String?
) {
    fun getColor(designSystem: VslPayWallSystem): String? {
        val colorSource =
            ColorResolver.selectValidOrDefault(discountBadgeColor,
                PayWallConfigHolder.config?.discountBadge?.discountBadgeColor
                    ?: "text_primary_light"
            )
        return ColorResolver.getTextColorForKey(colorSource, designSystem)
    }
}
