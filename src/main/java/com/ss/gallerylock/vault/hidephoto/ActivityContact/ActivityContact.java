/*
 * Keeps a list of contacts stored in the app's own VaultDatabase and moves contacts between that
 * list and the device phone book. Picking a phone-book contact (request 1) reads its names, home,
 * mobile and work numbers, email and photo through loadContact. A copy is then stored in the
 * database, the list is rebuilt, and the phone-book entry is removed with deleteContact.
 * insertContact works in the other direction: it writes a Contact back as a new device raw contact
 * in a single provider batch. Selection runs through toggleSelection and a contextual ActionMode
 * whose menu opens confirmation dialogs for the selected ids. The shown list and
 * AppConstants.selectedFiles point at the same database result, and openEditContact indexes into
 * that shared list, so both are refreshed together in onCreate and onActivityResult.
 */
package com.ss.gallerylock.vault.hidephoto.ActivityContact;

import app.listeners.ClickListener;
import app.listeners.DialogDismissListener;

import app.contacts.ContactAdapter;
import app.gallery.ui.ContactHost;
import app.gallery.ui.ContactRef;

import app.onboarding.SwitchClickListener;
import app.vault.AppConstants;
import app.vault.VaultDatabase;
import app.vault.VaultFileManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.Contact;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.appcompat.app.ActionBar;
import app.base.BaseActivity;
import app.dialogs.DialogActionListener;

/**
 * Serves as the click listener and the contextual ActionMode callback for its own screen.
 */
public class ActivityContact extends BaseActivity implements View.OnClickListener, ActionMode.Callback, ContactHost, ContactRef {

    public Button addContactButton;
    public RecyclerView recyclerView;
    public ContactAdapter adapter;
    public VaultDatabase contactHelper;
    public FloatingActionButton fab;
    /**
     * Holds the rows shown in the list. After loading it is the same list object as
     * AppConstants.selectedFiles, so a change to one shows in the other.
     */
    public ArrayList<Contact> contacts = new ArrayList();
    public ActionMode actionMode;

    /**
     * Holds the database ids of the selected contacts, not their list positions. It is replaced by
     * a fresh empty list whenever an ActionMode starts or ends.
     */
    public ArrayList<Integer> selectedIds = new ArrayList();
    public LinearLayout emptyLayout;
    public RelativeLayout contentLayout;
    /**
     * Alias of this activity, used wherever a Context or the activity itself is needed inside the
     * static helpers and callbacks.
     */
    public final ActivityContact self = this;

    /**
     * Writes one Contact into the device phone book as a new raw contact. Each non-null field adds
     * one data row: the name row, the mobile, home and work numbers, the email, and a photo when
     * the image path can be copied and decoded. All rows go to the contacts provider in a single
     * applyBatch call. If that call throws, the error is printed and its message shown in a toast,
     * and the caller gets no other signal.
     */
    public static void insertContact(ActivityContact contact, Contact contact1) {
        // Its only effect is a NullPointerException when no activity is passed, thrown before any
        // file or provider work starts.
        contact.getClass();
        String contactname = contact1.getContactname();
        String mobilenumber = contact1.getMobilenumber();
        String homenumber = contact1.getHomenumber();
        String offcnumber = contact1.getOffcnumber();
        String emailid = contact1.getEmailid();
        String middlename = contact1.getMiddlename();
        String imagepath = contact1.getImagepath();
        String familyname = contact1.getFamilyname();
        String firstname = contact1.getFirstname();
        Bitmap bitmap = null;
        if (imagepath != null) {
            Uri parse = Uri.parse(imagepath);
            // The image path is treated as a content URI, such as the FileProvider URI that
            // loadContact stores. Its display name and size columns are read from the first row.
            Cursor query = contact.self.getContentResolver().query(parse, (String[]) null, (String) null, (String[]) null, (String) null);
            int columnIndex = query.getColumnIndex("_display_name");
            int columnIndex2 = query.getColumnIndex("_size");
            query.moveToFirst();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");


            String displayName = query.getString(columnIndex);
            stringBuilder.append(query.getLong(columnIndex2));
            String sizeText = stringBuilder.toString();
            // getName keeps only the last path segment of the display name, so the copy lands
            // directly in the app's files directory. A file already there with that name is
            // overwritten.
            File file = new File(contact.self.getFilesDir(), new File(displayName).getName());
            try {
                InputStream openInputStream = contact.self.getContentResolver().openInputStream(parse);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // The buffer is sized from available() and capped at 1 MiB (1048576 bytes). For
                // example, 300000 bytes available gives a 300000-byte buffer. If available()
                // returns 0, the full 1 MiB buffer is used instead.
                int available = openInputStream.available();
                byte[] bytes = new byte[available > 0 ? Math.min(available, 1048576) : 1048576];
                while (true) {
                    int read = openInputStream.read(bytes);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bytes, 0, read);
                }
                Log.e("File Size", "Size " + file.length());
                openInputStream.close();
                fileOutputStream.close();
                Log.e("File Path", "Path " + file.getPath());
            } catch (Exception e) {
                // Any failure while copying is only logged, and the code still goes on to decode
                // whatever is at the target path.
                Log.e("Exception", e.getMessage());
            }
            String file_uri = file.getPath();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // decodeFile returns null when the file is missing, empty or not an image. That
                // leaves bitmap null and drops the photo row below; exceptions here are only
                // logged.
                bitmap = BitmapFactory.decodeFile(file_uri, options);
            } catch (Exception e) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("");
                stringBuilder2.append(e.getCause());
                Log.d("Error", stringBuilder2.toString());
            }
        }
        ArrayList<ContentProviderOperation> arrayList = new ArrayList();
        // Operation 0 of the batch creates the raw contact. A null account type and name make it a
        // local device contact that is not tied to any sync account.
        ContentProviderOperation.Builder rawContactOp = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", (String) null);
        ContentProviderOperation.Builder rawContactWithAccount = rawContactOp.withValue("account_name", (String) null);
        arrayList.add(rawContactWithAccount.build());
        if (contactname != null) {
            int backReference = 0;
            // A back reference to index 0 fills raw_contact_id with the id the provider returns
            // for the raw contact insert, which only exists once the batch runs. Every later data
            // row uses the same reference, so operation 0 must stay first.
            ContentProviderOperation.Builder nameRef = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", backReference);
            ContentProviderOperation.Builder nameWithType = nameRef.withValue("mimetype", "vnd.android.cursor.item/name");
            // In the structured-name row, data2 is the given name, data5 the middle name, data3
            // the family name and data1 the display name; the repeated mimetype calls set the same
            // column again. The row is added only when the display name is non-null, even if other
            // name parts are set.
            ContentProviderOperation.Builder nameWithFirst = nameWithType.withValue("data2", firstname);
            ContentProviderOperation.Builder nameWithFirstType = nameWithFirst.withValue("mimetype", "vnd.android.cursor.item/name");
            ContentProviderOperation.Builder nameWithMiddle = nameWithFirstType.withValue("data5", middlename);
            ContentProviderOperation.Builder nameWithMiddleType = nameWithMiddle.withValue("mimetype", "vnd.android.cursor.item/name");
            ContentProviderOperation.Builder nameWithFamily = nameWithMiddleType.withValue("data3", familyname);
            ContentProviderOperation.Builder nameWithFamilyType = nameWithFamily.withValue("mimetype", "vnd.android.cursor.item/name");
            ContentProviderOperation.Builder nameWithDisplay = nameWithFamilyType.withValue("data1", contactname);
            arrayList.add(nameWithDisplay.build());
        }
        if (mobilenumber != null) {
            // Phone rows use data1 for the number and data2 for its type: 2 is mobile, 1 is home
            // and 3 is work. This matches how loadContact sorts numbers on import.
            arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", mobilenumber).withValue("data2", 2).build());
        }
        if (homenumber != null) {
            int homeReference = 0;
            arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", homeReference).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", homenumber).withValue("data2", 1).build());
        }
        if (offcnumber != null) {
            int officeReference = 0;
            arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", officeReference).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", offcnumber).withValue("data2", 3).build());
        }
        if (emailid != null) {
            int emailReference = 0;
            // For the email row, a data2 value of 2 marks the address as a work email.
            arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", emailReference).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", emailid).withValue("data2", 2).build());
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap != null) {
            // The photo is stored as a JPEG blob at quality 100 in data15, the photo column of the
            // data row.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/photo").withValue("data15", byteArrayOutputStream.toByteArray()).build());
            try {
                byteArrayOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // The batch targets the contacts provider authority. With no bitmap and every field
            // null, it still inserts the empty raw contact from operation 0.
            contact.getContentResolver().applyBatch("com.android.contacts", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(contact.getApplicationContext(), "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes one phone-book contact found by phone-number lookup, where str is the number and
     * name the display name to match, ignoring case. Rows with that number are scanned in order,
     * and only the first one whose name matches is deleted, through its lookup URI. When no row
     * matches, nothing is deleted.
     */
    public static void deleteContact(ActivityContact context, String str, String name) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(str));
        Cursor query = context.getContentResolver().query(uri, null, null, null, null);
        try {
            if (query.moveToFirst()) {
                do {
                    String string = query.getString(query.getColumnIndex("display_name"));
                    if (string.equalsIgnoreCase(name)) {
                        // Deleting through the lookup-key URI removes the whole aggregated contact
                        // with all its raw contacts, not just the row that matched the number.
                        Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, query.getString(query.getColumnIndex("lookup")));
                        context.getContentResolver().delete(withAppendedPath, null, null);
                        return;
                    }
                } while (query.moveToNext());
            }
        } catch (Exception e) {
            System.out.println(e.getStackTrace());
            query.close();
        }
    }

    /**
     * Handles a tap on list position idx. A true selected flag starts a new ActionMode with an
     * empty selection if none is running. The contact's id is then toggled in or out of
     * selectedIds, and the mode title shows the count. Example: with ids 4 and 9 selected, tapping
     * contact 9 leaves one id and the title reads 1 Selected. When selected is false and no mode
     * is running, the selection is left untouched.
     */
    public final void toggleSelection(int idx, boolean selected) {
        if (selected && this.actionMode == null) {
            this.selectedIds = new ArrayList();
            this.actionMode = this.startActionMode(this);
        }
        Contact file = (Contact) this.adapter.items.get(idx);
        if (file != null && this.actionMode != null) {
            if (this.selectedIds.contains(file.getId())) {
                // Integer.valueOf makes this remove the id as an object. Calling remove with a
                // plain int would treat it as a list position and drop the wrong entry or throw.
                this.selectedIds.remove(Integer.valueOf(file.getId()));
            } else {
                this.selectedIds.add(file.getId());
            }
            if (this.selectedIds.size() > 0) {
                ActionMode actionMode = this.actionMode;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(String.valueOf(this.selectedIds.size()));
                stringBuilder.append(" Selected");
                actionMode.setTitle(stringBuilder.toString());
            } else {
                this.actionMode.setTitle("0 Selected");
                // Finishing the mode when the last id is removed runs onDestroyActionMode, which
                // clears every item's selected flag and the selection list.
                this.actionMode.finish();
            }
        }
    }

    /**
     * Returning false tells the framework the menu was not changed, so the items inflated in
     * onCreateActionMode stay as they are.
     */
    public final boolean onPrepareActionMode(ActionMode mode, Menu item) {
        return false;
    }

    /**
     * Both menu actions only open a confirmation dialog whose message includes the current number
     * of selected ids. The actual work is left to the listener on the dialog's yes view, which
     * receives this activity and the dialog. Returning true marks every click as handled,
     * including ids that match neither branch.
     */
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            Dialog dialog = new Dialog(this.self, R.style.DialogSlideAnim);
            dialog.setContentView(R.layout.item_common_popup);
            // The ll_no view gets a DialogDismissListener, and the ll_yes view gets the
            // DialogActionListener that is handed this activity. The btnOk and btnCancel names do
            // not follow that split.
            LinearLayout btnOk = dialog.findViewById(R.id.ll_no);
            LinearLayout btnCancel = dialog.findViewById(R.id.ll_yes);
            TextView textView = dialog.findViewById(R.id.tv_message);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("This ");
            stringBuilder.append(this.selectedIds.size());
            stringBuilder.append(" (s) Contacts will be delete and can not be Recovered.");
            textView.setText(stringBuilder.toString());
            btnOk.setOnClickListener(new DialogDismissListener(dialog, 5));
            btnCancel.setOnClickListener(new DialogActionListener(this, dialog, 0));
            dialog.show();
        } else if (id == R.id.action_removefromvault) {
            // Uses the same dialog pattern as delete, with a different layout and message, for
            // moving the selected contacts out of the vault.
            Dialog dialog2 = new Dialog(this.self, R.style.DialogSlideAnim);
            dialog2.setContentView(R.layout.item_unhide_popup);
            LinearLayout btnOk = dialog2.findViewById(R.id.ll_no);
            LinearLayout btnCancel = dialog2.findViewById(R.id.ll_yes);
            TextView textView = dialog2.findViewById(R.id.tv_message);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Are you sure you want to move ");
            stringBuilder.append(this.selectedIds.size());
            stringBuilder.append(" item (s) out of Gallery Lock?.");
            textView.setText(stringBuilder.toString());
            btnOk.setOnClickListener(new DialogDismissListener(dialog2, 6));
            btnCancel.setOnClickListener(new DialogActionListener(this, dialog2, 1));
            dialog2.show();
        }
        return true;
    }

    /**
     * The contextual menu comes from R.menu.delete_menu, whose items are handled in
     * onActionItemClicked.
     */
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    /**
     * Runs when the mode ends, either through finish in toggleSelection or when the user closes
     * it. It resets actionMode so the next selection starts a new mode, clears the id list and
     * each adapter item's selected flag, and then redraws the whole list.
     */
    public final void onDestroyActionMode(ActionMode mode) {
        this.actionMode = null;
        this.selectedIds = new ArrayList();
        ContactAdapter adapter = this.adapter;
        ArrayList items = adapter.items;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ((Contact) items.get(i)).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the edit screen for the contact at position idx of AppConstants.selectedFiles, which
     * must be in the same order as the adapter for the index to match. Request code 2 makes
     * onActivityResult reload the list from the database when the editor returns RESULT_OK.
     */
    public final void openEditContact(int idx) {
        ActivityContact activity = this.self;
        Intent intent = new Intent(activity, EditContactActivity.class);
        intent.putExtra("id", ((Contact) AppConstants.selectedFiles.get(idx)).getId());
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Builds a Contact from a picked phone-book URI, or returns null when the URI has no row or no
     * lookup key. The lookup key finds the phone data row that gives the display name and contact
     * id, followed by the structured-name row. The id then drives the phone-number query and the
     * photo lookup, while the email is found again by lookup key. The photo is copied into app
     * storage, and its FileProvider URI becomes the image path.
     */
    public final Contact loadContact(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"lookup"}, null, null, null);
        String mobile = null;
        String email = null;
        // Despite its name, hasPhone is true only when the picked URI returned a row.
        boolean hasPhone = cursor.moveToFirst();
        Contact contact = null;
        Cursor phoneCursor;
        Cursor emailCursor;

        if (hasPhone) {
            String lookupKey = cursor.getString(cursor.getColumnIndex("lookup"));

            if (lookupKey != null) {
                Contact person = contact = new Contact();
                String contactId = null;
                // Only the picked contact's rows with the phone mimetype are read, and only the
                // first of them supplies the name and id.
                Cursor phones = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, String.valueOf("lookup = ?") + " AND " + "mimetype" + " = ?", new String[]{lookupKey, Phone.CONTENT_ITEM_TYPE}, null);
                if (phones.getCount() > 0 && phones.moveToNext()) {
                    // has_phone_number comes back as a string and is parsed. A contact with no
                    // numbers leaves the name, id and name parts unset.
                    if (Integer.parseInt(phones.getString(phones.getColumnIndex("has_phone_number"))) > 0) {
                        String name = phones.getString(phones.getColumnIndex("display_name"));
                        int type = phones.getInt(phones.getColumnIndex(Phone.TYPE));
                        contactId = phones.getString(phones.getColumnIndex("contact_id"));
                        person.setContactname(name);
                        person.setId(Integer.parseInt(contactId));
                        Uri nameUri = Contacts.CONTENT_URI;
                        nameUri = ContentUris.withAppendedId(nameUri, Long.parseLong(contactId));
                        nameUri = Uri.withAppendedPath(nameUri, Contacts.Data.CONTENT_DIRECTORY);
                        // Reads the contact's structured-name data rows through its Contacts.Data
                        // sub-directory. When there are several such rows, the last one's given,
                        // middle and family names are kept.
                        Cursor cur = getContentResolver().query(nameUri, null, "mimetype=?", new String[]{StructuredName.CONTENT_ITEM_TYPE}, null);

                        while (cur.moveToNext()) {
                            String firstName = cur.getString(cur.getColumnIndex(StructuredName.GIVEN_NAME));
                            int lastNameIndex = cur.getColumnIndex(StructuredName.FAMILY_NAME);
                            String middleName = cur.getString(cur.getColumnIndex(StructuredName.MIDDLE_NAME));
                            String lastName = cur.getString(lastNameIndex);
                            person.setMiddlename(middleName);
                            person.setFamilyname(lastName);
                            person.setFirstname(firstName);

                        }
                        cur.close();
                    }
                }
                phones.close();


                ArrayList<String> phone = new ArrayList();
                String home = null;
                String off = null;
                // Every phone row for the contact id is scanned to fill the three number slots.
                phoneCursor = self.getContentResolver().query(Phone.CONTENT_URI, null, "contact_id" + " = ?", new String[]{contactId}, null);
                while (phoneCursor.moveToNext()) {
                    // Type 1 is home, 2 is mobile and 3 is work; other types are ignored. When a
                    // type appears more than once, the last row's number wins, so two mobile rows
                    // give the second number as the mobile.
                    switch (phoneCursor.getInt(phoneCursor.getColumnIndex(Phone.TYPE))) {
                        case 1:
                            home = phoneCursor.getString(phoneCursor.getColumnIndex(
                                    Phone.NUMBER));
                            Log.d("home", "" + home);

                            break;

                        case 2:
                            mobile = phoneCursor.getString(phoneCursor.getColumnIndex(
                                    Phone.NUMBER));
                            Log.d("cell", "" + mobile);
                            break;

                        case 3:
                            off = phoneCursor.getString(phoneCursor.getColumnIndex(
                                    Phone.NUMBER));
                            Log.d("office", "" + off);
                            break;

                    }
                }

                phoneCursor.close();

                contact.setHomenumber(home);
                contact.setMobilenumber(mobile);
                contact.setOffcnumber(off);
                // Picks the first non-null number in the order mobile, home, work. Example: a
                // contact with only a home number gives the home number, and a contact with none
                // of the three gives null.
                String contact_number = mobile != null ? mobile : (home != null ? home : off);

                // The contact id for the photo is found again by looking up the mobile number,
                // or the home or work number when there is no mobile number.
                // With several matches the last row's id is kept.
                Uri contact_uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(contact_number));

                Cursor cursors = context.getContentResolver().query(contact_uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
                String contact_id = null;
                if (cursors != null) {
                    while (cursors.moveToNext()) {


                        // PhoneLookup._ID is the aggregated contact id, used below to build the
                        // photo URIs and the photo file name.
                        contact_id = cursors.getString(cursors.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));


                    }
                    cursors.close();

                }


                Uri photo_uri = null;
                photo_uri = Uri.withAppendedPath(ContentUris
                        .withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contact_id)), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);


                String photo = null;
                Bitmap photoBitmap = null;
                InputStream inputStream = null;
                try {
                    photoBitmap = null;
                    inputStream = null;


                    // With preferHighres true, openContactPhotoInputStream returns the full-size
                    // photo when one exists and otherwise the thumbnail, or null when the contact
                    // has no photo. Any failure is printed and reported to Crashlytics, and the
                    // photo stays null.
                    inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contact_id)), true);
                    if (inputStream != null) {
                        photoBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);

                }

                if (photoBitmap != null) {
                                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Re-encoding as PNG keeps the pixels as decoded; the quality value is ignored
                    // for PNG.
                    photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    // The decoded photo is stored in the app's own files, out of other apps' reach,
                    // and its content URI becomes the image path that insertContact later reads.
                    File photoFile = new File(new File(self.getFilesDir(), "contacts"), contact_id + ".png");
                    // mkdirs creates the contacts folder on first use and does nothing once it
                    // exists. The file is named after the contact id, so importing the same
                    // contact again overwrites its earlier photo.
                    photoFile.getParentFile().mkdirs();
                    try (FileOutputStream photoOut = new FileOutputStream(photoFile)) {
                        byteArrayOutputStream.writeTo(photoOut);
                        // If writing fails, photo stays null and the Contact gets no image path.
                        photo = FileProvider.getUriForFile(self, "com.ss.gallerylock.vault.hidephoto.fileprovider", photoFile).toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    photo = null;
                }
                Log.d("path", "" + photo);
                contact.setImagepath(photo);
                String photopath = contact.getImagepath();
                Log.d("photopath", "" + photopath);


                // The email is read by lookup key with the email mimetype, and only the first row
                // is used, whatever its type. With no email row, the field is left unset.
                emailCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, String.valueOf("lookup = ?") + " AND " + "mimetype" + " = ?", new String[]{lookupKey, Email.CONTENT_ITEM_TYPE}, null);
                if (emailCursor.moveToNext()) {
                    email = emailCursor.getString(emailCursor.getColumnIndex(
                            Email.DATA));
                    Log.d("emailId", "" + email);
                    contact.setEmailid(email);
                }
                emailCursor.close();
            }
        }
        cursor.close();
        // In onActivityResult a null result throws inside the try block, so nothing is stored or
        // deleted.
        return contact;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_item_add:
                // Opens the system contact picker; request code 1 routes the picked URI to the
                // import branch of onActivityResult.
                startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1);
                break;
        }
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button, and the call still falls through to
        // the superclass result.
        if (item.getItemId() == android.R.id.home/*16908332*/) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled picker or editor, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        Uri result = data.getData();

                        Contact contact = loadContact(getApplicationContext(),result);


                        // The full constructor copies every field, so the Contact handed to the
                        // database carries the phone-book contact id and the FileProvider image
                        // path.
                        Contact person = new Contact(contact.getId(), contact.getContactname(), contact.getMobilenumber(),
                                contact.getHomenumber(), contact.getOffcnumber(), contact.getEmailid(),
                                contact.getImagepath(), contact.getMiddlename(), contact.getFirstname(), contact.getFamilyname());
                        // The vault copy is written before the phone-book deletion further down.
                        // If loading or inserting throws, the catch skips the deletion and the
                        // contact stays in the phone book. The deletion matches on the mobile
                        // number and display name only.
                        this.contactHelper.insertContact(person);

                        // Reloading from the database replaces the shared list and the adapter so
                        // the new row appears. A null result from getContacts switches to the
                        // empty layout instead.
                        AppConstants.selectedFiles = this.contactHelper.getContacts();

                        ArrayList file = AppConstants.selectedFiles;
                        this.contacts = file;
                        if (file != null) {
                            this.adapter = new ContactAdapter(this.self, this.contacts);
                            this.recyclerView.setAdapter(this.adapter);
                            this.emptyLayout.setVisibility(View.GONE);
                            this.contentLayout.setVisibility(View.VISIBLE);

                        } else {
                            this.contentLayout.setVisibility(View.GONE);
                            this.emptyLayout.setVisibility(View.VISIBLE);
                        }

                        // the contact now lives in the vault, so it is removed from the phone book
                        deleteContact(self,contact.getMobilenumber(),contact.getContactname());
                    } catch (Exception e) {
                        // Any failure in this branch, including a null Contact or a failed
                        // deletion, is printed and reported to Crashlytics instead of ending the
                        // activity.
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    break;
                case 2:
                    // After the editor returns, the shared list is cleared and replaced from the
                    // database, and a new adapter is set. If the shared list is null, nothing is
                    // reloaded.
                    ArrayList list = AppConstants.selectedFiles;
                    if (list != null) {
                        list.clear();
                        AppConstants.selectedFiles = this.contactHelper.getContacts();
                        this.contacts = AppConstants.selectedFiles;
                        this.adapter = new ContactAdapter(this.self, this.contacts);
                        this.recyclerView.setAdapter(this.adapter);
                        return;
                    }
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Sets up the toolbar with a back arrow and title, the vertical list, the add button and the
     * database helper. It then shows the stored contacts or, when getContacts returns null, the
     * empty layout.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contact);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) mToolbar.findViewById(R.id.txt_title)).setText(getResources().getString(R.string.contacts));
        this.recyclerView = (RecyclerView) this.findViewById(R.id.rv_items);
        ActivityContact activityContact = this.self;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activityContact, LinearLayoutManager.VERTICAL, false));
        this.fab = (FloatingActionButton) this.findViewById(R.id.fab_item_add);
        this.fab.setImageResource(R.drawable.ic_add_cudap);
        // The floating add button is wired through a SwitchClickListener, so this class's own
        // onClick is not the listener set here.
        this.fab.setOnClickListener(new SwitchClickListener(this, 21));

        Context applicationContext = this.getApplicationContext();
        this.contactHelper = new VaultDatabase(applicationContext);
        this.contentLayout = (RelativeLayout) this.findViewById(R.id.content_layout);
        this.emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
        this.addContactButton = (Button) this.findViewById(R.id.btn_add_contacts);
        // getContacts runs once for the null check and again for the list itself. The second
        // result is the one shared by the adapter and AppConstants.selectedFiles.
        if (this.contactHelper.getContacts() != null) {

            this.contacts = this.contactHelper.getContacts();
            AppConstants.selectedFiles = this.contacts;
            this.adapter = new ContactAdapter(activityContact, this.contacts);
            this.recyclerView.setAdapter(this.adapter);
            this.emptyLayout.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.VISIBLE);

        } else {
            this.contentLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);

        }

        // The add button in the empty layout gets its own ClickListener, separate from the
        // floating button.
        this.addContactButton.setOnClickListener(new ClickListener(this, 9));

    }
}
