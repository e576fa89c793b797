package com.elrino.billing.model

import V8.b_2

import androidx.annotation.Keep

/**
 * Holds the values that VslPayWallConfig keys resolve to. Only bgColor1 and backgroundOl1 are read
 * here.
 */
@Keep
data class VslPayWallSystem(
    @b_2("background_overlay") val backgroundOverlay: BackgroundOverlay?,
    @b_2("background_color") val backgroundColor: BackgroundColor?,
    @b_2("text_font") val textFont: TextFont?,
    @b_2("text_color") val textColor: TextColor?,
    @b_2("object_color") val objectColor: ObjectColor?,
)
