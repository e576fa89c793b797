/*
 * Gson-mapped model holding one background overlay value, resolved on read against the design
 * system's overlay.
 */
package com.elrino.billing.model

import design.DesignSystemHolder
import com.google.gson.annotations.SerializedName
import app.util3.ColorResolver
import androidx.annotation.Keep

@Keep
data class BackgroundOverlay(
    @field:SerializedName("background_overlay1")
    val backgroundOverlay1: String?
) {
    /**
     * The fallback is the holder's backgroundOverlay1, then "#000000" if either the system or
     * backgroundOverlay is null. The getter is computed again on every access.
     */
    val backgroundOl1: String get() = ColorResolver.selectValidOrDefault(backgroundOverlay1, DesignSystemHolder.system?.backgroundOverlay?.backgroundOverlay1 ?: "#000000")
}
