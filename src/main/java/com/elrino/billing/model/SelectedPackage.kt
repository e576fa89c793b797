package com.elrino.billing.model

import paywall.PayWallConfigHolder
import serialization.JsonKey
import androidx.annotation.Keep
import colors.ColorResolver
import ads.AdDisplayer

@Keep
data class SelectedPackage(
    @JsonKey("selected_package_object_color")
    val selectedPackageObjectColor: String?
) {
    /**
     * The configured default, or "primary", is always passed in, even when
     * selectedPackageObjectColor is null, unlike the text-color getters.
     */
    fun getObjectColor(designSystem: VslPayWallSystem): Any? {
        val default =
            PayWallConfigHolder.config?.selectedPackage?.selectedPackageObjectColor
                ?: "primary"
        val mappedColor = AdDisplayer.withDefaultColor(selectedPackageObjectColor, default)
        return ColorResolver.resolveColor(mappedColor, designSystem)
    }
}
