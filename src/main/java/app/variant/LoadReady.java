/*
 * A single shared LoadState value with no fields, compared by identity.
 */
package app.variant;

public final class LoadReady extends LoadState {

    public static final LoadReady INSTANCE = new LoadReady();
}
