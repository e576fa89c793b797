package com.elrino.billing.model

import json.JsonKey
import paywall.PayWallConfigHolder
import androidx.annotation.Keep
import design.ColorResolver
import ads.AdDisplayer

@Keep
data class Yearly(
    @JsonKey("yearly_id") private val yearlyId: String?,
    @JsonKey("yearly_trial_id") val trialId: String?,
    @JsonKey("yearly_title_color") val yearlyTitleColor: String?,
    @JsonKey("yearly_title_font") val yearlyTitleFont: String?,
    @JsonKey("yearly_subtitle_content") val yearlySubtitleContent: String?,
    @JsonKey("yearly_subtitle_color") val yearlySubtitleColor: String?,
    @JsonKey("yearly_subtitle_font") val yearlySubtitleFont: String?,
    @JsonKey("yearly_discount") private val yearlyDiscount: Long?,
) {
    /**
     * A missing yearly_discount is read as 0.
     */
    val discount: Long
        get() = yearlyDiscount ?: 0L

    /**
     * Without yearly_id this yields the literal "yearlyId", not null.
     */
    val idPackage: String
        get() = yearlyId ?: "yearlyId"

    /**
     * The fallback is the configured yearly title color, or "text_primary_light" without config; a
     * null subtitle color skips the lookup entirely.
     */
    fun getSubtitleColor(designSystem: VslPayWallSystem): String {
        val defaultColor: String? = if (yearlySubtitleColor != null) {
            // Fallback is the configured yearly title color token
            val tokenColor =
                PayWallConfigHolder.config?.packages?.yearly?.yearlyTitleColor
                    ?: "text_primary_light"
            AdDisplayer.resolveToken(yearlySubtitleColor, tokenColor)
        } else null
        return ColorResolver.resolveColor(defaultColor, designSystem)
    }

    fun getTitleColor(designSystem: VslPayWallSystem): String {
        val defaultColor: String? = if (yearlyTitleColor != null) {
            // The config value may be this object's own yearlyTitleColor, so the token and the
            // requested color can be identical.
            val tokenColor = PayWallConfigHolder.config?.packages?.yearly?.yearlyTitleColor
                ?: "text_primary_light"
            AdDisplayer.resolveToken(yearlyTitleColor, tokenColor)
        } else null
        return ColorResolver.resolveColor(defaultColor, designSystem)
    }
}
