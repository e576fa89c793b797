/*
 * Shows the image passed as the pictureUri extra in a free-form crop view, loaded through Glide,
 * with a toolbar back arrow. The confirm button's ClickListener receives this activity and handles
 * what happens next.
 */
package com.ss.gallerylock.vault.hidephoto.ActivityContact;

import app.listeners.ClickListener;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.ss.gallerylock.vault.hidephoto.R;
import com.isseiaoki.simplecropview.CropImageView;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

public class CropAcitivity1 extends BaseActivity implements View.OnClickListener {

    public CropImageView cropView;
    public ImageView confirmButton;



    /**
     * Only reads the view id and acts on no view, since the confirm button has a separate
     * listener.
     */
    public void onClick(View v) {
        v.getId();

    }

    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled, by going back. Other items return false, so they
        // are not consumed here.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.txt_title)).setText("Crop");
        confirmButton = findViewById(R.id.txt_current_lock);
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        // FREE mode lets the crop frame take any aspect ratio.
        cropView.setCropMode(CropImageView.CropMode.FREE);
        Bundle bundle = getIntent().getExtras();
        Uri pictureUri = Uri.parse(bundle.getString("pictureUri"));
        if (pictureUri != null) {
            // Glide loads the picture asynchronously into the crop view after onCreate returns.
            Glide.with(this)
                    .load(pictureUri)
                    .into(cropView);
        }


        confirmButton.setOnClickListener(new ClickListener(this, 10));

    }
}
