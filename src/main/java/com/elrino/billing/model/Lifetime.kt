/*
 * Describes the lifetime package from JSON: its ids, title and subtitle styling, and discount.
 * Color getters resolve keys against a VslPayWallSystem, and the other getters replace a missing
 * id or discount with defaults.
 */
package com.elrino.billing.model

import app.util3.ColorResolver
import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Lifetime(
    @SerializedName("lifetime_id")
    private val lifetimeId: String?,
    @SerializedName("lifetime_trial_id")
    val trialId: String?,
    @SerializedName("lifetime_title_color")
    val lifetimeTitleColor: String?,
    @SerializedName("lifetime_title_font")
    val lifetimeTitleFont: String?,
    @SerializedName("lifetime_subtitle_content")
    val lifetimeSubtitleContent: String?,
    @SerializedName("lifetime_subtitle_color")
    val lifetimeSubtitleColor: String?,
    @SerializedName("lifetime_subtitle_font")
    val lifetimeSubtitleFont: String?,
    @SerializedName("lifetime_discount")
    private val lifetimeDiscount: Long?
) {
    fun getTitleColor(designSystem: VslPayWallSystem): String? {
        // When lifetimeTitleColor is null, let yields null and that null goes straight to
        // getTextColorForKey. The config color and "text_primary_light" serve only as the fallback
        // for a non-null key.
        val colorSource = lifetimeTitleColor?.let {
            ColorResolver.selectValidOrDefault(it,
                  PayWallConfigHolder.config?.packages?.lifetime?.lifetimeTitleColor
                    ?: "text_primary_light"
            )
        }
        return ColorResolver.getTextColorForKey(colorSource, designSystem)
    }
    fun getSubtitleColor(designSystem: VslPayWallSystem): String? {
        // Same null rule as getTitleColor, and its fallback also reads the config's
        // lifetimeTitleColor.
        val colorSource = lifetimeSubtitleColor?.let {
            ColorResolver.selectValidOrDefault(it,
                 PayWallConfigHolder.config?.packages?.lifetime?.lifetimeTitleColor
                    ?: "text_primary_light"
            )
        }
        return ColorResolver.getTextColorForKey(colorSource, designSystem)
    }

    /**
     * A missing lifetime_id yields the literal "lifetimeId", so idPackage is never null.
     */
    val idPackage
        get() = lifetimeId ?: "lifetimeId"
    /**
     * A missing discount reads as 0L.
     */
    val discount
        get() = (lifetimeDiscount ?: 0L)
}
