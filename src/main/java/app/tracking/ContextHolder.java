/*
 * Holds one shared application Context in a static singleton instance.
 */
package app.tracking;

import android.content.Context;

public final class ContextHolder {
    public static final ContextHolder INSTANCE;
    public Context appContext;

    static {
        INSTANCE = new ContextHolder();
    }
}
