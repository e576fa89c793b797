/*
 * Passes each page position the welcome pager selects to the activity's setupIndicators, which
 * redraws the dots for it.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

import com.ss.gallerylock.vault.hidephoto.WelcomeActivity;

/** Moves the welcome screen's dots with the slides (kind 1). */
public final class SlideChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final WelcomeActivity activity;
    public final int kind;

    public SlideChangeListener(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        // Only selection is handled; scroll and state changes keep the empty defaults of
        // SimpleOnPageChangeListener.
        activity.setupIndicators(position);
    }
}
