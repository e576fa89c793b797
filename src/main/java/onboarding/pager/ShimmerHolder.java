/*
 * Contract for types exposing a FrameLayout and a ShimmerFrameLayout.
 */
package onboarding.pager;

import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public interface ShimmerHolder {
    FrameLayout getFrameLayout();

    ShimmerFrameLayout getShimmerLayout();
}
