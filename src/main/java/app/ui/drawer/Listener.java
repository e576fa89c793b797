/*
 * Marker interface that declares no members.
 */
package app.ui.drawer;

public interface Listener {
}
