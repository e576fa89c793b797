/*
 * Unpacks the offset's packed value and hands it, with the owner's current scroll logic, to a
 * suspending helper whose result it returns.
 */
package adcolony.mediation

import geometry.PointOffset

class ScrollGestureCoroutine(private val owner: ScrollableNode) {
    suspend operator fun invoke(offset: PointOffset): Any? {
        val delta = offset.packedValue
        val scrollLogic = owner.scrollLogic
        return androidx.compose.foundation.gestures.a_2.a(scrollLogic, delta)
    }
}
