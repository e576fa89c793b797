/*
 * Holds a gradient's start and end colors from JSON. Each getter recomputes on every read,
 * weighing the stored value against DesignSystemHolder's current gradient color, or "#000000", so
 * it follows later changes to that holder.
 */
package com.elrino.billing.model

import app.util3.ColorResolver
import design.DesignSystemHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Gradiant(
    @SerializedName("gradiant_start_color")
    val gradiantStartColor: String?,
    @SerializedName("gradiant_end_color")
    val gradiantEndColor: String?
) {
    val graStartColor: String
        get() =
            ColorResolver.selectValidOrDefault(gradiantStartColor,
                DesignSystemHolder.system?.objectColor?.gradiant?.gradiantStartColor ?: "#000000"
            )

    val graEndColor: String
        get() =
            ColorResolver.selectValidOrDefault(gradiantEndColor,
                DesignSystemHolder.system?.objectColor?.gradiant?.gradiantEndColor ?: "#000000"
            )
}
