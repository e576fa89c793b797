/*
 * Single shared registry holding tracked sessions and listeners in two untyped lists, both created
 * empty.
 */
package app.tracking;

import java.util.ArrayList;

public final class TrackerRegistry {
    public static final TrackerRegistry INSTANCE = new TrackerRegistry();
    public final ArrayList sessions;
    public final ArrayList listeners;

    public TrackerRegistry() {
        sessions = new ArrayList();
        listeners = new ArrayList();
    }
}
