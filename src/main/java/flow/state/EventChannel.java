/*
 * Publishes Event objects into one shared MutableEventFlow, either through a suspending emit or
 * through a non-suspending post.
 */
package flow.state;

import buffers.OverflowPolicy;

import continuations.SuspendContinuation;

import flows.EventFlows;
import flows.MutableEventFlow;

import runtime.Unit;

import suspension.CoroutineState;

public final class EventChannel {
    public final MutableEventFlow events = EventFlows.newFlow(0, 16, OverflowPolicy.DROP_OLDEST, 1);

    public final Object emit(final Event event, final SuspendContinuation continuation) {
        Object emit = this.events.emit(event, continuation);
        // The suspension marker is passed through so the caller suspends; every other outcome is
        // reported as Unit.
        return emit == CoroutineState.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    public final void post(final Event event) {
        this.events.offer(event);
    }
}
