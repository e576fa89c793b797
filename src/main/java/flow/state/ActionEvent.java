/*
 * Event that carries one EmptyEvent source, fixed at construction.
 */
package flow.state;

public final class ActionEvent implements Event {
    public final flow.state.EmptyEvent source;

    public ActionEvent(final flow.state.EmptyEvent source) {
        this.source = source;
    }
}
