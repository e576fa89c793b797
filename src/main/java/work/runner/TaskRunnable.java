/*
 * Bundles many unrelated jobs into one Runnable: kind picks a branch in run(), and three untyped
 * slots carry that branch's inputs. Each branch casts the slots to the types it expects, so the
 * slots must match the kind or run() throws. Some branches do the work directly; others only wrap
 * this same runnable, with a fixed code, in a queue or scheduler entry. Any kind without its own
 * case, including the 18 set by the Intent constructor, runs the default branch.
 */
package work.runner;

import animation.listeners.ViewPropertyAnimatorUpdateListener;

import app.appbar.HeaderScrollBehavior;
import app.core2.AppEventHandler;
import app.core2.TaggedDelegate;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.q_2;
import androidx.work.r_2;

import callbacks.QueuedCallback;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;

import compat.viewparent.ViewAnimationCompat;
import compat.viewparent.ViewPropertyAnimatorListener;

import components.ComponentToggler;

import deferred.DeferredAction;
import deferred.DeferredCall;

import futures.ResultFuture;

import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import ordered.OrderedQueue;

import posting.PostedTask;

import queues.CallbackQueue;

import reports.SessionReport;
import reports.queue.ReportUploadQueue;

import results.ResultCallable;
import results.ResultConsumer;

import scheduling.TaskScheduler;

import web.bridge.WebBridge;
import web.frame.FrameBridge;
import web.page.PageBridge;

import work.execution.WorkCompletionListener;
import work.execution.WorkController;
import work.execution.WorkRunner;
import work.extras.StartExtras;
import work.model.WorkSpec;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * First input slot, for example the WorkDatabase in kind 0, the WebView in kinds 6, 9 and 10,
     * and the Intent in the default branch.
     */
    public Object primary;
    /**
     * Second slot, for example the work-spec id in kinds 0 and 1, the script string for the
     * WebView kinds, and the Context in the default branch.
     */
    public Object secondary;
    /**
     * Third slot, for example the dispatcher in kind 0, the bridge in kinds 6, 9 and 10, and the
     * PendingResult in the default branch.
     */
    public Object tertiary;

    /**
     * Leaves all three slots null, so the caller must assign every slot the chosen kind reads
     * before run(), or a call on null fails.
     */
    public TaskRunnable(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
		switch (this.kind) {
			case 0: {
				// Looks up the work spec whose id is in secondary; nothing happens if no spec is
				// found or it does not need tracking.
				final WorkSpec w = ((WorkDatabase)this.primary).n().findWorkSpec((String)this.secondary);
				if (w != null && w.needsTracking()) {
					final TrackedWorkDispatcher dispatcher = (TrackedWorkDispatcher)this.tertiary;
					final Object lock = dispatcher.lock;
					// The map update, the list append and the tracker call happen under the
					// dispatcher's lock, so other holders of that lock see all three together; the
					// tracker receives the whole list.
					synchronized (lock) {
						((TrackedWorkDispatcher)this.tertiary).workSpecsById.put((String)this.secondary, w);
						((TrackedWorkDispatcher)this.tertiary).trackedWorkSpecs.add(w);
						final TrackedWorkDispatcher current = (TrackedWorkDispatcher)this.tertiary;
						current.constraintsTracker.track(current.trackedWorkSpecs);
					}
				}
				break;
			}
			// Starts the work whose id is in secondary, with the extras from tertiary, through the
			// controller's processor.
			case 1: {
				((WorkController)this.primary).processor.startWork((String) this.secondary, (StartExtras)this.tertiary);
				break;
			}

			// Kinds 2 to 5 do no work themselves: each wraps this runnable with a fixed code (7,
			// 6, 10, 9) and enqueues the wrapper on primary.
			case 2: {
				((CallbackQueue)this.primary).enqueue(new QueuedCallback(this, 7));
				break;
			}
			case 3: {
				((CallbackQueue)this.primary).enqueue(new DeferredCall(this, 6));
				break;
			}
			case 4: {
				((OrderedQueue)this.primary).enqueue(new DeferredCall(this, 10));
				break;
			}
			case 5: {
				((OrderedQueue)this.primary).enqueue(new DeferredAction(this, 9));
				break;
			}
			// Kinds 6, 9 and 10 differ only in bridge type: tertiary evaluates the string in
			// secondary against the WebView in primary.
			case 6: {
				((WebBridge)this.tertiary).evaluate((android.webkit.WebView)this.primary, (String)this.secondary);
				break;
			}
			// Kinds 7 and 8 hand a new wrapper of this runnable to the scheduler in primary.
			case 7: {
				((TaskScheduler)this.primary).schedule(new TaggedDelegate(this, 10));
				break;
			}
			case 8: {
				((TaskScheduler)this.primary).schedule(new AppEventHandler(this));
				break;
			}

			case 9: {
				((PageBridge)this.tertiary).evaluate((android.webkit.WebView)this.primary, (String)this.secondary);
				break;
			}
			case 10: {
				((FrameBridge)this.tertiary).evaluate((android.webkit.WebView)this.primary, (String)this.secondary);
				break;
			}
			case 11: {
				// Kind 11 drives one frame of a scroll; if the view or the scroller is null, it
				// does nothing.
				final View view = (View)this.secondary;
                if (view != null) {
					final HeaderScrollBehavior tertiary = (HeaderScrollBehavior)this.tertiary;
					final OverScroller scroller = tertiary.scroller;
					if (scroller != null) {
						// While the scroller is still moving, its current Y is applied and this
						// runnable is reposted for the next frame, so it repeats until the scroll
						// ends.
						if (scroller.computeScrollOffset()) {
							tertiary.scrollToTop((CoordinatorLayout)this.primary, view, tertiary.scroller.getCurrY());
							view.postOnAnimation(this);
						}
						else {
							((AppBarLayout.BaseBehavior)tertiary).G((CoordinatorLayout)this.primary, (AppBarLayout)view);
							// Once the scroll has ended, G runs first, and the layout's e/f step
							// runs only when m_3 is set.
							if (((AppBarLayout)view).m_3) {
								((AppBarLayout)view).e(((AppBarLayout)view).f(AppBarLayout.BaseBehavior.D((CoordinatorLayout)this.primary)));
							}
						}
					}
                }
                return;
			}
			case 12: {
				// Sends the report, resets the stats counter to zero, and then blocks this thread
				// for a backoff delay before run() returns.
				final SessionReport report = (SessionReport)this.primary;
				((ReportUploadQueue)this.tertiary).sendReport(report, (TaskCompletionSource)this.secondary);
				((AtomicInteger)((ReportUploadQueue)this.tertiary).stats.counter).set(0);
				// Base interval in milliseconds; a ratePerMinute of 2 gives 30000.
				final double n = 60000.0 / ((ReportUploadQueue)this.tertiary).ratePerMinute;
				// Multiplies the base by backoffBase raised to backoffExponent() and caps the
				// result at 3600000 ms; with base 30000, backoffBase 2 and exponent 3, the delay
				// is 240000 ms.
				final double min = Math.min(3600000.0, n * Math.pow(((ReportUploadQueue)this.tertiary).backoffBase, ((ReportUploadQueue)this.tertiary).backoffExponent()));
				// Locale.US fixes the decimal point, so 240000 ms is logged as "240.00" in any
				// device locale.
				final Locale us = Locale.US;
				final StringBuilder sb = new StringBuilder();
				sb.append("Delay for: ");
				sb.append(String.format(us, "%.2f", min / 1000.0));
				sb.append(" s for report: ");
				sb.append(report.sessionId);
				final String string = sb.toString();
				// Level 3 is Log.DEBUG, so the message is written only when debug logging is
				// enabled for the tag.
				if (Log.isLoggable("FirebaseCrashlytics", 3)) {
					Log.d("FirebaseCrashlytics", string, (Throwable)null);
				}
				try {
					// The cast to long drops fractional milliseconds; an interrupt ends the wait
					// early and is otherwise ignored.
					Thread.sleep((long)min);
				}
				catch (InterruptedException ex) {}
				break;
			}
			// Runs the callable on this thread and posts the result with the consumer to the
			// Handler's thread; any Exception becomes null, so a failure looks like a null result.
			case 13: {
				Object value;
				try {
					value = ((ResultCallable)this.primary).call();
				}
				catch (Exception ex2) {
					value = null;
				}
				((Handler)this.tertiary).post(new PostedTask(27, (ResultConsumer)this.secondary, value));
				break;
			}
			case 14: {
				// Blocks until the future completes; an interrupt or a failed computation counts
				// as true. A CancellationException is not caught, so it leaves run() without
				// notifying the listener.
				boolean b2;
				try {
					b2 = (boolean)((ResultFuture)this.tertiary).get();
				}
				catch (InterruptedException | ExecutionException ex3) {
					b2 = true;
				}
				((WorkCompletionListener)this.primary).onWorkCompleted((String)this.secondary, b2);
				break;
			}
			case 15: {
				// Waits for the future in primary and ignores its value; the worker is started
				// only if that wait succeeds.
				final ResultFuture future = (ResultFuture)this.secondary;
				final WorkRunner runner = (WorkRunner)this.tertiary;
				try {
					((ResultFuture)this.primary).get();
					r_2.d().b(WorkRunner.TAG, "Starting work for " + runner.workSpec.workerClassName);
					// The worker's future is stored on the runner before it is passed to
					// future.setFuture.
					future.setFuture(runner.workFuture = runner.worker.startWork());
				}
				catch (Throwable t) {
					// Any Throwable, from the wait or from starting the worker, goes to
					// future.setException instead of escaping run().
					future.setException(t);
				}
				break;
			}
			case 16: {
				// The finally block calls onWorkFinished on every exit, including the early
				// returns and any exception; a null result is only logged and leaves runner.result
				// unchanged.
				final String workDescription = (String)this.secondary;
				final WorkRunner runner = (WorkRunner)this.tertiary;
				try {
					try {
						final q_2 result = (q_2)((ResultFuture)this.primary).get();
						if (result == null) {
							r_2.d().c(WorkRunner.TAG, runner.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
							return;
						}
						r_2.d().b(WorkRunner.TAG, String.format("%s returned a %s result.", runner.workSpec.workerClassName, result));
						runner.result = result;
						return;
					}
					catch (CancellationException ex4) {
						r_2.d().e(WorkRunner.TAG, workDescription + " was cancelled", ex4);
						return;
					}
					catch (InterruptedException | ExecutionException ex5) {
						r_2.d().c(WorkRunner.TAG, workDescription + " failed because it threw an exception/error", ex5);
					}
				}
				finally {
					runner.onWorkFinished();
				}
				break;
			}
			case 17: {
				ViewAnimationCompat.setUpdateListener((View)this.primary, (ViewPropertyAnimatorUpdateListener)this.secondary);
				((ValueAnimator)this.tertiary).start();
				break;
			}
			default: {
				final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)this.tertiary;
				final Context context = (Context)this.secondary;
				final Intent intent = (Intent)this.primary;
				try {
					// An extra that is absent counts as false, so an intent without extras passes
					// false for all four proxy components.
					final boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
					final boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
					final boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
					final boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
					r_2.d().b(ConstraintProxyUpdateReceiver.a, "Updating proxies: BatteryNotLowProxy enabled (" + booleanExtra + "), BatteryChargingProxy enabled (" + booleanExtra2 + "), StorageNotLowProxy (" + booleanExtra3 + "), NetworkStateProxy enabled (" + booleanExtra4 + ")");
					ComponentToggler.setComponentEnabled(context, (Class)ConstraintProxy$BatteryNotLowProxy.class, booleanExtra);
					ComponentToggler.setComponentEnabled(context, (Class)ConstraintProxy$BatteryChargingProxy.class, booleanExtra2);
					ComponentToggler.setComponentEnabled(context, (Class)ConstraintProxy$StorageNotLowProxy.class, booleanExtra3);
					ComponentToggler.setComponentEnabled(context, (Class)ConstraintProxy$NetworkStateProxy.class, booleanExtra4);
				}
				finally {
					// The PendingResult is finished even if reading the extras or toggling a
					// component throws, which ends the asynchronous broadcast.
					pendingResult.finish();
				}
			}
		}
    }

    /**
     * Arguments arrive as tertiary, primary, secondary, then kind, which differs from the field
     * order; for kind 6, the call is (bridge, webView, script, 6).
     */
    public TaskRunnable(final Object tertiary, final Object primary, final Object secondary, final int kind) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

	/**
	 * Kind 18 has no case of its own, so run() takes the default branch that updates the proxy
	 * components.
	 */
	public TaskRunnable(final Intent intent, final Context secondary, final BroadcastReceiver.PendingResult tertiary) {
		this.kind = 18;
		this.primary = intent;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}

	public TaskRunnable(View view, ViewPropertyAnimatorListener listener, ViewPropertyAnimatorUpdateListener viewPropertyAnimatorUpdateListener, ValueAnimator valueAnimator) {
		this.kind = 17;
		this.primary = view;
		this.secondary = viewPropertyAnimatorUpdateListener;
		this.tertiary = valueAnimator;
	}
}
