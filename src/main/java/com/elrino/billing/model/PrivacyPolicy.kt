package com.elrino.billing.model

import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
public data class PrivacyPolicy(
    @SerializedName("privacy_policy_color")
    public val privacyPolicyColor: String?,

    @SerializedName("privacy_policy_font")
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
        return ColorResolver.getTextColorForKey(
            ColorResolver.selectValidOrDefault(packageColor, globalColor),
            designSystem
        )
    }
}
