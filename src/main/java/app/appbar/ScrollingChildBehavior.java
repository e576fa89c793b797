/*
 * Measures and places a scrolling view below the AppBarLayout that
 * AppBarLayout.ScrollingViewBehavior.z returns for parent.k(child). m gives a match- or
 * wrap-height child the parent's height plus the bar's scroll range, less the bar's height.
 * layoutChild puts the child under the bar's bottom, then lifts it by getOverlapOffset. The two
 * Rects are scratch space reused on every layout. Without a bar, m returns false and layoutChild
 * defers to parent.r.
 */
package app.appbar;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.appevents.m;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar$ScrollingViewBehavior;

import java.util.List;
import java.util.WeakHashMap;

import compat.viewparent.M_2;
import compat.viewparent.l0_2;

public abstract class ScrollingChildBehavior extends HeaderBehavior {
    /**
     * Largest overlap in pixels; 0 makes getOverlapOffset return 0 without reading the bar.
     */
    public int overlayTop;
    public final Rect tempRect = new Rect();
    public final Rect tempRect2 = new Rect();
    public int verticalOffset = 0;

    public ScrollingChildBehavior() {}

    @Override
    public final boolean m(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int childLpHeight = child.getLayoutParams().height;

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; any fixed height returns false.
        if (childLpHeight != -1 && childLpHeight != -2) {
            return false;
        }
        AppBarLayout abl = AppBarLayout.ScrollingViewBehavior.z(parent.k(child));

        if (abl != null) {
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A spec size of 0 falls back to the parent's current height. The insets d() and a()
            // are added only when the bar fits system windows.
            if (availableHeight > 0) {
                if (abl.getFitsSystemWindows()) {
                    l0_2 insets = parent.getLastWindowInsets();
                    if (insets != null) {
                        availableHeight += insets.d() + insets.a();
                    }
                }
            } else {
                availableHeight = parent.getHeight();
            }

            // With 1000 available, a 200 scroll range and a 300-high bar, the default case gets
            // 900. The SearchBar behavior keeps 1200 and is translated up 300 instead.
            availableHeight += abl.getTotalScrollRange();

            int ablHeight = abl.getMeasuredHeight();
            if (this instanceof SearchBar$ScrollingViewBehavior) {
                child.setTranslationY(-ablHeight);
            } else {
                child.setTranslationY(0f);
                availableHeight -= ablHeight;
            }

            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                availableHeight, childLpHeight == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            parent.s(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec);

            return true;
        }

        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        List dependencies = parent.k(child);
        AppBarLayout header = AppBarLayout.ScrollingViewBehavior.z(dependencies);
        l1.e_2 lp;
        if (header != null) {
            lp = (l1.e_2) child.getLayoutParams();

            // The bottom extends past the parent by the bar's bottom. A parent 1000 high and a bar
            // bottom of 300, with no padding or margins, give a rect from 300 to 1300.
            int left = parent.getPaddingLeft() + lp.leftMargin;
            int top = (header.getBottom() + lp.topMargin);
            int right =
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
            int bottom = parent.getHeight() + header.getBottom() -
                    parent.getPaddingBottom() - lp.bottomMargin;

            this.tempRect.set(left, top, right, bottom);
            l0_2 parentInsets = parent.getLastWindowInsets();

            if (parentInsets != null) {
                // Apply the left and right window insets manually
                WeakHashMap tags = M_2.a;
                // Insets are added only when the parent fits system windows and the child doesn't,
                // so the child isn't inset twice.
                boolean fitsSystemWindow = parent.getFitsSystemWindows()
                        && !child.getFitsSystemWindows();

                if (fitsSystemWindow) {
                    tempRect.left += parentInsets.b();
                    tempRect.right -= parentInsets.c();
                }
            }

            int resolvedAnchorGravity = lp.c;
            if (resolvedAnchorGravity == 0) {
                // Default to top-start gravity
                resolvedAnchorGravity = Gravity.TOP | Gravity.START;
            }

            int offsetHeight = getOverlapOffset(header);

            // Fits the measured size into tempRect and writes the result to tempRect2, resolving
            // START by layoutDirection.
            Gravity.apply(resolvedAnchorGravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                    tempRect, tempRect2, layoutDirection);
            child.layout(tempRect2.left, tempRect2.top - offsetHeight, tempRect2.right,
                    tempRect2.bottom - offsetHeight);
            // Taken before the overlap lift; with top gravity it equals lp.topMargin.
            this.verticalOffset = tempRect2.top - header.getBottom();
        } else {
            // No AppBarLayout dependency: let the parent lay it out
            parent.r(layoutDirection, child);
            this.verticalOffset = 0;
        }

    }

    /**
     * The ratio is 1 + offset / (total - preScroll). With total 300, preScroll 0 and overlayTop
     * 40, offset 0 gives 40, -150 gives 20 and -300 gives 0. The ratio stays 0 inside a nonzero
     * pre-scroll range or for a non-AppBarLayout dependency. The offset comes from the bar's
     * behavior when it is a BaseBehavior, else it is 0.
     */
    public final int getOverlapOffset(View dependency) {
        if (this.overlayTop != 0) {
            float overlapRatioForOffset = 0;

            if (dependency instanceof AppBarLayout) {
                int offset;
                AppBarLayout appBarLayout = (AppBarLayout) dependency;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int preScrollRange = appBarLayout.getDownNestedPreScrollRange();

                l1.b_2 lppp = ((l1.e_2) appBarLayout.getLayoutParams()).a;
                if (lppp instanceof AppBarLayout.BaseBehavior) {
                    offset = ((AppBarLayout.BaseBehavior) lppp).getTopBottomOffset();
                } else {
                    offset = 0;
                }

                if (preScrollRange != 0 && totalScrollRange + offset <= preScrollRange) {
                    // Still within the pre-scroll range: no overlap
                    overlapRatioForOffset = 0.0F;
                } else {
                    int availScrollRange = totalScrollRange - preScrollRange;
                    // A zero available range leaves the ratio at 0 instead of dividing by it.
                    if (availScrollRange != 0) {
                        overlapRatioForOffset = 1f + (float) offset / (float) availScrollRange;
                    }
                }
            }

            // The truncated product goes to m.d with bounds 0 and overlayTop.
            return m.d((int) (overlapRatioForOffset * (float) this.overlayTop), 0, this.overlayTop);
        } else
            return 0;
    }

    public ScrollingChildBehavior(int flags) {
        super(0);
    }
}
