package com.elrino.billing.model

import color.resolveColor
import config.PayWallConfigHolder
import serialization.JsonKey
import androidx.annotation.Keep
import util.orDefault

/**
 * Kept so the JSON keys still match the field names when the build shrinks or renames classes.
 * Fields stay null when the key is absent.
 */
@Keep
data class DiscountBadge(
    @JsonKey("discount_badge_content")
    val discountBadgeContent: String?,
    @JsonKey("discount_badge_color")
    val discountBadgeColor: String?,
    @JsonKey("discount_badge_font")
    val discountBadgeFont: String?
) {
    fun getColor(designSystem: VslPayWallSystem): String? {
        // Uses the badge's own color first, then the configured paywall badge color, then the
        // "text_primary_light" token.
        val colorSource =
            discountBadgeColor.orDefault(
                PayWallConfigHolder.config?.discountBadge?.discountBadgeColor
                    ?: "text_primary_light"
            )
        return colorSource.resolveColor(designSystem)
    }
}
