package com.elrino.billing.model

import design.DesignSystemHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
public data class ObjectColor(
    public val primary: String?,
    public val secondary: String?,
    public val gradiant: Gradiant?,

    @SerializedName("new_gradiant")
    public val newGradiant: NewGradiant?
) {
    /**
     * Resolves the primary color for object elements, falling back to the
     * design system's value and then to "#000000".
     *
     * @return Resolved color string
     */
    val primaryColor: String
        get() {
            // The fallback is read from the design system's own object color, so for that instance
            // it falls back to itself before "#000000".
            val fallback = DesignSystemHolder.system?.objectColor?.primary ?: "#000000"
            return ColorResolver.selectValidOrDefault(primary, fallback)
        }

    /**
     * Resolves the secondary color for object elements, falling back to the
     * design system's value and then to "#000000".
     *
     * @return Resolved color string
     */
    val secondaryColor: String
        get() {
            // Recomputed on every access from the current design system; nothing is cached.
            val fallback = DesignSystemHolder.system?.objectColor?.secondary ?: "#000000"
            return ColorResolver.selectValidOrDefault(secondary, fallback)
        }
}
