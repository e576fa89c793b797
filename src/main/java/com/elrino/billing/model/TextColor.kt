package com.elrino.billing.model

import designsystem.DesignSystemHolder
import serialization.JsonKey
import androidx.annotation.Keep
import colors.ColorResolver

@Keep
data class TextColor(
    @JsonKey("text_primary_light")
    val textPrimaryLight: String?,
    @JsonKey("text_secondary_light")
    val textSecondaryLight: String?,
    @JsonKey("text_disable_light")
    val textDisableLight: String?,
    @JsonKey("text_primary_dark")
    val textPrimaryDark: String?,
    @JsonKey("text_secondary_dark")
    val textSecondaryDark: String?,
    @JsonKey("text_disable_dark")
    val textDisableDark: String?,
) {
    /**
     * Each getter re-reads DesignSystemHolder on every access, so a later design-system change
     * takes effect without rebuilding this object. When the holder, its textColor or the matching
     * field is null, "#FFFFFF" is the fallback, for dark and light variants alike.
     */
    val textPrimaryLightColor: String
        get() = ColorResolver.resolveOr(
            textPrimaryLight,
            DesignSystemHolder.designSystem?.textColor?.textPrimaryLight ?: "#FFFFFF"
        )

    val textSecondaryLightColor: String
        get() = ColorResolver.resolveOr(
            textSecondaryLight,
            DesignSystemHolder.designSystem?.textColor?.textSecondaryLight ?: "#FFFFFF"
        )

    val textDisableLightColor: String
        get() = ColorResolver.resolveOr(
            textDisableLight,
            DesignSystemHolder.designSystem?.textColor?.textDisableLight ?: "#FFFFFF"
        )

    val textPrimaryDarkColor: String
        get() = ColorResolver.resolveOr(
            textPrimaryDark,
            DesignSystemHolder.designSystem?.textColor?.textPrimaryDark ?: "#FFFFFF"
        )

    val textSecondaryDarkColor: String
        get() = ColorResolver.resolveOr(
            textSecondaryDark,
            DesignSystemHolder.designSystem?.textColor?.textSecondaryDark ?: "#FFFFFF"
        )

    val textDisableDarkColor: String
        get() = ColorResolver.resolveOr(
            textDisableDark,
            DesignSystemHolder.designSystem?.textColor?.textDisableDark ?: "#FFFFFF"
        )
}
