/*
 * AsyncTask base class that chains work through a TaskQueue. When a task finishes, it clears the
 * queue's current slot, polls the next pending task, records that task as current and starts it on
 * the queue's executor. Subclasses share the PagerHolder passed to the constructor.
 */
package app.async;

import app.core.PagerHolder;

import app.queue.TaskQueue;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class QueuedAsyncTask extends AsyncTask {
    /**
     * When null, finishing a task starts nothing further.
     */
    public TaskQueue scheduler;
    public final PagerHolder state;

    public QueuedAsyncTask(PagerHolder state) {
        this.state = state;
    }

    public void runNextTask(String str) {
        TaskQueue queue = this.scheduler;
        if (queue != null) {
            // Current is cleared first, so an empty pending deque leaves the queue idle with
            // current null.
            queue.current = null;
            QueuedAsyncTask queuedAsyncTask = (QueuedAsyncTask) ((ArrayDeque) queue.pending).poll();
            queue.current = queuedAsyncTask;
            if (queuedAsyncTask != null) {
                queuedAsyncTask.executeOnExecutor((ThreadPoolExecutor) queue.executor, new Void[0]);
            }
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object result) {
        // The result is cast to String, so subclasses must return a String or null from
        // doInBackground.
        runNextTask((String) result);
    }
}
