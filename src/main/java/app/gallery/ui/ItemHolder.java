/*
 * Per-row view cache that FolderAdapter stores as the row view's tag.
 */
package app.gallery.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
    public TextView title;
    public ImageView thumbnail;
    public TextView subtitle;
}
