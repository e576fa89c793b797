package com.elrino.billing.model

import V8.b_2

import androidx.annotation.Keep

/**
 * Both fields default to null, so a config lacking either key still parses.
 */
@Keep
data class ToolsConfig(
    @b_2("banner_tool") val bannerTool: VslBannerToolConfig? = null,
    @b_2("list_tools") val listTools: List<VslToolConfig>? = null
)
