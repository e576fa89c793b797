/*
 * Event that wraps one IdleEvent, fixed at construction.
 */
package flow.state;

public final class IdleWrapper implements Event {
    public final flow.state.IdleEvent idle;

    public IdleWrapper(final flow.state.IdleEvent idle) {
        this.idle = idle;
    }
}
