/*
 * Builds a TitleTypography from two float arguments, passing the stored density and font family
 * into every style.
 */
package app.ui.theme

import Fb.e_2
import N0.q_2
import N0.x_2

// Builds the title text styles for the given scale and font family
class TitleTypographyFactory(
    val density: Float,
    val fontFamily: q_2
) : e_2 {
    /**
     * Both arguments are cast to Float on first use, and later uses rely on that smart cast. The
     * regular and special styles are built the same way, both from x_2.g.
     */
    override fun invoke(arg1: Any?, arg2: Any?): TitleTypography =
        TitleTypography(
            bold = Fonts.titleStyle(density, x_2.j, arg1 as Float, arg2 as Float, fontFamily),
            semiBold = Fonts.titleStyle(density, x_2.i, arg1, arg2, fontFamily),
            medium = Fonts.titleStyle(density, x_2.h, arg1, arg2, fontFamily),
            regular = Fonts.titleStyle(density, x_2.g, arg1, arg2, fontFamily),
            special = Fonts.titleStyle(density, x_2.g, arg1, arg2, fontFamily)
        )
}
