/*
 * Tracks whether the app is in the foreground and reacts when that changes. setBackgrounded is the
 * entry point. It records the new state. Once started is true, it pushes the state to every
 * registered session's web view through notifyStateChanged. If a sessionManager exists, it then
 * restarts or stops ActivityTracker's periodic updates. The sessions come from the shared
 * TrackerRegistry list.
 */
package app.tracking;

import app.publisher.SessionPublisher;
import app.scheduler.ActivityTracker;
import app.session.TrackedSession;
import app.view.ViewReference;

import android.content.Context;
import android.os.Handler;

import java.util.Collections;
import java.util.Iterator;

public final class ForegroundTracker {
    public static final ForegroundTracker INSTANCE;
    public Context context;
    public ActivityObserver activityObserver;
    public boolean started;
    public boolean backgrounded;
    public SessionManager sessionManager;

    static {
        ForegroundTracker tracker = new ForegroundTracker();
        INSTANCE = tracker;
    }

    /**
     * Repeated calls with the same value do nothing; while started is false only the flag changes,
     * so no session is told.
     */
    public static void setBackgrounded(boolean backgrounded) {
        ForegroundTracker tracker = INSTANCE;
        if (tracker.backgrounded != backgrounded) {
            tracker.backgrounded = backgrounded;
            if (tracker.started) {
                tracker.notifyStateChanged();
                if (tracker.sessionManager != null) {
                    // Coming back to the foreground restarts the periodic updates that the
                    // background branch removes.
                    if (!tracker.backgrounded) {
                        ActivityTracker.start();
                    } else {
                        // Stop the periodic updates while the app is in the background
                        Handler handler = ActivityTracker.handler;
                        if (handler != null) {
                            handler.removeCallbacks(ActivityTracker.updateTask);
                            ActivityTracker.handler = null;
                        }
                    }
                }
            }
        }
    }

    public final void notifyStateChanged() {
        boolean isBackgrounded = backgrounded;
        // Iterates a read-only view of the registry's sessions, so this loop cannot add or remove
        // entries.
        Iterator iterator = Collections.unmodifiableCollection(TrackerRegistry.INSTANCE.sessions).iterator();
        while (iterator.hasNext()) {
            TrackedSession session = (TrackedSession) iterator.next();
            SessionPublisher publisher = session.publisher;
            // Sessions whose view has been released are skipped; only live views get the setState
            // call with the current state name.
            if (((ViewReference) publisher.viewReference).get() != null) {
                String state = isBackgrounded ? "backgrounded" : "foregrounded";
                com.facebook.appevents.g_2.e(publisher.getWebView(), "setState", state);
            }
        }
    }
}
