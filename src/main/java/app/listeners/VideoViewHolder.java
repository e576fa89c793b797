/*
 * Holds the views of one video grid cell; MediaGridAdapter stores it as the cell's tag so recycled
 * cells skip findViewById.
 */
package app.listeners;

import android.widget.ImageView;

import com.ss.gallerylock.vault.hidephoto.widget.CustomSquareFrameLayout;

public final class VideoViewHolder {
    public CustomSquareFrameLayout frame;
    public ImageView selectedIcon;
    public ImageView thumbnail;
}
