/*
 * Gson-mapped settings for the continue-with-ad option: an enable flag plus color and font keys.
 * Only the color key is resolved, into a text color.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import config.PayWallConfigHolder
import app.util3.ColorResolver
import androidx.annotation.Keep

/**
 * enableContinueWithAd is nullable, so a JSON object without that key can leave it null rather
 * than false.
 */
@Keep
data class ContinueWithAd(
    @field:SerializedName("enable_continue_with_ad")
    val enableContinueWithAd: Boolean?,
    @field:SerializedName("continue_with_ad_color")
    val continueWithAdColor: String?,
    @field:SerializedName("continue_with_ad_font")
    val continueWithAdFont: String?
) {
    /**
     * Uses the same two-step lookup as the other models, with "text_primary_light" as the last
     * fallback.
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        return ColorResolver.getTextColorForKey(ColorResolver.selectValidOrDefault(continueWithAdColor, PayWallConfigHolder.config?.continueWithAd?.continueWithAdColor ?: "text_primary_light"), designSystem)
    }
}
