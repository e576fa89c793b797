package com.elrino.billing.model

import theme.GradientColors
import j0.C_2
import j0.n
import j0.s_2

import androidx.annotation.Keep

/**
 * buttonGradient is defaulted but not last, so callers must pass iconPremium and iconSetting by
 * name to omit it.
 */
@Keep
data class VslStyleConfig(
    val primaryTextColor: s_2,
    val secondaryTextColor: s_2,
    val backgroundColor: s_2,
    // Linear gradient from the origin to an infinite end offset, clamped
    val buttonGradient: n = C_2(listOf(GradientColors.start, GradientColors.end), 0L, 9187343241974906880L, 0),
    val iconPremium: Int,
    val iconSetting: Int
)
