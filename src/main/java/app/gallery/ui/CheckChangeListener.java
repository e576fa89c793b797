/*
 * Checkbox listener that copies a row's checked state into the selected flag of the element at its
 * position, then tells the owning screen through toggleSelection with the same position and state.
 * The mode picks the adapter class, element class and host screen: 0 is audio and 3 is documents
 * in AudioAdapter, 1 is songs and any other value is documents in AlbumAdapter, and 2 is contacts
 * in ContactAdapter. Each cast must hold for the adapter and host passed in, or the first change
 * throws a ClassCastException.
 */
package app.gallery.ui;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ContactAdapter;

import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;
import com.ss.gallerylock.vault.hidephoto.model.Audio;
import com.ss.gallerylock.vault.hidephoto.model.Contact;
import com.ss.gallerylock.vault.hidephoto.model.MyCustomFile;

import java.util.ArrayList;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chosen by the adapter when binding: AlbumAdapter passes 1 and 4, and AudioAdapter passes 0
     * and 3.
     */
    public final int mode;
    public final RecyclerView.Adapter owner;
    /**
     * Captured at bind time; used as the index into the adapter's list and as the argument to
     * toggleSelection.
     */
    public final int position;

    public CheckChangeListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every branch writes the flag before notifying the host, so the element already holds the
        // new state when toggleSelection runs.
        switch (this.mode) {
            case 0:
                AudioAdapter audioAdapter = (AudioAdapter) owner;
                AudioItemListener audioItemListener;
                ArrayList<Audio> items;
                if (isChecked) {
                    items = audioAdapter.items;
                    items.get(position).setSelected(true);
                    // detailHost must implement AudioItemListener and also be an Audioactivity for
                    // both casts to pass.
                    audioItemListener = (AudioItemListener) audioAdapter.detailHost;
                    ((Audioactivity) audioItemListener).toggleSelection(position, true);
                } else {
                    items = audioAdapter.items;
                    items.get(position).setSelected(false);
                    audioItemListener = (AudioItemListener) audioAdapter.detailHost;
                    ((Audioactivity) audioItemListener).toggleSelection(position, false);
                }
                break;
            case 1:
                AlbumAdapter albumAdapter = (AlbumAdapter) owner;
                AllSongsActivity allSongsActivity;
                ArrayList<Audio> items2;
                if (isChecked) {
                    items2 = albumAdapter.items;
                    items2.get(position).setSelected(true);
                    // Uses AlbumAdapter's host field, which must hold an AllSongsActivity.
                    allSongsActivity = (AllSongsActivity) albumAdapter.host;
                    allSongsActivity.toggleSelection(position, true);
                } else {
                    items2 = albumAdapter.items;
                    items2.get(position).setSelected(false);
                    allSongsActivity = (AllSongsActivity) albumAdapter.host;
                    allSongsActivity.toggleSelection(position, false);
                }
                break;
            case 2:
                ContactAdapter contactAdapter = (ContactAdapter) owner;
                ContactHost contactHost;
                ArrayList<Contact> items3;
                if (isChecked) {
                    items3 = contactAdapter.items;
                    items3.get(position).setSelected(true);
                    // ContactAdapter's detailHost is typed ContactHost and must be an
                    // ActivityContact.
                    contactHost = contactAdapter.detailHost;
                    ((ActivityContact) contactHost).toggleSelection(position, true);
                } else {
                    items3 = contactAdapter.items;
                    items3.get(position).setSelected(false);
                    contactHost = contactAdapter.detailHost;
                    ((ActivityContact) contactHost).toggleSelection(position, false);
                }
                break;
            case 3:
                audioAdapter = (AudioAdapter) owner;
                DocumentItemListener documentItemListener;
                ArrayList<MyCustomFile> items4;
                if (isChecked) {
                    items4 = audioAdapter.items;
                    items4.get(position).setSelected(true);
                    // Same AudioAdapter detailHost as mode 0, but here it must be a
                    // DocumentActivity that implements DocumentItemListener.
                    documentItemListener = (DocumentItemListener) audioAdapter.detailHost;
                    ((DocumentActivity) documentItemListener).toggleSelection(position, true);
                } else {
                    items4 = audioAdapter.items;
                    items4.get(position).setSelected(false);
                    documentItemListener = (DocumentItemListener) audioAdapter.detailHost;
                    ((DocumentActivity) documentItemListener).toggleSelection(position, false);
                }
                break;
            default:
                // Reached with code 4 from AlbumAdapter's document rows; host must be an
                // Activity_Alldocuments.
                albumAdapter = (AlbumAdapter) owner;
                Activity_Alldocuments activity_alldocuments;
                ArrayList<MyCustomFile> items5;
                if (isChecked) {
                    items5 = albumAdapter.items;
                    items5.get(position).setSelected(true);
                    activity_alldocuments = (Activity_Alldocuments) albumAdapter.host;
                    activity_alldocuments.toggleSelection(position, true);
                } else {
                    items5 = albumAdapter.items;
                    items5.get(position).setSelected(false);
                    activity_alldocuments = (Activity_Alldocuments) albumAdapter.host;
                    activity_alldocuments.toggleSelection(position, false);
                }
                break;
        }
    }
}
