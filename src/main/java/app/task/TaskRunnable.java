/*
 * Wraps many small jobs behind one Runnable. The kind field picks which branch of run() executes,
 * and owner and task are cast to the types that branch expects, so a kind paired with objects of
 * other types fails with ClassCastException. Branches cover future-to-callback delivery, observer
 * updates, billing timeouts and cancellation, view reposting loops, reflective activity stopping
 * and work scheduling. Kinds 8 and 13 drain queues: kind 8 pulls from a TaskQueue and kind 13
 * drains a SerialExecutor through drainQueue(). Both store the current runnable in task while it
 * runs. Any throwable escaping a branch is rethrown unchanged through rethrowUnchecked.
 */
package app.task;

import app.core.PagerHolder;

import text.ToStringBuilder;

import tracker.ValueSource;

import controller.Observer;

import app.adapter.CompletionHandle;

import lifecycle.ProcessLifecycle;

import async.ErrorLogger;
import async.Result;
import async.ContinuationHandler;

import events.Event;

import queue.TaskQueue;

import actions.ActionHandler;
import actions.ActionProvider;
import actions.EventData;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.N_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.o_2;

import sequential.SerialExecutor;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;

import checks.Preconditions2;

import billing.AcknowledgeResponse;
import billing.BillingConnection;
import billing.BillingResults;
import billing.ProductDetailsCallback;
import billing.PurchasesUpdatedHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.json.JSONObject;

import outcome.ResultUtils;
import outcome.Unit;

import dispatch.Dispatchers;

import compat.viewparent.ViewCompatHelper;

import signals.SignalCallback;
import executor.ThreadConfig;
import drawing.DrawListener;
import swipe.IntruderPresenter;
import app.gallery.ui.AlbumAdapter;
import ads.scar.ScarAdLoader;
import app.core2.BillingCallback;
import app.ads.MultiCallback;
import app.appopen.NativeAdHolder;
import debug.DebugFlags;
import recreate.ActivityRecreator;
import recreate.RecreationCallbacks;
import drag.DragHelper;
import font.XmlAttributes;
import ads.adapter.AdAdapter;
import callbacks.Consumer;
import app.work.DelayedWorkTracker;
import spec.WorkSpec;
import strings.MessageFormat;
import image.CompositeHandler;

// Runnable whose behaviour is selected by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch taken by run() and by toString(); the constructors that take no kind fix
     * it at 13, 25 or 11.
     */
    public final int kind;
    public final Object owner;
    /**
     * Mutable: kinds 8 and 13 overwrite it with the runnable now executing, and kind 13 sets it
     * back to null after each task, which is what toString() reports as running.
     */
    public Object task;

    /**
     * General constructor; owner and task must match the types that the chosen kind casts them to
     * in run().
     */
    public TaskRunnable(int kind, Object task, Object owner) {
        this.kind = kind;
        this.task = task;
        this.owner = owner;
    }

    public TaskRunnable(Object owner, boolean onMainThread, Object task, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    /**
     * Worker for draining a SerialExecutor; task starts null and is filled only while drainQueue()
     * runs a queued runnable.
     */
    public TaskRunnable(SerialExecutor owner) {
        this.kind = 13;
        this.owner = owner;
    }

    /**
     * Settling loop for a swipe-dismiss behaviour: task holds the view used to repost this
     * runnable on each animation frame.
     */
    public TaskRunnable(SwipeDismissBehavior owner, View view, boolean value) {
        this.kind = 25;
        this.owner = owner;
        this.task = view;
    }

    /**
     * Kind 11 job; task holds the r_2 argument that the kind 11 branch checks before reposting.
     */
    public TaskRunnable(androidx.recyclerview.widget.u_2 owner, r_2 holder, int type) {
        this.kind = 11;
        this.owner = owner;
        this.task = holder;
    }

    /**
     * Runs queued runnables until the queue is empty, using the queue object as the lock. The
     * first pass claims the executor by moving state to 4 (RUNNING in toString()) and bumping
     * workerRunCount. If another worker already holds state 4, this one exits at once without
     * running anything. Each task is polled under the lock but run outside it, so other threads
     * can enqueue while it executes.
     */
    public void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                SerialExecutor serialExecutor = (SerialExecutor) owner;
                synchronized (serialExecutor.queue) {
                    if (!started) {
                        SerialExecutor serialExecutor2 = (SerialExecutor) owner;
                        if (serialExecutor2.state == 4) {
                            break;
                        }
                        long j = serialExecutor2.workerRunCount;
                        serialExecutor2.workerRunCount = 1 + j;
                        serialExecutor2.state = 4;
                        started = true;
                    }
                    task = ((SerialExecutor) owner).queue.poll();
                    // An empty poll returns the executor to state 1 (IDLE) inside the same lock,
                    // so the empty check and the state change happen together.
                    if (task == null) {
                        ((SerialExecutor) owner).state = 1;
                        break;
                    }
                }
                // Thread.interrupted() clears the flag before each task, so one task's interrupt
                // does not carry into the next; the flags are OR-ed and restored in the outer
                // finally, so the caller still sees the interrupt.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) task).run();
                } catch (RuntimeException e) {
                    // Only RuntimeException is caught and logged; an Error leaves drainQueue() and
                    // is handled by the kind 13 branch of run().
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + task, e);
                } finally {
                    // Cleared in finally so toString() stops reporting a finished task as running.
                    task = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0:
                    ResultCallback callback = (ResultCallback) owner;
                    ListenableFuture future = (ListenableFuture) task;
                    Object result = null;
                    Throwable failure = null;
                    // An ExecutionException from reading the future is unwrapped to its cause
                    // before onFailure; other runtime exceptions and errors reach onFailure as
                    // thrown, and a normal read goes to onSuccess.
                    try {
                        result = android.support.v4.media.session.a_2.z(future);
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                        return;
                    } catch (RuntimeException | Error e) {
                        failure = e;
                    }
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    } else {
                        callback.onSuccess(result);
                        return;
                    }
                case 1:
                    // The source value is re-read for each observer, and each observer stores it
                    // in currentValue before update() is called with that observer's own callback.
                    for (Observer observer : (ArrayList<Observer>) task) {
                        Object newValue = ((ValueSource) owner).value;
                        observer.currentValue = newValue;
                        observer.update(observer.callback, newValue);
                    }
                    break;
                case 2:
                    CompletionHandle handle = (CompletionHandle) task;
                    // complete() runs in finally, so the handle is completed even when the owner
                    // runnable throws; that exception still propagates afterwards.
                    try {
                        ((Runnable) owner).run();
                        break;
                    } finally {
                        handle.complete();
                    }
                case 3:
                    // Holding the worker's lock object c keeps the test of flag d and the call it
                    // selects atomic against any other block synchronized on c.
                    synchronized (((ConstraintTrackingWorker) owner).c) {
                        if (((ConstraintTrackingWorker) owner).d) {
                            ConstraintTrackingWorker worker = (ConstraintTrackingWorker) owner;
                            o_2 failurePayload = new o_2();
                            worker.f.i(failurePayload);
                        } else {
                            ((ConstraintTrackingWorker) owner).f.k((ListenableFuture) task);
                        }
                    }
                    break;
                case 4:
                    PagerHolder holder = (PagerHolder) owner;
                    HashMap signals = (HashMap) holder.first;
                    SignalCallback signalCallback = (SignalCallback) task;
                    // A non-empty map is sent as a JSON object string. An empty map with no error
                    // string reports success with an empty string. Only an empty map with an error
                    // reports failure: {} with error "timeout" calls
                    // onSignalsCollectionFailed("timeout").
                    if (signals.size() > 0) {
                        signalCallback.onSignalsCollected(new JSONObject(signals).toString());
                    } else {
                        String error = (String) holder.second;
                        if (error == null) {
                            signalCallback.onSignalsCollected("");
                        } else {
                            signalCallback.onSignalsCollectionFailed(error);
                        }
                    }
                    return;
                case 5:
                    ThreadConfig executor = (ThreadConfig) owner;
                    // The thread policy stays installed on this thread after the runnable returns,
                    // so it also applies to later work run on the same thread.
                    if (executor.preventNetwork) {
                        // Make network access on this thread fatal
                        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                                .detectNetwork()
                                .penaltyDeath()
                                .build();
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    // Throwables from the task are swallowed and logged at level 6 (Log.ERROR)
                    // only when that tag is loggable, so the thread keeps running after a failing
                    // task.
                    try {
                        ((Runnable) task).run();
                    } catch (Throwable t) {
                        executor.handler.getClass();
                        if (Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        }
                    }
                    return;
                case 6:
                    ((ContinuationHandler) owner).resumeFrom((Result) task);
                    break;
                case 7:
                    Event event = (Event) owner;
                    ((ContinuationHandler) task).resumeFrom(event);
                    break;
                case 8:
                    // Drains a TaskQueue on the current thread: each task's throwable is logged
                    // rather than propagated, and next() supplies the following task until it
                    // returns null.
                    int runCount = 0;
                    while (true) {
                        try {
                            ((Runnable) task).run();
                        } catch (Throwable e) {
                            ErrorLogger.log(Dispatchers.context, e);
                        }
                        task = ((TaskQueue) owner).next();
                        if (task == null) {
                            return;
                        }
                        // After 16 tasks in one call, the loop yields by dispatching itself again
                        // when the scheduler says dispatch is needed. If it says no, the check
                        // repeats after every later task, since runCount stays at or above 16.
                        // With dispatch always needed, 40 queued tasks run as 16, 16 and 8 across
                        // three calls.
                        if (++runCount >= 16) {
                            if (((TaskQueue) owner).scheduler.isDispatchNeeded((TaskQueue) owner)) {
                                ((TaskQueue) owner).scheduler.dispatch((TaskQueue) owner, this);
                                return;
                            }
                        }
                    }
                case 9:
                    // Sets the process-wide drawn flag, marks the owner's state done, removes task
                    // as a draw listener from the owner's view and clears the state's callbacks.
                    ProcessLifecycle processLifecycle = ProcessLifecycle.get();
                    processLifecycle.getClass();
                    Preconditions2.check();
                    processLifecycle.drawn.set(true);
                    ((DrawListener) owner).state.done = true;
                    View v = ((DrawListener) owner).view;
                    DrawListener listener = (DrawListener) task;
                    v.getViewTreeObserver().removeOnDrawListener(listener);
                    ((DrawListener) owner).state.callbacks.clear();
                    return;
                case 10:
                    Unit ignored = Unit.INSTANCE;
                    ((ActionHandler) (ActionProvider) task).handle((EventData) owner, ignored);
                    return;
                case 11:
                    androidx.recyclerview.widget.u_2 animator = (androidx.recyclerview.widget.u_2) owner;
                    RecyclerView recyclerView = animator.r;
                    // Reposts itself on the RecyclerView while the item animator's f() is true or
                    // while any record in p has n false. It stops without reposting when r is
                    // null, t is false, the task record has m set, its holder has no adapter
                    // position (-1), or every record in p has n set, including when p is empty.
                    if (recyclerView != null && recyclerView.t) {
                        r_2 info = (r_2) task;
                        if (!info.m && info.g.getAbsoluteAdapterPosition() != -1) {
                            N_2 itemAnimator = animator.r.getItemAnimator();
                            if (itemAnimator == null || !itemAnimator.f()) {
                                ArrayList<r_2> list = animator.p;
                                int i = 0;
                                while (true) {
                                    if (i >= list.size()) {
                                        // The real ItemTouchHelper hands the swipe to the app's callback
                                        // (alert.AlertSwipeCallback.onSwiped); this copy does not.
                                        return;
                                    }
                                    if (!list.get(i).n) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            animator.r.post(this);
                        }
                    }
                    return;
                case 12:
                    ContinuationHandler handler = (ContinuationHandler) owner;
                    try {
                        // get() blocks this thread until the future finishes. A failure is
                        // unwrapped to its cause when one exists: an ExecutionException wrapping
                        // an IOException resumes with failure(IOException). A
                        // CancellationException cancels the handler with its cause, or with the
                        // exception itself when the cause is null.
                        Object out = ((ListenableFuture) task).get();
                        handler.resumeWith(out);
                    } catch (Throwable tr) {
                        Throwable cause = tr.getCause();
                        if (cause == null) {
                            cause = tr;
                        }
                        if (tr instanceof CancellationException) {
                            handler.cancel(cause);
                        } else {
                            handler.resumeWith(ResultUtils.failure(cause));
                        }
                    }
                    return;
                case 13:
                    // An Error from drainQueue() resets the state to 1 (IDLE) before rethrowing.
                    // Otherwise the state would stay 4, and every later worker would exit at its
                    // first check without draining.
                    try {
                        drainQueue();
                        return;
                    } catch (Error e) {
                        synchronized (((SerialExecutor) owner).queue) {
                            ((SerialExecutor) owner).state = 1;
                        }
                        throw e;
                    }
                case 14:
                    ((ScarAdLoader) owner).config.show((Activity) task);
                    return;
                case 15:
                    BillingConnection connection = (BillingConnection) task;
                    AcknowledgeResponse billingResult = (AcknowledgeResponse) owner;
                    // The result goes to the registered purchases listener with a null purchase
                    // list; without a listener it is only logged.
                    if (((PurchasesUpdatedHolder) connection.broadcastManager.d).listener != null) {
                        PurchasesUpdatedHolder purchasesUpdatedHolder = (PurchasesUpdatedHolder) connection.broadcastManager.d;
                        purchasesUpdatedHolder.listener.onPurchasesUpdated(billingResult, null);
                    } else {
                        androidx.viewpager.widget.a_2 manager = connection.broadcastManager;
                        manager.getClass();
                        int id2 = PurchasesUpdatedHolder.code;
                        ((PurchasesUpdatedHolder) manager.d).getClass();
                        zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                    }
                    return;
                case 16:
                    // Timeout path: logs the TIMEOUT result and reports it to the callback as the
                    // acknowledge outcome.
                    androidx.viewpager.widget.a_2 ackLogger = ((BillingConnection) task).logger;
                    AcknowledgeResponse result3 = BillingResults.TIMEOUT;
                    ackLogger.s(com.facebook.appevents.m.C(24, 3, result3));
                    ((MultiCallback) owner).onPurchaseAcknowledged(result3);
                    return;
                case 17:
                    Future future2 = (Future) task;
                    // Watchdog for a slow future: a finished or cancelled future is left alone.
                    // Otherwise it is cancelled with interruption, and the owner runnable then
                    // runs if it is not null.
                    if (future2.isDone() || future2.isCancelled()) {
                        return;
                    }
                    future2.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) owner;
                    if (runnable != null) {
                        runnable.run();
                    }
                    return;
                case 18:
                    // Same timeout reporting as kind 16, but the callback receives the TIMEOUT
                    // result together with an empty list.
                    androidx.viewpager.widget.a_2 queryLogger = ((BillingConnection) task).logger;
                    AcknowledgeResponse result4 = BillingResults.TIMEOUT;
                    queryLogger.s(com.facebook.appevents.m.C(24, 9, result4));
                    zzaf emptyList = zzaf.zzk();
                    ((BillingCallback) owner).onResult(result4, emptyList);
                    return;
                // Timeout for a product details query: logs TIMEOUT and hands the callback a new
                // empty list, without any result code.
                case 19:
                    ((BillingConnection) task).logger.s(com.facebook.appevents.m.C(24, 7, BillingResults.TIMEOUT));
                    ArrayList arrayList = new ArrayList();
                    ((ProductDetailsCallback) owner).onProductDetails(arrayList);
                    return;
                case 20:
                    NativeAdHolder holder2 = (NativeAdHolder) owner;
                    // Debug-only check that the media view is at least 120 dp wide and high.
                    // applyDimension unit 1 is DIP, so on a 2.0 density screen the limit is 240
                    // px, and a 300 x 200 media view shows the toast because its height falls
                    // short.
                    if (holder2.context != null && DebugFlags.enabled) {
                        float size = TypedValue.applyDimension(1, 120.0f, holder2.context.getResources().getDisplayMetrics());
                        Log.e("ElrinoAdmob", "Native sizeMin: " + size);
                        NativeAdView nativeAdView = (NativeAdView) task;
                        StringBuilder builder = new StringBuilder("Native w/h media : ");
                        builder.append(nativeAdView.getMediaView().getWidth());
                        builder.append("/");
                        builder.append(nativeAdView.getMediaView().getHeight());
                        Log.e("ElrinoAdmob", builder.toString());
                        if (nativeAdView.getMediaView().getWidth() < size || nativeAdView.getMediaView().getHeight() < size) {
                            Toast.makeText(holder2.context, "Size media native not valid", 0).show();
                        }
                    }
                    return;
                case 22:
                    ((RecreationCallbacks) task).current = owner;
                    return;
                case 23:
                    ((Application) task).unregisterActivityLifecycleCallbacks((RecreationCallbacks) owner);
                    return;
                case 24:
                    Method method;
                    Object object;
                    try {
                        // Prefers the stop method that also takes a reason string and falls back
                        // to performStop when that one is null. Either is invoked on task with
                        // owner and false as arguments.
                        method = ActivityRecreator.performStopWithReason;
                        object = owner;
                        Object activity = task;
                        if (method != null) {
                            method.invoke(activity, object, Boolean.FALSE, "AppCompat recreation");
                            return;
                        }
                        ActivityRecreator.performStop.invoke(activity, object, Boolean.FALSE);
                        return;
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown. RuntimeException subclasses return silently, and all other
                        // throwables, including InvocationTargetException, are logged and dropped.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                        return;
                    } catch (Throwable t) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                        return;
                    }
                case 25:
                    DragHelper dragHelper = ((SwipeDismissBehavior) owner).b;
                    // Reposts itself on the next animation frame for as long as settle() returns
                    // true, so it stops once the drag helper has settled or is null.
                    if (dragHelper != null && dragHelper.settle()) {
                        WeakHashMap cache = ViewCompatHelper.viewCache;
                        ((View) task).postOnAnimation(this);
                        return;
                    }
                    return;
                case 26:
                    AdAdapter adAdapter = (AdAdapter) task;
                    XmlAttributes attrs = (XmlAttributes) adAdapter.payload;
                    // A null payload drops the loaded typeface silently.
                    if (attrs != null) {
                        attrs.onTypefaceLoaded((Typeface) owner);
                    }
                    return;
                case 27:
                    ((Consumer) task).accept(owner);
                    return;
                default:
                    // Kinds without their own case, such as 21, land here: the task WorkSpec is
                    // logged by id and passed to owner.key.schedule as a one-element array.
                    androidx.work.r_2 workLogger = androidx.work.r_2.d();
                    String tag = DelayedWorkTracker.TAG;
                    WorkSpec[] workSpecArr = new WorkSpec[1];
                    Object spec = task;
                    workSpecArr[0] = (WorkSpec) task;
                    workLogger.b(tag, MessageFormat.concat("Scheduling work ", ((WorkSpec) spec).id));
                    ((DelayedWorkTracker) owner).key.schedule(workSpecArr);
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public String toString() {
        String sequencerDetail;
        // Kind 13 shows the task now running, or the executor state name when no task is set;
        // kinds other than 0 and 13 fall back to Object.toString().
        switch (this.kind) {
            case 0:
                ToStringBuilder builder = new ToStringBuilder(TaskRunnable.class.getSimpleName());
                // Appends a node holding the callback to the builder's chain so the callback
                // appears in the output.
                CompositeHandler vd = new CompositeHandler(9, false);
                ((CompositeHandler) builder.tail).secondary = vd;
                builder.tail = vd;
                vd.primary = (ResultCallback) owner;
                return builder.toString();
            case 13:
                Runnable currentlyExecuting = (Runnable) task;
                if (currentlyExecuting != null) {
                    sequencerDetail = "SequentialExecutorWorker{running=" + currentlyExecuting + "}";
                } else {
                    StringBuilder append = new StringBuilder("SequentialExecutorWorker{state=");
                    switch (((SerialExecutor) owner).state) {
                        case 1:
                            sequencerDetail = "IDLE";
                            break;
                        case 2:
                            sequencerDetail = "QUEUING";
                            break;
                        case 3:
                            sequencerDetail = "QUEUED";
                            break;
                        case 4:
                            sequencerDetail = "RUNNING";
                            break;
                        default:
                            sequencerDetail = "null";
                            break;
                    }
                    sequencerDetail = append.append(sequencerDetail).append("}").toString();
                }
                break;
            default:
                return super.toString();
        }
        return sequencerDetail;
    }

    /**
     * Rethrows any throwable unchanged: T is inferred as RuntimeException at the call site, so
     * checked exceptions pass without a throws clause or wrapping. It never returns; the
     * RuntimeException return type only lets callers write throw so the compiler treats the branch
     * as ended.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
