package com.elrino.billing.model

import paywall.PayWallConfigHolder
import serialization.JsonKey
import androidx.annotation.Keep
import colors.ColorResolver
import ads.AdDisplayer

@Keep
data class Quarterly(
    @JsonKey("quarterly_id")
    private val quarterlyId: String?,
    @JsonKey("quarterly_trial_id")
    val trialId: String?,
    @JsonKey("quarterly_title_color")
    val quarterlyTitleColor: String?,
    @JsonKey("quarterly_title_font")
    val quarterlyTitleFont: String?,
    @JsonKey("quarterly_subtitle_content")
    val quarterlySubtitleContent: String?,
    @JsonKey("quarterly_subtitle_color")
    val quarterlySubtitleColor: String?,
    @JsonKey("quarterly_subtitle_font")
    val quarterlySubtitleFont: String?,
    @JsonKey("quarterly_discount")
    private val quarterlyDiscount: Long?
) {

    /**
     * A missing discount reads as 0.
     */
    fun getDiscount(): Long {
        return quarterlyDiscount ?: 0L
    }

    /**
     * A null id yields the literal "quarterlyId", so callers always get a non-null package id.
     */
    fun getIdPackage(): String {
        return quarterlyId ?: "quarterlyId"
    }

    fun getSubtitleColor(designSystem: VslPayWallSystem): String? {
        // The subtitle falls back to the configured quarterly title color.
        val mappedColor = quarterlySubtitleColor?.let {
            val default =
                PayWallConfigHolder.config?.packages?.quarterly?.quarterlyTitleColor
                    ?: "text_primary_light"
            AdDisplayer.withDefaultTextColor(it, default)
        }
        return ColorResolver.resolveTextColor(mappedColor, designSystem)
    }

    fun getTitleColor(designSystem: VslPayWallSystem): String? {
        // When quarterlyTitleColor is null, mappedColor stays null and the configured default is
        // never consulted, so resolveTextColor receives null.
        val mappedColor = quarterlyTitleColor?.let {
            val default =
                PayWallConfigHolder.config?.packages?.quarterly?.quarterlyTitleColor
                    ?: "text_primary_light"
            AdDisplayer.withDefaultTextColor(it, default)
        }
        return ColorResolver.resolveTextColor(mappedColor, designSystem)
    }
}
