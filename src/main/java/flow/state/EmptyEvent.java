/*
 * Event type with no fields, so instances differ only by identity.
 */
package flow.state;

public final class EmptyEvent implements Event {}
