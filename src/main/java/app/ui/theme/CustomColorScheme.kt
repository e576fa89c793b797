package app.ui.theme

import O.d_2
import j0.s_2

/**
 * Holds the Material scheme plus app-specific colors; AppTheme fills them positionally, so
 * reordering parameters silently swaps colors.
 */
data class CustomColorScheme(
    val material: d_2,
    val textPrimary: s_2,
    val textHighMediumEmp: s_2,
    val textSecondary: s_2,
    val textDisable: s_2,
    val border: s_2,
    val grey50: s_2,
    val grey100: s_2,
    val grey300: s_2,
    val grey400: s_2,
    val grey600: s_2,
    val grey700: s_2,
    val grey900: s_2,
    val main: s_2,
    val main2: s_2,
    val statusBarColor: s_2,
    val billingSelectedBorder: s_2,
    val billingUnSelectBorder: s_2,
    val billingSelectedBg: s_2,
)
