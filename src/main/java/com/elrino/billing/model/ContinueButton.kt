/*
 * Gson-mapped continue button: a label plus two color keys, one for the text and one for the
 * button object. Each key is resolved against a VslPayWallSystem, with the configured keys as
 * defaults.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import config.PayWallConfigHolder
import app.util3.ColorResolver
import androidx.annotation.Keep

@Keep
data class ContinueButton(
    @field:SerializedName("continue_button_content")
    val continueButtonContent: String?,
    @field:SerializedName("continue_button_color")
    val continueButtonColor: String?,
    @field:SerializedName("continue_button_object_color")
    val continueButtonObjectColor: String?
) {
    /**
     * Typed Any to match getColorForKey, unlike the String text colors. The default key is
     * "gradiant" when config or continueButton is null.
     */
    fun getObjectColor(designSystem: VslPayWallSystem): Any {
        return ColorResolver.getColorForKey(ColorResolver.selectValidOrDefault(continueButtonObjectColor, PayWallConfigHolder.config?.continueButton?.continueButtonObjectColor ?: "gradiant"), designSystem)
    }

    /**
     * Here "text_primary_dark" is the fallback key, unlike the "text_primary_light" fallback used
     * by the other text colors in these models.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.getTextColorForKey(ColorResolver.selectValidOrDefault(continueButtonColor, PayWallConfigHolder.config?.continueButton?.continueButtonColor ?: "text_primary_dark"), designSystem)
    }
}
