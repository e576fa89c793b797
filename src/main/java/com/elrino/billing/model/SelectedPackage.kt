/*
 * Resolves the selected-package object color through ColorResolver.getColorForKey, which returns
 * Any? rather than a text color String.
 */
package com.elrino.billing.model

import config.PayWallConfigHolder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util3.ColorResolver

@Keep
data class SelectedPackage(
    @SerializedName("selected_package_object_color")
    val selectedPackageObjectColor: String?
) {
    fun getObjectColor(designSystem: VslPayWallSystem): Any? {
        // The own value is passed on even when null, with this fallback: the configured value, or
        // primary.
        val default =
            PayWallConfigHolder.config?.selectedPackage?.selectedPackageObjectColor
                ?: "primary"
        val mappedColor = ColorResolver.selectValidOrDefault(selectedPackageObjectColor, default)
        return ColorResolver.getColorForKey(mappedColor, designSystem)
    }
}
