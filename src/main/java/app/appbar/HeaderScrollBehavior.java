/*
 * Drag-and-fling handling for an AppBarLayout header, built on HeaderBehavior's offset. k sees
 * each event first: a down on an eligible header arms dragging, and a later move past the touch
 * slop claims the gesture. v then shifts the offset by each move's delta, within the
 * AppBarLayout's ranges. On release v flings and posts a TaskRunnable for the later frames. The
 * fields carry one gesture's state between both methods, so v's moves rely on the pointer id and y
 * stored by k's down.
 */
package app.appbar;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

import work.runner.TaskRunnable;

public abstract class HeaderScrollBehavior extends HeaderBehavior {

    /**
     * -1 means no pointer; moves whose pointer can't be found are ignored.
     */
    public int activePointerId;
    public boolean isDragging;
    public int lastTouchY;
    public int touchSlop;
    public VelocityTracker velocityTracker;
    public OverScroller scroller;
    /**
     * Removed before each new fling, so only one step runnable is posted at a time.
     */
    public TaskRunnable scrollRunnable;

    public abstract int getTopBottomOffset();

    public abstract int setHeaderTopBottomOffset(CoordinatorLayout parent, View header, int newOffset, int minOffset, int maxOffset);

    public HeaderScrollBehavior() {}

    public HeaderScrollBehavior(int flags) {
        super(flags);
    }

    public final void setTopBottomOffsetUnbounded(CoordinatorLayout parent, View header, int newOffset) {
        setHeaderTopBottomOffset(parent, header, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public final boolean k(CoordinatorLayout parent, View header, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // Action 2 is ACTION_MOVE. While dragging, it is claimed only past the slop: with slop 8,
        // last y 100 and new y 110, 10 > 8, so it intercepts and lastTouchY becomes 110.
        if (ev.getActionMasked() == 2 && this.isDragging) {
            int idx = this.activePointerId;
            if (idx == -1) {
                return false;
            }
            int pointerIndex = ev.findPointerIndex(idx);
            if (pointerIndex == -1) {
                return false;
            }

            int y = (int) ev.getY(pointerIndex);
            int deltaY = y - this.lastTouchY;

            if (Math.abs(deltaY) > touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }

        // Action 0 is ACTION_DOWN; the pointer is cleared first so an ineligible down tracks none.
        if (ev.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            // Requires this to be an AppBarLayout.BaseBehavior and header to be an AppBarLayout.
            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
            AppBarLayout appBarLayout = (AppBarLayout) header;
            Reference ref = baseBehavior.p;

            boolean eligible = false;
            // With p set, the down counts only if its view is shown and can't scroll further up; a
            // cleared reference makes the down ineligible.
            if (ref != null) {
                View view = (View) ref.get();
                if (view != null && view.isShown() && !view.canScrollVertically(-1)) {
                    eligible = parent.p(x, y, header);
                }
            } else {
                eligible = parent.p(x, y, header);
            }
            this.isDragging = eligible;

            if (eligible) {
                this.lastTouchY = y;
                this.activePointerId = ev.getPointerId(0);

                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }

                OverScroller scrollerObj = this.scroller;
                // A running fling is stopped and the down intercepted, so the touch catches the
                // moving header.
                if (scrollerObj != null && !scrollerObj.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Every event that reaches here feeds the tracker for the release velocity.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(ev);
        }
        return false;
    }

    @Override
    public final boolean v(CoordinatorLayout parent, View header, MotionEvent ev) {
        int action = ev.getActionMasked();

        boolean consumed;
        switch (action) {
            // Action 1 is ACTION_UP; with no tracker there is no fling, only the reset below.
            case 1:
                consumed = false;
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // A unit of 1000 gives pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVel = this.velocityTracker.getYVelocity(this.activePointerId);
                    AppBarLayout appBarLayout = (AppBarLayout) header;
                    // The fling bounds run from minus the total scroll range to 0; a range of 300
                    // gives -300 to 0.
                    int range = -appBarLayout.getTotalScrollRange();

                    TaskRunnable runnable = this.scrollRunnable;
                    if (runnable != null) {
                        header.removeCallbacks(runnable);
                        this.scrollRunnable = null;
                    }

                    OverScroller scrollerObj = this.scroller;
                    if (scrollerObj == null) {
                        scrollerObj = new OverScroller(header.getContext());
                        this.scroller = scrollerObj;
                    }

                    scrollerObj.fling(
                            0,
                            getTopAndBottomOffset(),
                            0,
                            Math.round(yVel),
                            0,
                            0,
                            range,

                        0
                    );

                    // True means steps remain, so TaskRunnable kind 11 runs them on animation
                    // frames. Otherwise BaseBehavior.G runs at once, followed by the layout's e
                    // call when m_3 is set.
                    if (scrollerObj.computeScrollOffset()) {
                        TaskRunnable newRunnable = new TaskRunnable(this, parent, header, 11);

                        this.scrollRunnable = newRunnable;
                        header.postOnAnimation(newRunnable);
                    } else {
                        ((AppBarLayout.BaseBehavior) this).G(parent, appBarLayout);
                        if (appBarLayout.m_3) {
                            appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.D(parent)));
                        }
                    }

                    consumed = true;
                }

                this.isDragging = false;
                this.activePointerId = -1;
                VelocityTracker vt = this.velocityTracker;
                if (vt != null) {
                    vt.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 2:
                // An upward move lowers the offset: y going from 200 to 180 subtracts 20. The
                // offset is bounded below by topInset minus the down nested range (24 - 300 =
                // -276) and above by 0.
                int index = ev.findPointerIndex(this.activePointerId);
                if (index == -1) {
                    return false;
                }
                int y = (int) ev.getY(index);
                int deltaY = this.lastTouchY - y;
                this.lastTouchY = y;
                AppBarLayout header1 = (AppBarLayout) header;
                int yMax = header1.getDownNestedScrollRange();
                int totalScroll = -yMax + header1.getTopInset();
                setHeaderTopBottomOffset(parent, header, getTopBottomOffset() - deltaY, totalScroll, 0);
                consumed = false;
                break;
            // Action 3 is ACTION_CANCEL; it resets like a release but never flings.
            case 3:
                consumed = false;
                this.isDragging = false;
                this.activePointerId = -1;
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            // Action 6 is ACTION_POINTER_UP. Tracking moves to pointer 1 if pointer 0 lifted, else
            // to pointer 0, and the +0.5f rounds its y.
            case 6:
                int actionIndex = ev.getActionIndex();
                int newIndex = actionIndex == 0 ? 1 : 0;
                this.activePointerId = ev.getPointerId(newIndex);
                this.lastTouchY = (int) (ev.getY(newIndex) + 0.5f);
                consumed = false;
                break;
            default:
                consumed = false;
                break;
        }

        VelocityTracker vt = this.velocityTracker;
        if (vt != null) {
            vt.addMovement(ev);
        }
        // True while dragging or after a consumed release.
        return !(!this.isDragging && !consumed);
    }
}
