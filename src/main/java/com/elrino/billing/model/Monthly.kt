package com.elrino.billing.model

import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
public data class Monthly(
    @SerializedName("monthly_id")
    private val monthlyId: String?,

    @SerializedName("monthly_trial_id")
    public val trialId: String?,

    @SerializedName("monthly_title_color")
    public val monthlyTitleColor: String?,

    @SerializedName("monthly_title_font")
    public val monthlyTitleFont: String?,

    @SerializedName("monthly_subtitle_content")
    public val monthlySubtitleContent: String?,

    @SerializedName("monthly_subtitle_color")
    public val monthlySubtitleColor: String?,

    @SerializedName("monthly_subtitle_font")
    public val monthlySubtitleFont: String?,

    @SerializedName("monthly_discount")
    private val monthlyDiscount: Long?
) {
    /**
     * A missing discount reads as 0, so callers never see null.
     */
    val discount: Long
        get() = monthlyDiscount ?: 0L

    /**
     * A missing id yields the literal "monthlyId", never null or empty.
     */
    val idPackage: String
        get() = monthlyId ?: "monthlyId"

    /**
     * Resolves the subtitle color for the monthly package.
     * Falls back to the configured monthly title color when combining.
     *
     * @param designSystem VslPayWallSystem instance for resolving theme colors
     * @return Resolved color
     */
    fun getSubtitleColor(designSystem: VslPayWallSystem): String {
        // When no subtitle color is set, null goes to the resolver and the global title color is
        // not consulted.
        val packageColor = monthlySubtitleColor?.let {
            // The global fallback is the monthly title color, not a subtitle color;
            // "text_primary_light" applies only when no config or monthly entry exists.
            val globalColor = PayWallConfigHolder.config?.packages?.monthly?.monthlyTitleColor ?: "text_primary_light"
            ColorResolver.selectValidOrDefault(it, globalColor)
        }
        return ColorResolver.getTextColorForKey(
            packageColor,
            designSystem
        )
    }

    /**
     * Resolves the title color for the monthly package.
     *
     * @param designSystem VslPayWallSystem instance for resolving theme colors
     * @return Resolved color
     */
    fun getTitleColor(designSystem: VslPayWallSystem): String {
        // The global title color is only consulted when this package sets its own title color.
        val packageColor = monthlyTitleColor?.let {
            val globalColor = PayWallConfigHolder.config?.packages?.monthly?.monthlyTitleColor ?: "text_primary_light"
            ColorResolver.selectValidOrDefault(it, globalColor)
        }
        return ColorResolver.getTextColorForKey(
            packageColor,
            designSystem
        )
    }
}
