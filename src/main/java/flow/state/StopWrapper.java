/*
 * Event that wraps one StopEvent, fixed at construction.
 */
package flow.state;

public final class StopWrapper implements Event {
    public final flow.state.StopEvent stop;

    public StopWrapper(final flow.state.StopEvent stop) {
        this.stop = stop;
    }
}
