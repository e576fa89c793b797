/*
 * Callback that receives a FileEvent, one event per accept call.
 */
package app.callback;

public interface FileListener {
    void accept(FileEvent event);
}
