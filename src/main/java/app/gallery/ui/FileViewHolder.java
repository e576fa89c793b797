package app.gallery.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row views for a document on the device, set by AlbumAdapter in mode 1.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until AlbumAdapter sets them; the constructor only passes the view up.
     */
    public CheckBox checkBox;
    public ImageView icon;
    public TextView title;

    public FileViewHolder(View view) {
        super(view);
    }
}
