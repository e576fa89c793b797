package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AppTheme {

    @JvmField
    var density: Float = 1.0f

    @Composable
    fun ProvideAppTheme(
        fontFamily: FontFamily,
        enabled: Boolean,
        content: @Composable () -> Unit
    ) {
        val widthDp = LocalConfiguration.current.screenWidthDp
        // Scale relative to a 430dp-wide reference screen
        AppTheme.density = widthDp / 430f
        val typography = Typography().run {
            copy(titleMedium = titleMedium.copy(fontFamily = fontFamily), bodySmall = bodySmall.copy(fontFamily = fontFamily))
        }
        MaterialTheme(typography = typography, content = content)
    }
}

/** A size in dp scaled to the screen width, as the theme measures it. */
val Int.scaledDp: Dp
    get() = (this * AppTheme.density).dp
