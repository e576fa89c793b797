/*
 * Feeds a ViewPager one page per entry of the welcome screen's layouts array, read on every call,
 * so that array's length is the page count.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ss.gallerylock.vault.hidephoto.WelcomeActivity;

/** The welcome slides, one page a layout. */
public final class WelcomePagerAdapter extends PagerAdapter {
    public final WelcomeActivity activity;

    public WelcomePagerAdapter(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated unattached and added by hand, so the view itself is returned as the
        // key that isViewFromObject compares by identity.
        View view = LayoutInflater.from(activity).inflate(activity.layouts[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public final int getCount() {
        return activity.layouts.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
