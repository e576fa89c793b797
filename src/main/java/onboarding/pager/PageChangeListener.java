/*
 * Page-change listener that acts only on page selection; its scroll callbacks do nothing for any
 * kind. For kind 0 it moves visibility from the previously current onboarding page to the newly
 * selected one and records the new position on the adapter. For any other kind it shows the date,
 * time and password of the selected intruder record in the activity's text views.
 */
package onboarding.pager;

import androidx.viewpager.widget.ViewPager;

import com.ss.gallerylock.vault.hidephoto.BreakActivity.ShowBreakInAlertimgActivity;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * One listener class serves several pagers. kind picks the behavior and what target must be: 0 a
 * ViewPagerAdapter, anything else a ShowBreakInAlertimgActivity.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    public PageChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void handlePageSelectedIndex(int position) {
        ShowBreakInAlertimgActivity activity = (ShowBreakInAlertimgActivity) target;
        File imageFile = new File(((Intruder) activity.intruders.get(position)).getImgIntruder());

        // Position must be a valid index into intruders, or get throws IndexOutOfBoundsException;
        // date and time are joined by two spaces, a bar and two spaces.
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
            default:
                return;
        }
    }

    @Override 
    // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        switch (kind) {
            case 0: {
                ViewPagerAdapter controller = (ViewPagerAdapter) target;
                List<OnboardingViewPagerItem> pages = controller.getPages();
                // getOrNull returns null for an index outside the list, so an unset or stale
                // current position skips onHide.
                OnboardingViewPagerItem previous = CollectionsKt.getOrNull(pages, controller.getCurrentPosition());
                if (previous != null) {
                    previous.getFragment().onHide();
                }
                // Hiding runs before the position changes and showing after. Example: moving from
                // page 0 to 1 calls onHide on page 0, stores 1, then calls onShow on page 1.
                controller.setCurrentPosition(i);
                OnboardingViewPagerItem current = CollectionsKt.getOrNull(controller.getPages(), i);
                if (current != null) {
                    BaseFragment fragment = current.getFragment();
                    fragment.onShow();
                }
                return;
            }
            default:
                handlePageSelectedIndex(i);
                return;
        }
    }
}
