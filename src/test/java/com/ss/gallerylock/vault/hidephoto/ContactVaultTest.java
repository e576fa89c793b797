/*
 * Drives the contacts vault screen under Robolectric against a fake contacts provider, from
 * picking a phone-book contact through editing, moving back and deleting. Each test adds contacts
 * by clicking the add button and answering the started ACTION_PICK with a lookup uri from
 * ContactsFake. It then checks the vault database, the fake's rows and recorded inserts, and the
 * bound list rows. The tests expect the last contact added at position 0 in both the database list
 * and the screen's list.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.vault.VaultDatabase;

import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.CropAcitivity1;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.EditContactActivity;
import com.ss.gallerylock.vault.hidephoto.model.Contact;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactVaultTest {

    @Before
    public void setUp() {
        MediaFake.install();
        // Clears the fake's static rows, inserts and photos and registers it again; without this a
        // test would see contacts left by an earlier one.
        ContactsFake.install();
    }

    /**
     * A RecyclerView only creates view holders during layout, so the list is measured unbounded
     * and laid out at phone size first; otherwise findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds both phone-book contacts through the system picker. */
    private ActivityContact addBoth() {
        ActivityContact screen = Robolectric.buildActivity(ActivityContact.class).setup().get();
        // Contact ids 1 and 2 become lookup keys key1 and key2 in the fake; the first contact
        // added ends up at position 1.
        Object[][] people = {{1L, "Ann", "Lee", "555101", "ann@example.org"}, {2L, "Bob", "Ray", "555202", "bob@example.org"}};
        for (Object[] p : people) {
            android.net.Uri picked = ContactsFake.add((Long) p[0], (String) p[1], (String) p[2], (String) p[3], (String) p[4]);
            screen.findViewById(R.id.fab_item_add).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The result carries the lookup uri a picker would return, which is how the screen
            // finds the contact's rows in the fake.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        }
        return screen;
    }

    @Test
    public void pickedContactsAreStoredAndLeaveThePhoneBook() {
        ActivityContact screen = addBoth();
        ArrayList contacts = new VaultDatabase(screen).getContacts();
        assertEquals(2, contacts.size());
        // Index 1 is the first contact added, since this test expects the database to list the
        // newest contact first.
        Contact ann = (Contact) contacts.get(1);
        assertEquals("Ann Lee", ann.getContactname());
        assertEquals("555101", ann.getMobilenumber());
        assertEquals("ann@example.org", ann.getEmailid());
        assertEquals("Lee", ann.getFamilyname());
        // Every row of both contacts has left the fake phone book, which only the fake's delete by
        // lookup key does.
        assertTrue(ContactsFake.data.isEmpty());
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aHiddenContactsPhotoStaysInTheAppAndGoesBackWithIt() throws Exception {
        // FileProvider keeps each authority's folders in a static cache; Robolectric gives every test new ones
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The 8 by 8 PNG is stored under id 1, so the fake's photo query for the first contact
        // returns it.
        ContactsFake.photos.put("1", png.toByteArray());
        ActivityContact screen = addBoth();
        Contact ann = (Contact) new VaultDatabase(screen).getContacts().get(1);
        // The imported photo is expected as a content uri in the contacts folder of the app's own
        // file provider.
        assertTrue(ann.getImagepath(), ann.getImagepath().startsWith("content://com.ss.gallerylock.vault.hidephoto.fileprovider/contacts/"));

        ((CheckBox) row(screen.recyclerView, 1).findViewById(R.id.checkbox)).setChecked(true);
        // Checking the box is what starts actionMode; after the dialog's yes view is clicked, a
        // photo data row must be among the fake's inserts.
        screen.onActionItemClicked(screen.actionMode, screen.actionMode.getMenu().findItem(R.id.action_removefromvault));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        boolean photoWritten = false;
        for (ContentValues v : ContactsFake.inserted) {
            photoWritten |= ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE.equals(v.getAsString("mimetype"));
        }
        assertTrue(photoWritten);
    }

    @Test
    public void editingSavesTheFieldsAndTheCroppedPhoto() {
        ActivityContact screen = addBoth();
        // Clicking row 0 starts the editor for a result; that same intent builds the editor, so it
        // loads the same contact.
        row(screen.recyclerView, 0).findViewById(R.id.layout).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        EditContactActivity editor = Robolectric.buildActivity(EditContactActivity.class, edit).setup().get();
        assertEquals("Bob", editor.f_name.getText().toString());

        editor.photo_image.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the photo options is the gallery choice, as the data of the started intent
        // shows.
        options.getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        // Returning a picked image makes the editor start the crop screen for a result, which the
        // next line takes.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/9")));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        CropAcitivity1 cropper = Robolectric.buildActivity(CropAcitivity1.class, crop).setup().get();
        // Confirming on the crop screen finishes it and leaves the bitmap in the editor's static
        // pictureBitmap, here 40 pixels wide as given.
        cropper.cropView.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        cropper.findViewById(R.id.txt_current_lock).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(40, EditContactActivity.pictureBitmap.getWidth());
        // The crop result carries no intent; only after it does the editor hold an image path.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        assertNotNull(editor.imagePath);

        ((EditText) editor.findViewById(R.id.edt_mobile)).setText("555999");
        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.isFinishing());
        // Handing the editor's result back to the list screen must update both the database row
        // and the bound row's phone text.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, null);
        Contact bob = (Contact) new VaultDatabase(screen).getContacts().get(0);
        assertEquals("555999", bob.getMobilenumber());
        assertEquals(editor.imagePath, bob.getImagepath());
        assertEquals("555999", ((android.widget.TextView) row(screen.recyclerView, 0).findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void movingBackWritesThePhoneBookAndDeleteDropsTheRow() {
        ActivityContact screen = addBoth();
        ((CheckBox) row(screen.recyclerView, 0).findViewById(R.id.checkbox)).setChecked(true);
        // Moving position 0 back must insert a name row whose data1 is that contact's full name,
        // and leave one contact in the vault.
        screen.onActionItemClicked(screen.actionMode, screen.actionMode.getMenu().findItem(R.id.action_removefromvault));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        boolean nameWritten = false;
        for (ContentValues v : ContactsFake.inserted) {
            nameWritten |= "Bob Ray".equals(v.getAsString("data1"));
        }
        assertTrue(nameWritten);
        assertEquals(1, new VaultDatabase(screen).getContacts().size());

        ((CheckBox) row(screen.recyclerView, 0).findViewById(R.id.checkbox)).setChecked(true);
        screen.onActionItemClicked(screen.actionMode, screen.actionMode.getMenu().findItem(R.id.action_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        // After the last contact is deleted, getContacts returns null rather than an empty list,
        // and the screen shows its empty layout.
        assertNull(new VaultDatabase(screen).getContacts());
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());
    }

    @Test
    public void aContactWithOnlyAHomeNumberIsAdded() {
        ActivityContact screen = Robolectric.buildActivity(ActivityContact.class).setup().get();
        android.net.Uri picked = ContactsFake.add(3L, "Cy", "Day", "555303", "cy@example.org");
        // Index 1 is the phone row, since add writes name, phone and email rows in that order; "1"
        // replaces the mobile type "2" set by add.
        ContactsFake.data.get(1).put("data2", "1"); // the number is a home number
        screen.findViewById(R.id.fab_item_add).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Contact cy = (Contact) new VaultDatabase(screen).getContacts().get(0);
        assertEquals("555303", cy.getHomenumber());
    }
}
