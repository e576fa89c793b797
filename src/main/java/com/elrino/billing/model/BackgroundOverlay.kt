package com.elrino.billing.model

import paywall.DesignSystemHolder
import serialization.JsonKey
import color.ColorResolver
import androidx.annotation.Keep

@Keep
data class BackgroundOverlay(
    @field:JsonKey("background_overlay1")
    val backgroundOverlay1: String?
) {
    /**
     * Same fallback order as the background colour: this field, the design system's first overlay
     * colour, then "#000000".
     */
    val backgroundOl1: String get() = ColorResolver.colorOrDefault(backgroundOverlay1, DesignSystemHolder.paywallSystem?.backgroundOverlay?.backgroundOverlay1 ?: "#000000")
}
