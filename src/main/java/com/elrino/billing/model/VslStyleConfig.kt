package com.elrino.billing.model

import app.ui.theme.GradientColors
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import androidx.annotation.Keep

/**
 * buttonGradient is defaulted but not last, so callers must pass iconPremium and iconSetting by
 * name to omit it.
 */
@Keep
data class VslStyleConfig(
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val backgroundColor: Color,
    // Linear gradient from the origin to an infinite end offset, clamped
    val buttonGradient: Brush = Brush.linearGradient(listOf(GradientColors.start, GradientColors.end)),
    val iconPremium: Int,
    val iconSetting: Int
)
