/*
 * Gson-mapped tool entry of paywall config; each field has a default, so a missing key leaves an
 * empty string or a null feature flag.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class VslToolConfig(
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("tool_title") val toolTitle: String = "",
    @SerializedName("tool_subtitle") val toolSubtitle: String = "",
    @SerializedName("tool_direction") val toolDirection: String = "",
    @SerializedName("is_feature") val isFeature: Boolean? = null,
)
