package com.elrino.billing.model

import V8.b_2

import androidx.annotation.Keep

/**
 * Text fields default to empty strings, while isFeature stays null when the key is absent.
 */
@Keep
data class VslBannerToolConfig(
    @b_2("image_url") val imageUrl: String = "",
    @b_2("banner_title") val bannerTitle: String = "",
    @b_2("banner_subtitle") val bannerSubtitle: String = "",
    @b_2("banner_direction") val bannerDirection: String = "",
    @b_2("is_feature") val isFeature: Boolean? = null,
)
