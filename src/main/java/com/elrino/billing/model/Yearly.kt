/*
 * Gson-mapped yearly package that mirrors the weekly model with yearly keys. Its discount and id
 * getters replace nulls, and its color methods combine the field, a token from
 * PayWallConfigHolder's yearly settings and the given VslPayWallSystem.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import config.PayWallConfigHolder
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
data class Yearly(
    @SerializedName("yearly_id") private val yearlyId: String?,
    @SerializedName("yearly_trial_id") val trialId: String?,
    @SerializedName("yearly_title_color") val yearlyTitleColor: String?,
    @SerializedName("yearly_title_font") val yearlyTitleFont: String?,
    @SerializedName("yearly_subtitle_content") val yearlySubtitleContent: String?,
    @SerializedName("yearly_subtitle_color") val yearlySubtitleColor: String?,
    @SerializedName("yearly_subtitle_font") val yearlySubtitleFont: String?,
    @SerializedName("yearly_discount") private val yearlyDiscount: Long?,
) {
    /**
     * A null or absent yearly_discount becomes 0L, so arithmetic on discount needs no null check.
     */
    val discount: Long
        get() = yearlyDiscount ?: 0L

    /**
     * A null id yields the literal "yearlyId".
     */
    val idPackage: String
        get() = yearlyId ?: "yearlyId"

    fun getSubtitleColor(designSystem: VslPayWallSystem): String {
        val defaultColor: String? = if (yearlySubtitleColor != null) {
            // Fallback is the configured yearly title color token
            val tokenColor =
                PayWallConfigHolder.config?.packages?.yearly?.yearlyTitleColor
                    ?: "text_primary_light"
            ColorResolver.selectValidOrDefault(yearlySubtitleColor, tokenColor)
        } else null
        return ColorResolver.getTextColorForKey(defaultColor, designSystem)
    }

    fun getTitleColor(designSystem: VslPayWallSystem): String {
        // Title color follows the subtitle rule: a null field passes null on; otherwise the field
        // is checked against the config's yearly title token, or against "text_primary_light" when
        // the config, packages or yearly entry is missing.
        val defaultColor: String? = if (yearlyTitleColor != null) {
            val tokenColor = PayWallConfigHolder.config?.packages?.yearly?.yearlyTitleColor
                ?: "text_primary_light"
            ColorResolver.selectValidOrDefault(yearlyTitleColor, tokenColor)
        } else null
        return ColorResolver.getTextColorForKey(defaultColor, designSystem)
    }
}
