/*
 * Holds the two fixed colours at the ends of a gradient.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object GradientColors {
    val start = Color(0xFF7B61FF)
    val end = Color(0xFFE040FB)
}
