package holders;

import android.widget.ImageView;

import com.ss.gallerylock.vault.hidephoto.widget.CustomSquareFrameLayout;

/**
 * Caches the views of one photo grid cell so recycled cells skip findViewById.
 */
public final class PhotoViewHolder {
    /**
     * A CustomSquareFrameLayout, so each cell is as high as it is wide.
     */
    public CustomSquareFrameLayout frame;
    public ImageView selectedIcon;
    public ImageView thumbnail;
}
