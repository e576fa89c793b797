package com.elrino.billing.model

import serialization.JsonKey
import config.PayWallConfigHolder
import color.ColorResolver
import ads.AdDisplayer
import androidx.annotation.Keep

@Keep
data class ContinueButton(
    @field:JsonKey("continue_button_content")
    val continueButtonContent: String?,
    @field:JsonKey("continue_button_color")
    val continueButtonColor: String?,
    @field:JsonKey("continue_button_object_color")
    val continueButtonObjectColor: String?
) {
    /**
     * Returns Any because the object colour key may resolve to a non-string value; the key
     * defaults to "gradiant", spelled as written.
     */
    fun getObjectColor(designSystem: VslPayWallSystem): Any {
        return ColorResolver.resolveObjectColor(AdDisplayer.pickObjectColorKey(continueButtonObjectColor, PayWallConfigHolder.config?.continueButton?.continueButtonObjectColor ?: "gradiant"), designSystem)
    }

    /**
     * Button text defaults to "text_primary_dark" instead of the light key used by the other text
     * elements.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.resolveTextColor(AdDisplayer.pickTextColorKey(continueButtonColor, PayWallConfigHolder.config?.continueButton?.continueButtonColor ?: "text_primary_dark"), designSystem)
    }
}
