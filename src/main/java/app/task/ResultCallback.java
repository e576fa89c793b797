/*
 * Callback taking either a result on success or a throwable on failure.
 */
package app.task;

public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Throwable t);
}
