package app.appbar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class HeaderBehavior extends l1.b_2 {

    public int pendingOffset = 0;

    public L5.f_2 offsetHelper;

    public HeaderBehavior() {}


    /**
     * Lays out the view first, then reads its top and left, because layout moves the view and
     * would undo an earlier reading.
     */
    @Override
    public boolean l(CoordinatorLayout parent, View memberLayout, int layoutDirection) {
        // Let the parent lay it out by default
        layoutChild(parent, memberLayout, layoutDirection);

        // Create the helper if needed
        if (offsetHelper == null) {
            offsetHelper = new L5.f_2(memberLayout);
        }
        // Make sure we update the offset values
        L5.f_2 helper = offsetHelper;
        View view = (View) helper.d;
        helper.a = view.getTop();
        helper.b = view.getLeft();
        offsetHelper.b();

        // Finally actually offset the child
        int offset = pendingOffset;
        // A pending offset is applied once and then cleared. A value of 0 means nothing is
        // pending, so a pending zero cannot be requested.
        if (offset != 0) {
            L5.f_2 pendingHelper = offsetHelper;
            if (pendingHelper.c != offset) {
                pendingHelper.c = offset;
                pendingHelper.b();
            }
            pendingOffset = 0;
        }

        return true;
    }

    /**
     * Returns 0 until the first layout creates the helper.
     */
    public final int getTopAndBottomOffset() {
        return offsetHelper != null ? offsetHelper.c : 0;
    }

    public void layoutChild(
            CoordinatorLayout parent,
            View memberLayout, int layoutDirection) {
        // Let the parent lay it out by default
        parent.r(layoutDirection, memberLayout);
    }

    public HeaderBehavior(int flags) {}

}
