/*
 * Event holding a single long timestamp value, fixed at construction.
 */
package flow.state;

public final class Timestamp implements Event {
    public final long timestampMillis;

    public Timestamp(final long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }
}
