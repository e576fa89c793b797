/*
 * Holder for a song row; AlbumAdapter mode 0 fills the title and checkbox after construction.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SongViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public TextView title;

    public SongViewHolder(View view) {
        super(view);
    }
}
