/*
 * Holds an optional banner tool and an optional list of tool configs, each null when its JSON key
 * is missing.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ToolsConfig(
    @SerializedName("banner_tool") val bannerTool: VslBannerToolConfig? = null,
    @SerializedName("list_tools") val listTools: List<VslToolConfig>? = null
)
