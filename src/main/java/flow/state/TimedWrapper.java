/*
 * Event wrapping one Timestamp; it has the same shape as DelayedWrapper and differs only by class.
 */
package flow.state;

public final class TimedWrapper implements Event {
    public final flow.state.Timestamp timed;

    public TimedWrapper(final flow.state.Timestamp timed) {
        this.timed = timed;
    }
}
