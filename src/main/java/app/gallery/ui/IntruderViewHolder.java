package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row views of a break-in record, set by AlbumAdapter in mode 3.
 */
public final class IntruderViewHolder extends RecyclerView.ViewHolder {
    /**
     * These stay null until AlbumAdapter fills them in mode 3.
     */
    public TextView dateTime;
    public ImageView image;
    public TextView password;
    public LinearLayout layout;

    public IntruderViewHolder(View view) {
        super(view);
    }
}
