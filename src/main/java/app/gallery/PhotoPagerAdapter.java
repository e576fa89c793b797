/*
 * Shows one page per entry of the host's hiddenPhotos list. instantiateItem creates an ImageView,
 * has Glide load the photo's image path into it, adds it to the container and returns the view as
 * the page key. isViewFromObject and destroyItem rely on that identity.
 */
package app.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

/** The full-screen pages of ActivityPhoto: one hidden photo each, read from hiddenPhotos. */
public final class PhotoPagerAdapter extends PagerAdapter {
    public final ActivityPhoto activity;

    public PhotoPagerAdapter(ActivityPhoto activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read from the live list on each call, so removals show up at the next data change
        // notification.
        return activity.hiddenPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so identity comparison is enough.
        return view == object;
    }

    /**
     * Every page reports POSITION_NONE, so all pages are recreated on a data change, not only the
     * removed one.
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after a photo leaves the list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        // The position must be a valid index into hiddenPhotos at the moment the page is built.
        Glide.with(activity).load(((HidePhotoModel) activity.hiddenPhotos.get(position)).getImg()).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
