/*
 * Click listener for contact rows that opens the contact editor for its position through the
 * adapter's host, which must be an ActivityContact.
 */
package app.gallery.ui;

import android.view.View;

import app.contacts.ContactAdapter;

import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact;

public final class ContactClickListener implements View.OnClickListener {
    public final int mode;
    public final ContactAdapter owner;
    public final int position;

    public ContactClickListener(ContactAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {
        // Both codes take the same path, so the code passed in does not change the result.
        switch (this.mode) {
            case 0:
                ContactRef contactRef = owner.host;
                ActivityContact activityContact = (ActivityContact) contactRef;
                activityContact.openEditContact(position);
                break;
            default:
                contactRef = owner.host;
                activityContact = (ActivityContact) contactRef;
                activityContact.openEditContact(position);
                break;
        }
    }
}
