/*
 * Clears the shared state's last payload in the background, so the next comparing
 * ViewHierarchyTask sees no previous payload.
 */
package app.async;

import app.core.PagerHolder;

public final class ResetStateTask extends QueuedAsyncTask {
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        state.lastPayload = null;
        return null;
    }

    public ResetStateTask(PagerHolder state) {
        super(state);
    }
}
