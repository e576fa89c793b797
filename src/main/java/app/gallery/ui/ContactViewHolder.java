/*
 * Holder for a contact row with avatar, name, phone, checkbox and row layout fields; the
 * constructor leaves them null, so whoever creates the holder must fill them before binding.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView avatar;
    public CheckBox checkBox;
    public LinearLayout layout;
    public TextView name;
    public TextView phone;

    public ContactViewHolder(View view) {
        super(view);
    }
}
