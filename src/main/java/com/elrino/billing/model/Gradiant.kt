package com.elrino.billing.model

import color.resolveGradientColor
import design.DesignSystemHolder
import serialization.JsonKey
import androidx.annotation.Keep

@Keep
data class Gradiant(
    @JsonKey("gradiant_start_color")
    val gradiantStartColor: String?,
    @JsonKey("gradiant_end_color")
    val gradiantEndColor: String?
) {
    /**
     * Re-read on every access, so it follows whatever DesignSystemHolder.system holds at that
     * moment. Black is the last fallback.
     */
    val graStartColor: String
        get() =
            gradiantStartColor.resolveGradientColor(
                DesignSystemHolder.system?.objectColor?.gradiant?.gradiantStartColor ?: "#000000"
            )

    val graEndColor: String
        get() =
            gradiantEndColor.resolveGradientColor(
                DesignSystemHolder.system?.objectColor?.gradiant?.gradiantEndColor ?: "#000000"
            )
}
