/*
 * Starts a user-input-priority scroll on the owner's scroll logic whose block starts the input
 * using the stored delta; the scroll logic is read when invoked.
 */
package adcolony.mediation

import foundation.MutationPriority

class UserInputStartCoroutine(private val owner: ScrollableNode, private val delta: Long) {
    suspend operator fun invoke() {
        val scrollLogic = owner.scrollLogic
        scrollLogic.scroll(MutationPriority.UserInput, UserInputStartBlock(delta))
    }
}
