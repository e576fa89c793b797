/*
 * Gson-mapped model holding one background color key, resolved on read through
 * selectValidOrDefault.
 */
package com.elrino.billing.model

import design.DesignSystemHolder
import com.google.gson.annotations.SerializedName
import app.util3.ColorResolver
import androidx.annotation.Keep

@Keep
data class BackgroundColor(
    @field:SerializedName("background_color1")
    val backgroundColor1: String?
) {
    /**
     * The getter is recomputed on each read. Its fallback is the holder's backgroundColor1, or
     * "#000000" when the system or backgroundColor is null.
     */
    val bgColor1: String get() = ColorResolver.selectValidOrDefault(backgroundColor1, DesignSystemHolder.system?.backgroundColor?.backgroundColor1 ?: "#000000")
}
