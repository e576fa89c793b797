package com.elrino.billing.model

import json.JsonKey
import androidx.annotation.Keep

/**
 * Every field has a default, so a payload missing any key still builds; isFeature stays null when
 * absent rather than false.
 */
@Keep
data class VslToolConfig(
    @JsonKey("image_url") val imageUrl: String = "",
    @JsonKey("tool_title") val toolTitle: String = "",
    @JsonKey("tool_subtitle") val toolSubtitle: String = "",
    @JsonKey("tool_direction") val toolDirection: String = "",
    @JsonKey("is_feature") val isFeature: Boolean? = null,
)
