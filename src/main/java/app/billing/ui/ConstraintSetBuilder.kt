/*
 * Constraint block that places a ConstraintLayout child against another reference in one of three
 * layouts, chosen by variant.
 */
package app.billing.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.ui.theme.Dimens

class ConstraintSetBuilder(
    val constraints: ConstrainedLayoutReference,
    val variant: Int,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            // Variant 0 pins the child's bottom to the reference's bottom and centres it
            // horizontally between the reference's start and end.
            0 -> {
                scope.bottom.linkTo(constraints.bottom)
                scope.start.linkTo(constraints.start)
                scope.end.linkTo(constraints.end)
            }
            // Variant 1 places the child below the reference with a Dimens.dp(5) gap and stretches
            // its width to span start to end.
            1 -> {
                scope.top.linkTo(constraints.bottom, Dimens.dp(5))
                scope.start.linkTo(constraints.start)
                scope.end.linkTo(constraints.end)
                scope.width = Dimension.fillToConstraints
            }
            else -> {
                scope.top.linkTo(constraints.top)
                scope.bottom.linkTo(constraints.bottom)
                scope.end.linkTo(constraints.end, Dimens.dp(18))
            }
        }
    }
}
