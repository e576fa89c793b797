/*
 * Runs when the dialog's confirm button is clicked: it walks the activity's contact list, handles
 * only contacts whose id is in selectedIds, and then removes each of them from that list.
 * Afterwards it closes the dialog, ends any action mode and updates the screen. The list, the
 * selection set, the database helper and the views all belong to the activity, so this listener
 * changes the activity's state directly.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact;
import com.ss.gallerylock.vault.hidephoto.model.Contact;

import java.util.ArrayList;

/**
 * Confirm button of the contact dialogs. Mode 0 deletes the selected contacts from the vault; any
 * other mode first writes each one back to the phone book. Their rows are dropped either way.
 */
public final class DialogActionListener implements View.OnClickListener {

    public final int mode;
    public final ActivityContact activity;
    public final Dialog dialog;

    public DialogActionListener(ActivityContact activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList contacts = this.activity.contacts;
        // The loop runs from the end, so remove(i) only shifts entries that were already visited
        // and no index is skipped.
        for (int i = contacts.size() - 1; i >= 0; i--) {
            Contact contact = (Contact) contacts.get(i);
            if (!this.activity.selectedIds.contains(contact.getId())) {
                continue;
            }
            if (this.mode != 0) {
                ActivityContact.insertContact(this.activity, contact);
            }
            this.activity.contactHelper.getWritableDatabase().delete("ContactHide", "contactid=?", new String[]{String.valueOf(contact.getId())});
            contacts.remove(i);
        }
        // The dialog is dismissed only after every selected contact has been handled.
        DialogUtils.dismissSafely(this.dialog);
        if (this.activity.actionMode != null) {
            this.activity.actionMode.finish();
        }
        // When no contacts are left, the empty layout replaces the content instead of the adapter
        // being refreshed.
        if (contacts.size() > 0) {
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.contentLayout.setVisibility(View.GONE);
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
