/*
 * Flings the owner's scroll logic along its orientation, routing through the overscroll effect
 * when one exists and the content can move.
 */
package adcolony.mediation

import unit.Velocity

class FlingVelocityCoroutine(private val owner: ScrollableNode, private val delta: Long) {
    suspend operator fun invoke() {
        val scrollLogic = owner.scrollLogic
        val orientation = scrollLogic.orientation
        // The cross-axis component is zeroed: horizontal keeps only x, and every other orientation
        // keeps only y.
        val velocity = if (orientation == Orientation.Horizontal) Velocity(delta).copy(y = 0f) else Velocity(delta).copy(x = 0f)
        val performFling = FlingBlock(scrollLogic)
        val overscroll = scrollLogic.overscrollEffect
        // Overscroll only sees the fling when the state can scroll in at least one direction;
        // otherwise the fling runs directly.
        if (overscroll != null && (scrollLogic.state.canScrollForward() || scrollLogic.state.canScrollBackward())) {
            overscroll.applyToFling(velocity, performFling)
        } else {
            performFling(velocity)
        }
    }
}
