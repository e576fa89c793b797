/*
 * Holder for an audio row; AudioAdapter fills the title, row layout and checkbox fields right
 * after construction and binds them by position.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AudioViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public LinearLayout layout;
    public TextView title;

    public AudioViewHolder(View view) {
        super(view);
    }
}
