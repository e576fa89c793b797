/*
 * Runs the given block with a DeltaCallback built from code 11, the scroll scope and the owning
 * scroll logic.
 */
package adcolony.mediation

import foundation.DeltaCallback

class ScopedInvokeCoroutine(private val scope: ForEachDeltaBlock, private val owner: ScrollLogic) {
    suspend operator fun invoke(value: ScrollByScope) {
        scope.invoke(DeltaCallback(11, value, owner))
    }
}
