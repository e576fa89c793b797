/*
 * Reports whether system tracing is currently enabled by delegating to
 * android.os.Trace.isEnabled().
 */
package app.tracing;

import android.os.Trace;

public abstract class TraceUtils {
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
