/*
 * Event that wraps one Timestamp, set once when constructed.
 */
package flow.state;

public final class DelayedWrapper implements Event {
    public final flow.state.Timestamp delayed;

    public DelayedWrapper(final flow.state.Timestamp delayed) {
        this.delayed = delayed;
    }
}
