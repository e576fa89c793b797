package com.elrino.billing.model

import design.DesignSystemHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
public data class NewGradiant(
    @SerializedName("new_gradiant_start_color")
    public val newGradiantStartColor: String?,

    @SerializedName("new_gradiant_end_color")
    public val newGradiantEndColor: String?
) {
    /**
     * Resolves the end color for the new gradient, falling back to the
     * design system's value and then to "#000000".
     *
     * @return Resolved color string
     */
    val newGraEndColor: String
        get() {
            // Fallback order: this object's end color, then the design system's, then "#000000".
            val fallback = DesignSystemHolder.system?.objectColor?.newGradiant?.newGradiantEndColor ?: "#000000"
            return ColorResolver.selectValidOrDefault(newGradiantEndColor, fallback)
        }

    /**
     * Resolves the start color for the new gradient, falling back to the
     * design system's value and then to "#000000".
     *
     * @return Resolved color string
     */
    val newGraStartColor: String
        get() {
            // Reads the shared design system on every access, so the result follows whatever
            // system is current then.
            val fallback = DesignSystemHolder.system?.objectColor?.newGradiant?.newGradiantStartColor ?: "#000000"
            return ColorResolver.selectValidOrDefault(newGradiantStartColor, fallback)
        }
}
