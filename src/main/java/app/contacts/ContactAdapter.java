/*
 * The adapter inflates one item_contact row per holder and stores its views in ContactViewHolder.
 * It binds each Contact from items by position. Row taps and checkbox changes go to listener
 * objects built from this adapter and the bound position.
 */
package app.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ui.CheckChangeListener;
import app.gallery.ui.ContactClickListener;
import app.gallery.ui.ContactHost;
import app.gallery.ui.ContactRef;
import app.gallery.ui.ContactViewHolder;

import com.bumptech.glide.Glide;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.Contact;

import java.util.ArrayList;

/** Rows of the hidden contacts: avatar, name and mobile number, a tap to edit, a box to select. */
public final class ContactAdapter extends RecyclerView.Adapter {
    public final ActivityContact activity;
    /**
     * This list is untyped, and each element is cast to Contact at bind time, so it must hold only
     * Contact objects.
     */
    public final ArrayList items;
    /** Both hold the activity; ContactClickListener reads host and CheckChangeListener detailHost. */
    public final ContactRef host;
    public final ContactHost detailHost;

    public ContactAdapter(ActivityContact activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.host = activity;
        this.detailHost = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_contact, viewGroup, false);
        ContactViewHolder holder = new ContactViewHolder(view);
        holder.avatar = view.findViewById(R.id.avatar);
        holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        holder.layout = (LinearLayout) view.findViewById(R.id.layout);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.phone = (TextView) view.findViewById(R.id.phone);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        Contact contact = (Contact) items.get(position);
        holder.name.setText(contact.getContactname());
        holder.phone.setText(contact.getMobilenumber());
        // When a contact has no image path, the blank drawable is set. A recycled row then never
        // keeps another contact's picture.
        if (contact.getImagepath() != null) {
            Glide.with(activity).load(contact.getImagepath()).into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.blanck_img);
        }
        // Detached first, so setChecked on a recycled row does not fire the old row's listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Selection lives on the Contact, not on the view, so each rebind restores the checkbox
        // from the model.
        holder.checkBox.setChecked(contact.isSelected());
        // Both listeners capture the position at bind time. That is why they are rebuilt on every
        // bind instead of once in onCreateViewHolder.
        holder.layout.setOnClickListener(new ContactClickListener(this, position, 0));
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position, 2));
    }
}
