/*
 * Groups a Material ColorScheme with extra named colors for text emphasis levels, borders, grey
 * shades, main accents, the status bar and billing selection states.
 */
package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * As a data class, a variant can be made with copy(), changing only the named colors; equality
 * compares every field.
 */
data class CustomColorScheme(
    val material: ColorScheme,
    val textPrimary: Color,
    val textHighMediumEmp: Color,
    val textSecondary: Color,
    val textDisable: Color,
    val border: Color,
    val grey50: Color,
    val grey100: Color,
    val grey300: Color,
    val grey400: Color,
    val grey600: Color,
    val grey700: Color,
    val grey900: Color,
    val main: Color,
    val main2: Color,
    val statusBarColor: Color,
    val billingSelectedBorder: Color,
    val billingUnSelectBorder: Color,
    val billingSelectedBg: Color,
)
