package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Cell views of the main grid, set by AlbumAdapter in mode 2.
 */
public final class MainViewHolder extends RecyclerView.ViewHolder {
    /**
     * Left null by the constructor; AlbumAdapter sets them.
     */
    public ImageView icon;
    public TextView name;
    public TextView count;
    public View layout;

    public MainViewHolder(View view) {
        super(view);
    }
}
