/*
 * Shows each break-in record of the viewer activity as a page holding a new ImageView, into which
 * Glide loads the record's intruder image. Count and contents are read from the activity's
 * intruders list on each call, so a change to that list needs notifyDataSetChanged here.
 */
package alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.ShowBreakInAlertimgActivity;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;

/**
 * One page per break-in record of the viewer, showing its photo.
 */
public final class AlertPagerAdapter extends PagerAdapter {
    public final ShowBreakInAlertimgActivity activity;
    public final int kind;

    public AlertPagerAdapter(ShowBreakInAlertimgActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return activity.intruders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // Glide.with(activity) ties the load to the activity's lifecycle; the cast expects every
        // intruders entry to be an Intruder.
        Glide.with(activity).load(((Intruder) activity.intruders.get(position)).getImgIntruder()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
