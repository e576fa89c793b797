/*
 * Lazily creates one shared SessionManager on the first getInstance call, starting
 * lastActivityTime at 0, and returns that same object afterwards.
 */
package app.tracking;

import app.core.SessionConfig;

public final class SessionManager {
    public static SessionManager instance;
    public float lastActivityTime;
    public SessionConfig config;
    public TrackerRegistry trackerRegistry;

    public static SessionManager getInstance() {
        if (instance == null) {
            SessionManager manager = new SessionManager();
            manager.lastActivityTime = 0f;
            instance = manager;
        }
        return instance;
    }
}
