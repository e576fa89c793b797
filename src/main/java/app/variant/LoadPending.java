/*
 * A single shared LoadState value with no fields, compared by identity.
 */
package app.variant;

public final class LoadPending extends LoadState {

    public static final LoadPending INSTANCE = new LoadPending();
}
