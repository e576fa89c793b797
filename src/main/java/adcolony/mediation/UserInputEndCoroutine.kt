/*
 * Starts a user-input-priority scroll on the owner's scroll logic whose block ends the input using
 * the stored delta; the scroll logic is read at invocation time.
 */
package adcolony.mediation

import foundation.MutationPriority

class UserInputEndCoroutine(private val owner: ScrollableNode, private val delta: Long) {
    suspend operator fun invoke() {
        val scrollLogic = owner.scrollLogic
        scrollLogic.scroll(MutationPriority.UserInput, UserInputEndBlock(delta))
    }
}
