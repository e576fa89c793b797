package app.ui.theme

import J0.D_2

/**
 * Title text styles in four weights; special currently shares the regular weight.
 */
data class TitleTypography(
    val bold: D_2,
    val semiBold: D_2,
    val medium: D_2,
    val regular: D_2,
    val special: D_2
)
