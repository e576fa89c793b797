/*
 * Describes a banner tool read from JSON; because every parameter has a default, a missing string
 * key yields an empty string and a missing is_feature stays null.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class VslBannerToolConfig(
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("banner_title") val bannerTitle: String = "",
    @SerializedName("banner_subtitle") val bannerSubtitle: String = "",
    @SerializedName("banner_direction") val bannerDirection: String = "",
    @SerializedName("is_feature") val isFeature: Boolean? = null,
)
