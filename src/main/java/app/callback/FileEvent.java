/*
 * Callback payload type whose single method hands back an untyped value.
 */
package app.callback;

public interface FileEvent {
    Object get();
}
