package com.elrino.billing.model

import config.PayWallConfigHolder
import json.JsonKey
import androidx.annotation.Keep
import color.ColorResolver
import ads.AdDisplayer

@Keep
public data class PrivacyPolicy(
    @JsonKey("privacy_policy_color")
    public val privacyPolicyColor: String?,

    @JsonKey("privacy_policy_font")
    public val privacyPolicyFont: String?
) {
    /**
     * Resolves the text color for the privacy policy.
     *
     * @param designSystem VslPayWallSystem instance for resolving theme colors
     * @return Resolved color
     */
    fun getTextColor(designSystem: VslPayWallSystem): String {
        // Unlike the package getters, the choice is made even when the local color is null.
        val packageColor = privacyPolicyColor
        // "text_primary_light" is used only when no config or privacy policy entry exists.
        val globalColor = PayWallConfigHolder.config?.privacyPolicy?.privacyPolicyColor ?: "text_primary_light"
        return ColorResolver.resolve(
            AdDisplayer.choose(packageColor, globalColor),
            designSystem
        )
    }
}
