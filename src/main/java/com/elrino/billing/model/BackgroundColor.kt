package com.elrino.billing.model

import paywall.DesignSystemHolder
import serialization.JsonKey
import color.ColorResolver
import androidx.annotation.Keep

@Keep
data class BackgroundColor(
    @field:JsonKey("background_color1")
    val backgroundColor1: String?
) {
    /**
     * Falls back to the design system's first background colour, then to "#000000" when neither
     * the field nor the design system supplies one.
     */
    val bgColor1: String get() = ColorResolver.colorOrDefault(backgroundColor1, DesignSystemHolder.paywallSystem?.backgroundColor?.backgroundColor1 ?: "#000000")
}
