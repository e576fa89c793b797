/*
 * Edits one hidden contact stored in the ContactHide table. onCreate reads the row whose contactid
 * equals the "id" extra into a Contact and fills the form from it. A photo comes from the camera
 * (request 1) or the gallery (request 2), goes through CropAcitivity1 (request 263), and the
 * cropped result is read from the static pictureBitmap, inserted into the media store and shown.
 * The save click writes every field back to the same row and finishes with RESULT_OK. imagePath is
 * shared by all three steps, and imageUri must be set by createImageFile before a camera result
 * arrives.
 */
package com.ss.gallerylock.vault.hidephoto.ActivityContact;

import app.vault.VaultDatabase;

import app.vault.VaultFileManager;

import app.onboarding.SwitchClickListener;

import androidx.appcompat.app.AlertDialog;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.ss.gallerylock.vault.hidephoto.model.Contact;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.base.BaseActivity;

import handlers.PhotoOptionsListener;

public class EditContactActivity extends BaseActivity implements View.OnClickListener {
    public EditText f_name, m_name, l_name, mobilnmbr, offnmbr, homenmbr, email;
    /**
     * Static so the crop screen can hand its result back; request 263 reads it instead of reading
     * the result Intent.
     */
    public static Bitmap pictureBitmap;
    public VaultDatabase dbHelper;
    public CircleImageView photo_image;
    public Button btn_snd;
    public Contact contact;
    public int id;
    /**
     * Media-store path saved as Cimagepath; starts as the stored path so saving without a new
     * photo keeps the old one.
     */
    public String imagePath;
    /**
     * file: URI of the camera target, written by createImageFile and parsed back in
     * onActivityResult.
     */
    public String imageUri;
    public final EditContactActivity activity = this;



    /**
     * Names the file "IMG_" plus a yyyyMMdd_HHmmss stamp plus ".jpg" in the app-specific external
     * Pictures folder; it only builds the File object and does not create the file on disk.
     */
    public static File createImageFile(EditContactActivity activity) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName);
        // The "file:" prefix lets Uri.parse(imageUri).getPath() later return the plain absolute
        // path for the media scanner.
        activity.imageUri = "file:" + file.getAbsolutePath();
        return file;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, is ignored and leaves imagePath and the shown photo
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Camera result: the scan completion listener is empty, so the crop screen starts
                // at once without waiting for the scan.
                MediaScannerConnection.scanFile(activity, new String[]{Uri.parse(imageUri).getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                Intent i = new Intent(activity, CropAcitivity1.class);
                i.putExtra("pictureUri", Uri.parse(imageUri).toString());
                startActivityForResult(i, 263);

            } else if (requestCode == 2) {
                // Gallery result: a null data URI means nothing happens and no crop screen opens.
                Uri uri = data.getData();
                if (uri != null) {
                    Intent i = new Intent(activity, CropAcitivity1.class);
                    i.putExtra("pictureUri", uri.toString()); // Pass as string
                    startActivityForResult(i, 263);
                }
            } else if (requestCode == 263) {
                Bitmap b = pictureBitmap;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                // insertImage stores the bitmap as a new media-store image and returns its content
                // URI string, which becomes the path saved on the next save click.
                String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), b, "Title", null);
                imagePath = path;
                Glide.with(activity).load(path).into(photo_image);

            }

        }
    }

    @Override
    public void onClick(View v) {
        // The photo view doubles as the button that opens the three-option photo dialog, whose
        // choice is handled by PhotoOptionsListener.
        if (v.getId() == 2131362327) {
            final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                    "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new PhotoOptionsListener(this, items));
            builder.create().show();
        } else if (v.getId() == 2131362056) {
            // Save click: for example, first "Ann", an empty middle and last "Lee" give the
            // contactname "Ann  Lee" with two spaces.
            String first = f_name.getText().toString();
            final String mobile = mobilnmbr.getText().toString();
            final String homenbr = homenmbr.getText().toString();
            final String offcnmbr = offnmbr.getText().toString();
            final String emaili = email.getText().toString();
            String middle = m_name.getText().toString();
            String last = l_name.getText().toString();
            final Contact item = new Contact();

            item.setMobilenumber(mobile);
            item.setOffcnumber(offcnmbr);
            item.setHomenumber(homenbr);
            item.setEmailid(emaili);
            item.setFirstname(first);
            item.setMiddlename(middle);

            item.setFamilyname(last);

            item.setImagepath(imagePath);
            item.setContactname(first + " " + middle + " " + last);
            // Keys are the ContactHide column names, the same ones onCreate reads, so a reload
            // shows what was saved.
            ContentValues values = new ContentValues();
            values.put("offcnumber", item.getOffcnumber());
            values.put("mobilenumber", item.getMobilenumber());
            values.put("homenumber", item.getHomenumber());
            values.put("emailid", item.getEmailid());
            values.put("middlename", item.getMiddlename());
            values.put("Cimagepath", item.getImagepath());
            values.put("firstname", item.getFirstname());
            values.put("lastname", item.getFamilyname());
            values.put("contactname", item.getContactname());
            // Reuses the handle cached in onCreate; if no row has this contactid, nothing changes,
            // but RESULT_OK is still returned.
            dbHelper.cachedDatabase.update("ContactHide", values, "contactid=" + id, null);
            setResult(RESULT_OK);
            finish();


        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558626);

        dbHelper = new VaultDatabase(activity);

        // If the extra is missing, id defaults to 0.
        id = getIntent().getIntExtra("id",0);

        // Assigning cachedDatabase here is what makes the later update in onClick possible.
        Cursor cursor = (dbHelper.cachedDatabase = dbHelper.getReadableDatabase())
                .rawQuery("SELECT * FROM ContactHide WHERE contactid='" + id + "'", null);
        Contact contact = new Contact();
        // With no matching row the Contact keeps null fields and the form shows blanks.
        if (cursor != null && cursor.moveToFirst()) {
            contact.setId(cursor.getInt(cursor.getColumnIndex("contactid")));
            contact.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
            contact.setOffcnumber(cursor.getString(cursor.getColumnIndex("offcnumber")));
            contact.setMobilenumber(cursor.getString(cursor.getColumnIndex("mobilenumber")));
            contact.setHomenumber(cursor.getString(cursor.getColumnIndex("homenumber")));
            contact.setEmailid(cursor.getString(cursor.getColumnIndex("emailid")));
            contact.setImagepath(cursor.getString(cursor.getColumnIndex("Cimagepath")));
            contact.setMiddlename(cursor.getString(cursor.getColumnIndex("middlename")));
            contact.setFirstname(cursor.getString(cursor.getColumnIndex("firstname")));
            contact.setFamilyname(cursor.getString(cursor.getColumnIndex("lastname")));
            cursor.close();
        }
        this.contact = contact;
        f_name = findViewById(2131362199);
        f_name = findViewById(2131362202);
        m_name = findViewById(2131362197);
        l_name = findViewById(2131362190);
        mobilnmbr = findViewById(2131362198);
        offnmbr = findViewById(2131362199);
        homenmbr = findViewById(2131362192);
        email = findViewById(2131362189);
        photo_image = findViewById(2131362327);
        btn_snd = findViewById(2131362056);
        f_name.setText(this.contact.getFirstname());
        m_name.setText(this.contact.getMiddlename());
        l_name.setText(this.contact.getFamilyname());
        mobilnmbr.setText(this.contact.getMobilenumber());
        offnmbr.setText(this.contact.getOffcnumber());
        homenmbr.setText(this.contact.getHomenumber());
        email.setText(this.contact.getEmailid());
        // The assignment seeds imagePath even when Glide is skipped for a null path.
        if ((imagePath = this.contact.getImagepath()) != null)
            Glide.with(activity).load(imagePath).into(photo_image);
        // Both views share the same listener and code 22; onClick tells them apart by view id.
        btn_snd.setOnClickListener(new SwitchClickListener(this, 22));
        photo_image.setOnClickListener(new SwitchClickListener(this, 22));


    }

}
