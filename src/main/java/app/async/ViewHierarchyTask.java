/*
 * Serializes a JSON payload in the background. On completion it sends the string, via
 * "setNativeViewHierarchy", to each tracked session whose tag is in this task's tag set, then
 * starts the next queued task. Mode 0 always serializes, marks publishers with state 3 and skips
 * publishers already in state 3. Any other mode first compares the payload with the last one
 * stored in the shared state and sends nothing if they are equal; otherwise it marks publishers
 * with state 2. Publishers whose last update time is later than this task's timestamp are skipped
 * in both modes.
 */
package app.async;

import app.core.PagerHolder;

import app.json.JsonUtils;
import app.publish.SessionPublisher;
import app.session.TrackedSession;
import app.tracking.TrackerRegistry;

import android.text.TextUtils;

import com.facebook.appevents.g_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewHierarchyTask extends QueuedAsyncTask {
    public final HashSet tags;
    public final JSONObject payload;
    public final long timestamp;
    /**
     * 0 selects the always-send path; every other value selects the compare-with-last-payload
     * path.
     */
    public final int mode;

    public ViewHierarchyTask(PagerHolder state, HashSet hashSet, JSONObject payload, long j, int t) {
        super(state);
        this.mode = t;
        // The tag set is copied, so later changes to the caller's set do not change which sessions
        // are matched.
        this.tags = new HashSet<>(hashSet);
        this.payload = payload;
        this.timestamp = j;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                runNextTask((String) result);
                return;
            default:
                runNextTask((String) result);
                return;
        }
    }

    @Override
    public final void runNextTask(String str) {
        switch (this.mode) {
            case 0:
                TrackerRegistry registry = TrackerRegistry.INSTANCE;
                if (registry != null) {
                    Iterator it = Collections.unmodifiableCollection(registry.sessions).iterator();
                    while (it.hasNext()) {
                        TrackedSession session = (TrackedSession) it.next();
                        if (this.tags.contains(session.tag)) {
                            SessionPublisher publisher = session.publisher;
                            long j = this.timestamp;
                            long j2 = publisher.lastUpdateTime;
                            // Ties count as current: a publisher updated at the same timestamp
                            // still receives the payload. State 3 then keeps later mode-0 tasks
                            // from resending to it.
                            if (j >= j2 && publisher.state != 3) {
                                publisher.state = 3;
                                g_2.e(publisher.getTarget(), "setNativeViewHierarchy", str);
                            }
                        }
                    }
                }
                // Publishing happens before the superclass call, so the next queued task starts
                // only after all matching sessions were updated.
                super.runNextTask(str);
                return;
            default:
                // A null result means doInBackground found the payload unchanged.
                // TextUtils.isEmpty treats null as empty, so nothing is sent in that case.
                if (!TextUtils.isEmpty(str)) {
                    TrackerRegistry registry2 = TrackerRegistry.INSTANCE;
                    if (registry2 != null) {
                        Iterator it2 = Collections.unmodifiableCollection(registry2.sessions).iterator();
                        while (it2.hasNext()) {
                            TrackedSession session2 = (TrackedSession) it2.next();
                            if (this.tags.contains(session2.tag)) {
                                SessionPublisher publisher2 = session2.publisher;
                                long j3 = this.timestamp;
                                long j4 = publisher2.lastUpdateTime;
                                // Unlike mode 0, no state check is made here, so a publisher
                                // already in state 2 or 3 is sent the payload again and set to 2.
                                if (j3 >= j4) {
                                    publisher2.state = 2;
                                    g_2.e(publisher2.getTarget(), "setNativeViewHierarchy", str);
                                }
                            }
                        }
                    }
                }
                super.runNextTask(str);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return this.payload.toString();
            default:
                // Example: if two tasks carry equal payloads, the first stores its payload and
                // returns the string. The second finds it equal and returns null, and the stored
                // payload stays unchanged.
                JSONObject previous = (JSONObject) this.state.lastPayload;
                JSONObject current = this.payload;
                if (JsonUtils.areEqual(current, previous)) {
                    return null;
                }
                this.state.lastPayload = current;
                return current.toString();
        }
    }
}
