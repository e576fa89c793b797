package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row views of a break-in record, set by AlbumAdapter in its intruder mode.
 */
public final class IntruderViewHolder extends RecyclerView.ViewHolder {
    public TextView dateTime;
    public ImageView image;
    public LinearLayout layout;
    public TextView password;

    public IntruderViewHolder(View view) {
        super(view);
    }
}
