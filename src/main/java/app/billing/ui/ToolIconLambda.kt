/*
 * Composable lambda that draws a ToolIcon from its captured modifier, style, two icons, animation
 * and enabled state.
 */
package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.billing.components.ToolIcon
import app.onboarding.ViewModelFactoryLambda
import app.ui.icon.IconResource
import com.elrino.billing.model.VslStyleConfig

class ToolIconLambda(
    val modifier: Modifier,
    val style: VslStyleConfig,
    val icon: IconResource,
    val iconAlt: IconResource,
    val animation: ViewModelFactoryLambda,
    val enabled: Boolean,
    val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        p1: Int,
    ) {
        // The p1 argument is not read. The changed mask is the captured flags with the lowest bit
        // forced on and then passed through updateChangedFlags, so every call uses the same mask.
        ToolIcon(
            modifier = modifier,
            style = style,
            icon = icon,
            iconAlt = iconAlt,
            animation = animation,
            enabled = enabled,
            composer = composer,
            changed = updateChangedFlags(flags or 1),
        )
    }
}
