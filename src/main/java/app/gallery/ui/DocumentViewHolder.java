package app.gallery.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row views for a hidden document, set by AudioAdapter.onCreateViewHolder in its document mode.
 */
public final class DocumentViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor sets no field, so each stays null until AudioAdapter assigns it.
     */
    public CheckBox checkBox;
    public ImageView icon;
    public LinearLayout layout;
    public TextView title;

    public DocumentViewHolder(View view) {
        super(view);
    }
}
