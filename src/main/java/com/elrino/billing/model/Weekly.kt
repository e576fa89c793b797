/*
 * Gson-mapped weekly package from paywall config, exposing null-safe discount and id and resolving
 * title and subtitle colors against a VslPayWallSystem. Both color methods read the shared
 * PayWallConfigHolder config, so what it holds when they run affects their result.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import config.PayWallConfigHolder
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
data class Weekly(
    @SerializedName("weekly_id") private val weeklyId: String?,
    @SerializedName("weekly_trial_id") val trialId: String?,
    @SerializedName("weekly_title_color") val weeklyTitleColor: String?,
    @SerializedName("weekly_title_font") val weeklyTitleFont: String?,
    @SerializedName("weekly_subtitle_content") val weeklySubtitleContent: String?,
    @SerializedName("weekly_subtitle_color") val weeklySubtitleColor: String?,
    @SerializedName("weekly_subtitle_font") val weeklySubtitleFont: String?,
    @SerializedName("weekly_discount") private val weeklyDiscount: Long?,
) {
    /**
     * A missing or null weekly_discount reads as 0, so callers never handle null here.
     */
    val discount: Long
        get() = weeklyDiscount ?: 0L

    /**
     * A null id falls back to the literal "weeklyId", so this getter always yields a non-null
     * string.
     */
    val idPackage: String
        get() = weeklyId ?: "weeklyId"

    fun getSubtitleColor(designSystem: VslPayWallSystem): String {
        // A null subtitle color skips the config lookup and hands null to getTextColorForKey;
        // otherwise the field and the fallback token both go to selectValidOrDefault.
        val defaultColor = if (weeklySubtitleColor != null) {
            // Fallback is the configured weekly title color token
            val token = PayWallConfigHolder.config?.packages?.weekly?.weeklyTitleColor
                ?: "text_primary_light"
            ColorResolver.selectValidOrDefault(weeklySubtitleColor, token)
        } else null
        return ColorResolver.getTextColorForKey(defaultColor, designSystem)
    }

    fun getTitleColor(designSystem: VslPayWallSystem): String {
        val defaultColor = if (weeklyTitleColor != null) {
            val token = PayWallConfigHolder.config?.packages?.weekly?.weeklyTitleColor
                ?: "text_primary_light"
            ColorResolver.selectValidOrDefault(weeklyTitleColor, token)
        } else null
        return ColorResolver.getTextColorForKey(defaultColor, designSystem)
    }
}
