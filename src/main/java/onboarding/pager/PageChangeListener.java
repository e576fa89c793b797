package onboarding.pager;

import androidx.viewpager.widget.ViewPager;

// PARKED(vault-gate) begin
//import app.core.ScrollIndicator;
//import collections.ListSorter;
// PARKED end

import com.ss.gallerylock.vault.hidephoto.BreakActivity.ShowBreakInAlertimgActivity;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;

import java.io.File;
import java.util.List;

/**
 * One listener class serves several pagers. kind picks the behavior and what target must be: 0 a
 * PagerController, 1 a ScrollIndicator, anything else a ShowBreakInAlertimgActivity.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    public PageChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fills the date/time and password labels from the intruder at position. position must be a
     * valid index into intruders.
     */
    private void handlePageSelectedIndex(int position) {
        ShowBreakInAlertimgActivity activity = (ShowBreakInAlertimgActivity) target;
        File imageFile = new File(((Intruder) activity.intruders.get(position)).getImgIntruder());

        activity.txtdate.setText(((Intruder) activity.intruders.get(position)).getDate() + "  |  " + ((Intruder) activity.intruders.get(position)).getTime());
        activity.txtpassword.setText(((Intruder) activity.intruders.get(position)).getPassword());
    }

    private void handlePageScrollRight(float i, int i2, int i3) {
    }

    private void handlePageScrollLeft(float i, int i2, int i3) {
    }

    private void handleScrollSettling(int i) {
    }

    private void handleScrollIdle(int i) {
    }

    private void handleScrollDragging(int i) {
    }

    private void skipPageSelected(int i) {
    }

    @Override 
    // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override 
    // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        switch (kind) {
            case 0:
                return;
            case 1:
                // PARKED(vault-gate) begin
//                ((ScrollIndicator) target).onScroll(f, i);
                // PARKED end
                return;
            default:
                return;
        }
    }

    @Override 
    // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        switch (kind) {
            case 0: {
                // PARKED(vault-gate) begin
//                PagerController controller = (PagerController) target;
//                List pages = controller.pages;
//                // getOrNull tolerates an index outside the list, so a stale or unset currentPage
//                // just skips onHide.
//                PageEntry previous = (PageEntry) ListSorter.getOrNull(controller.currentPage, pages);
//                if (previous != null) {
//                    previous.fragment.onHide();
//                }
//                // currentPage is updated between hide and show so the next selection hides this
//                // page.
//                controller.currentPage = i;
//                PageEntry current = (PageEntry) ListSorter.getOrNull(i, controller.pages);
//                if (current != null) {
//                    BaseFragment fragment = current.fragment;
//                    // The hidden flag is cleared before onShow runs.
//                    fragment.setHidden(false);
//                    fragment.onShow();
//                }
//                return;
                // PARKED end
                return;
            }
            case 1:
                return;
            default:
                handlePageSelectedIndex(i);
                return;
        }
    }
}
