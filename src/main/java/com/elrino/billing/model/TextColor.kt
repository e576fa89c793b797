/*
 * Holds six text colors, for primary, secondary and disable in light and dark, each paired with a
 * computed property. Each property passes its own value to ColorResolver.selectValidOrDefault,
 * with a fallback from DesignSystemHolder's current text colors, or #FFFFFF when that chain is
 * null.
 */
package com.elrino.billing.model

import design.DesignSystemHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
data class TextColor(
    @SerializedName("text_primary_light")
    val textPrimaryLight: String?,
    @SerializedName("text_secondary_light")
    val textSecondaryLight: String?,
    @SerializedName("text_disable_light")
    val textDisableLight: String?,
    @SerializedName("text_primary_dark")
    val textPrimaryDark: String?,
    @SerializedName("text_secondary_dark")
    val textSecondaryDark: String?,
    @SerializedName("text_disable_dark")
    val textDisableDark: String?,
) {
    /**
     * This is a getter, not a stored value, so a later change to DesignSystemHolder.system shows
     * on the next read.
     */
    val textPrimaryLightColor: String
        get() = ColorResolver.selectValidOrDefault(
            textPrimaryLight,
            DesignSystemHolder.system?.textColor?.textPrimaryLight ?: "#FFFFFF"
        )

    val textSecondaryLightColor: String
        get() = ColorResolver.selectValidOrDefault(
            textSecondaryLight,
            DesignSystemHolder.system?.textColor?.textSecondaryLight ?: "#FFFFFF"
        )

    val textDisableLightColor: String
        get() = ColorResolver.selectValidOrDefault(
            textDisableLight,
            DesignSystemHolder.system?.textColor?.textDisableLight ?: "#FFFFFF"
        )

    val textPrimaryDarkColor: String
        get() = ColorResolver.selectValidOrDefault(
            textPrimaryDark,
            DesignSystemHolder.system?.textColor?.textPrimaryDark ?: "#FFFFFF"
        )

    val textSecondaryDarkColor: String
        get() = ColorResolver.selectValidOrDefault(
            textSecondaryDark,
            DesignSystemHolder.system?.textColor?.textSecondaryDark ?: "#FFFFFF"
        )

    /**
     * The dark variants use the same #FFFFFF last fallback as the light ones.
     */
    val textDisableDarkColor: String
        get() = ColorResolver.selectValidOrDefault(
            textDisableDark,
            DesignSystemHolder.system?.textColor?.textDisableDark ?: "#FFFFFF"
        )
}
