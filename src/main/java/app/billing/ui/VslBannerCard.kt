/*
 * Composable banner card laid out by a constraint-layout Measurer. It wraps the click handler,
 * remembers a Measurer and a ConstraintMeasurePolicy tied to the given scope, and hosts the card
 * content in a MultiMeasureLayout. If the measurer reports a forced scale factor, the layout is
 * scaled and placed inside a Box. Otherwise it is laid out directly, and the content also receives
 * the content tracker that the measure policy holds.
 */
package app.billing.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import app.ui.modifier.withClick
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig

@Composable
fun ColumnScope.VslBannerCard(
    scope: ConstraintLayoutScope,
    modifier: Modifier,
    onClick: () -> Unit,
    banner: VslBannerToolConfig,
    style: VslStyleConfig,
) {
    // Keyed on onClick, so the wrapper is rebuilt only when a different callback is passed.
    val clickHandler = remember(onClick) { OnClickWrapper(onClick, 1) }
    var layoutModifier = modifier.fillMaxSize().withClick(clickHandler)
    remember { mutableLongStateOf(0L) }
    // With neverEqualPolicy, every write counts as a change and invalidates readers, even though
    // the value is always Unit.
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val density = LocalDensity.current
    // Remembered without keys, so it keeps the density from the first composition.
    val measurer = remember { Measurer(density) }
    // The policy is rebuilt when the measurer or scope changes; the constant 257 key never
    // changes.
    val measurePolicy =
        remember(measurer, scope, 257) { ConstraintMeasurePolicy(contentTracker, measurer, scope) }
    // The code treats NaN as no forced scale; any other value scales the whole layout.
    val scale = measurer.forcedScaleFactor
    if (!scale.isNaN()) {
        // A forced scale factor draws the whole layout scaled inside a box.
        layoutModifier = layoutModifier.scale(scale)
        Box {
            MultiMeasureLayout(
                modifier =
                    layoutModifier.semantics(
                        properties = remember(measurer) { ConstrainedStateLambda(measurer, 0) },
                    ),
                content = { BannerCardContent(banner, style) },
                measurePolicy = measurePolicy,
            )
        }
    } else {
        // Only this branch passes contentTracker to the content.
        MultiMeasureLayout(
            modifier =
                layoutModifier.semantics(
                    properties = remember(measurer) { ConstrainedStateLambda(measurer, 1) },
                ),
            content = { BannerCardContent(contentTracker, banner, style) },
            measurePolicy = measurePolicy,
        )
    }
}
