/*
 * Gson-mapped paywall layout settings, every section optional, plus two resolvers that turn
 * background keys into colour strings. Both resolvers weigh this object's own key against the
 * shared PayWallConfigHolder.config, treating a null holder as the default key, and then read the
 * concrete value from the passed VslPayWallSystem.
 */
package com.elrino.billing.model

import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class VslPayWallConfig(
    val image: Image?,
    @SerializedName("background_overlay") val backgroundOl: String?,
    @SerializedName("background_color") val bgColor: String?,
    @SerializedName("benefit_title") val benefitTitle: BenefitTitle?,
    @SerializedName("benefit") val benefit: Benefit?,
    @SerializedName("selected_package") val selectedPackage: SelectedPackage?,
    @SerializedName("discount_badge") val discountBadge: DiscountBadge?,
    @SerializedName("packages") val packages: Packages?,
    @SerializedName("continue_button") val continueButton: ContinueButton?,
    @SerializedName("continue_with_ad") val continueWithAd: ContinueWithAd?,
    @SerializedName("cancel_anytime") val cancelAnytime: CancelAnytime?,
    @SerializedName("terms_of_service") val termsOfService: TermsOfService?,
    @SerializedName("privacy_policy") val privacyPolicy: PrivacyPolicy?,
    @SerializedName("exit_button") val exitButton: ExitButton?,
) {
    /**
     * Example: an own key of "background_color2" with a null holder resolves to
     * "background_color1", so system's bgColor1 is returned; a holder key other than the default
     * yields "#000000".
     */
    fun getBackgroundColor(system: VslPayWallSystem): String {
        val configBgColor = PayWallConfigHolder.config?.bgColor ?: "background_color1"
        // Only the default key keeps the own value; any other key falls back to the shared config
        val bgColorValue = if (bgColor != null && bgColor == "background_color1") bgColor else configBgColor
        val isDefault = bgColorValue == "background_color1"
        if (isDefault.not()) return "#000000"
        return system.backgroundColor?.bgColor1 ?: "#000000"
    }

    fun getBackgroundOverlay(system: VslPayWallSystem): String {
        // A missing own overlay returns before the holder or system is read, unlike the colour
        // resolver, which still resolves a null own key through the holder.
        if (backgroundOl == null) return ""
        val configBackgroundOl = PayWallConfigHolder.config?.backgroundOl ?: "background_overlay1"
        // Only the default key keeps the own value; any other key falls back to the shared config
        val backgroundOverlayValue = if (backgroundOl == "background_overlay1") backgroundOl else configBackgroundOl
        val isDefault = backgroundOverlayValue == "background_overlay1"
        if (isDefault.not()) return "#000000"
        return system.backgroundOverlay?.backgroundOl1 ?: "#000000"
    }
}
