/*
 * Holds the system-wide style groups; VslPayWallConfig's resolvers read only the background groups
 * here, falling back to "#000000" when a group is null.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class VslPayWallSystem(
    @SerializedName("background_overlay") val backgroundOverlay: BackgroundOverlay?,
    @SerializedName("background_color") val backgroundColor: BackgroundColor?,
    @SerializedName("text_font") val textFont: TextFont?,
    @SerializedName("text_color") val textColor: TextColor?,
    @SerializedName("object_color") val objectColor: ObjectColor?,
)
