package app.splash

import sources.SequenceFlow
import flowops.MappedFlow
import functions.BinaryAction
import ranges.StepRange
import sequences.RangeSequence
import flows.ActionFlow
import flows.CollectableFlow
import flows.SafeFlow
import flows.SafeFlowWrapper
import collectors.DefaultCollector
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import coroutines.SuspendBlock
import results.ResultUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend lambda that collects the splash pipeline; state 0 builds and starts collection, state 1
 * resumes after collection suspended.
 */
class SplashFlowCoroutine(val activity: T4SplashActivity, completion: Continuation<Unit>?) : SuspendBlock(2, completion), BinaryAction<Any?, Any?, Any?> {
    var state = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val m1 = SplashFlowCoroutine(activity, completion as Continuation<Unit>)
        m1.scope = value
        return m1
    }

    /**
     * Each invoke builds a fresh instance carrying the scope, so one lambda object can be started
     * many times.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope?, p2 as Continuation<*>) as SplashFlowCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (state) {
            0 -> {
                // A failed resume result is rethrown here before any flow is built.
                ResultUtils.throwIfFailure(result)
                val splashScope = this.scope as CoroutineScope?
                val rangeFlow = StepRange(1, 10, 1)
                // Steps over 1 to 10 by 1 as the progress source.
                val flow = RangeSequence(rangeFlow, 3)
                val timedFlow = SequenceFlow(flow, 1)
                val timeoutRace = SplashTimeoutCoroutine(activity, splashScope, null)
                val splashProgressFlow = MappedFlow(timedFlow, timeoutRace, 2)
                val splashNavigationFlow = SplashNavigationCoroutine(activity, null)
                val merged = ActionFlow(splashProgressFlow, splashNavigationFlow)
                val flowRef: CollectableFlow = merged
                // A flow that is not already a SafeFlow is wrapped before collection.
                val collectable: CollectableFlow = if (flowRef !is SafeFlow) SafeFlowWrapper(merged) else flowRef
                // Set before collect so a suspended collect resumes into state 1.
                this.state = 1
                val collected = collectable.collect(DefaultCollector.INSTANCE, this)
                if (collected == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            // Resuming after collection only rethrows a failure; otherwise the coroutine ends with
            // Unit.
            1 -> ResultUtils.throwIfFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
