/*
 * Composable lambda that passes its captured tool view model, style, primary and secondary click
 * callbacks, icons and animation to ToolScreen.
 */
package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.billing.callback.ClickCallback
import app.billing.components.ToolScreen
import app.onboarding.ViewModelFactoryLambda
import app.billing.tools.VslToolsViewModel
import app.ui.icon.IconResource
import com.elrino.billing.model.VslStyleConfig

/**
 * Every field is set once at construction, so each invoke renders ToolScreen with the same
 * arguments.
 */
class ToolScreenLambda(
    val modifier: Modifier,
    val toolState: VslToolsViewModel,
    val style: VslStyleConfig,
    val primaryClick: ClickCallback,
    val secondaryClick: ClickCallback,
    val icon: IconResource,
    val iconAlt: IconResource,
    val animation: ViewModelFactoryLambda,
    val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        p1: Int,
    ) {
        // p1 is not read; the changed mask is the captured flags with the lowest bit set, passed
        // through updateChangedFlags.
        ToolScreen(
            modifier = modifier,
            toolState = toolState,
            style = style,
            primaryClick = primaryClick,
            secondaryClick = secondaryClick,
            icon = icon,
            iconAlt = iconAlt,
            animation = animation,
            composer = composer,
            changed = updateChangedFlags(flags or 1),
        )
    }
}
