/*
 * Holds a tools-screen style as raw integers and turns it into a VslStyleConfig built from Compose
 * colors and a two-stop gradient brush.
 */
package com.elrino.billing.model.style

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.elrino.billing.model.VslStyleConfig

@Keep
data class VslToolsStyleConfig(
    val fontFamily: VslFontStyle,
    val primaryTextColor: Int,
    val secondaryTextColor: Int,
    val backgroundColor: Int,
    val gradientStartColor: Int,
    val gradientEndColor: Int,
    val iconPremium: Int,
    val iconSetting: Int
){
    /**
     * Each color Int is wrapped with Color(Int) and read as ARGB. The button brush runs linearly
     * from gradientStartColor to gradientEndColor. Both icon values pass through unchanged.
     */
    fun toStyleConfigMap() = VslStyleConfig(
        primaryTextColor = Color(primaryTextColor),
        secondaryTextColor = Color(secondaryTextColor),
        backgroundColor = Color(backgroundColor),
        buttonGradient = Brush.linearGradient(listOf(Color(gradientStartColor), Color(gradientEndColor))),
        iconPremium = iconPremium,
        iconSetting = iconSetting,
    )
}
