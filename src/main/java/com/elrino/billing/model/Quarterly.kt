/*
 * Holds the quarterly package's paywall settings, read by Gson from the keys named in
 * SerializedName and kept whole by Keep. The discount and id getters swap null for fixed values.
 * The two color getters take a fallback from PayWallConfigHolder on each call and pass the chosen
 * key, with the caller's VslPayWallSystem, to ColorResolver.getTextColorForKey.
 */
package com.elrino.billing.model

import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
data class Quarterly(
    @SerializedName("quarterly_id")
    private val quarterlyId: String?,
    @SerializedName("quarterly_trial_id")
    val trialId: String?,
    @SerializedName("quarterly_title_color")
    val quarterlyTitleColor: String?,
    @SerializedName("quarterly_title_font")
    val quarterlyTitleFont: String?,
    @SerializedName("quarterly_subtitle_content")
    val quarterlySubtitleContent: String?,
    @SerializedName("quarterly_subtitle_color")
    val quarterlySubtitleColor: String?,
    @SerializedName("quarterly_subtitle_font")
    val quarterlySubtitleFont: String?,
    @SerializedName("quarterly_discount")
    private val quarterlyDiscount: Long?
) {

    /**
     * A missing discount reads as 0, so callers always get a non-null Long.
     */
    fun getDiscount(): Long {
        return quarterlyDiscount ?: 0L
    }

    /**
     * A null id returns this literal string, never null.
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
            ColorResolver.selectValidOrDefault(it, default)
        }
        return ColorResolver.getTextColorForKey(mappedColor, designSystem)
    }

    fun getTitleColor(designSystem: VslPayWallSystem): String? {
        val mappedColor = quarterlyTitleColor?.let {
            // This uses the same fallback order as the subtitle: the configured title color first,
            // then text_primary_light when the config or any step of it is null.
            val default =
                PayWallConfigHolder.config?.packages?.quarterly?.quarterlyTitleColor
                    ?: "text_primary_light"
            ColorResolver.selectValidOrDefault(it, default)
        }
        return ColorResolver.getTextColorForKey(mappedColor, designSystem)
    }
}
