package com.elrino.billing.model

import serialization.JsonKey
import config.PayWallConfigHolder
import color.ColorResolver
import ads.AdDisplayer
import androidx.annotation.Keep

/**
 * enableContinueWithAd is nullable, so an absent JSON key stays null and is not read as false
 * here.
 */
@Keep
data class ContinueWithAd(
    @field:JsonKey("enable_continue_with_ad")
    val enableContinueWithAd: Boolean?,
    @field:JsonKey("continue_with_ad_color")
    val continueWithAdColor: String?,
    @field:JsonKey("continue_with_ad_font")
    val continueWithAdFont: String?
) {
    /**
     * The colour key is this field, then the config's continue-with-ad colour, then
     * "text_primary_light", resolved against designSystem.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.resolveTextColor(AdDisplayer.pickTextColorKey(continueWithAdColor, PayWallConfigHolder.config?.continueWithAd?.continueWithAdColor ?: "text_primary_light"), designSystem)
    }
}
