/*
 * Reads the owner's scroll logic when invoked and passes it, with a value built from dx and dy, to
 * a suspending helper.
 */
package adcolony.mediation

class FlingGestureCoroutine(private val owner: ScrollableNode, private val dx: Float, private val dy: Float) {
    suspend operator fun invoke() {
        val scrollLogic = owner.scrollLogic
        val velocity = android.support.v4.media.session.a_2.b(dx, dy)
        androidx.compose.foundation.gestures.a_2.a(scrollLogic, velocity)
    }
}
