/*
 * Event that wraps one EmptyEvent, fixed at construction.
 */
package flow.state;

public final class ErrorEvent implements Event {
    public final flow.state.EmptyEvent wrapped;

    public ErrorEvent(final flow.state.EmptyEvent wrapped) {
        this.wrapped = wrapped;
    }
}
