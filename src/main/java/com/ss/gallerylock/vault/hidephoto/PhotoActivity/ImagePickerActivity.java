/*
 * Queries MediaStore for external images, newest added first, keeps those whose file still exists,
 * and shows them in a grid for picking. The selection lives in the static selectedImages, which
 * outlives this activity so ActivityPhoto can read it on resume. Back and the up arrow both clear
 * it, so a cancelled pick imports nothing. The done button is handled by ClickListener, and an
 * interstitial may be loaded under the same consent and remote-config checks as the photo screen.
 */
package com.ss.gallerylock.vault.hidephoto.PhotoActivity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.listeners.AdLoadCallback;
import app.listeners.ClickListener;
import app.listeners.VideoDetailsAdapter;
import app.vault.ConsentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.VideoDetails;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images, newest first, to tick the ones to hide. The paths are handed back to
 * ActivityPhoto through the static selectedImages, which Back clears.
 */
public class ImagePickerActivity extends BaseActivity {
    /**
     * Static and final, so one list serves the whole process; it is cleared, never replaced.
     */
    public static final ArrayList selectedImages = new ArrayList();
    public final ImagePickerActivity activity = this;
    /**
     * Every image row that passed the file check, in query order.
     */
    public final ArrayList images = new ArrayList();
    public InterstitialAd interstitialAd;
    public SpotsDialog progressDialog;
    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vid_picker);
        progressDialog = new SpotsDialog(this, getString(R.string.progress_pro), R.style.Custom);
        adContainer = findViewById(R.id.adLayout);
        // The ad container starts hidden, and nothing in this class shows it.
        adContainer.setVisibility(View.GONE);
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && FirebaseRemoteConfig.getInstance().getBoolean("inter_picker")) {
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new AdLoadCallback(this, 8));
        }
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.titleText)).setText(R.string.msg_select_photos);
        // The layout is shared with a video picker: its folder grid is hidden and its videoGrid
        // holds the images.
        findViewById(R.id.folderGrid).setVisibility(View.GONE);
        GridView imageGrid = findViewById(R.id.videoGrid);
        imageGrid.setVisibility(View.VISIBLE);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 2 is DATA, the file path, because the projection lists _ID, DISPLAY_NAME
                // and DATA in that order.
                String path = cursor.getString(2);
                // Rows whose path is null or whose file is gone are skipped, for example a
                // MediaStore entry left behind for a deleted file.
                if (path != null && new File(path).exists()) {
                    images.add(new VideoDetails(cursor.getLong(0), cursor.getString(1), path, false, 0));
                }
            }
            // The cursor is closed only when the query returned one; a null cursor leaves the grid
            // empty.
            cursor.close();
        }
        imageGrid.setAdapter(new VideoDetailsAdapter(this, getApplicationContext(), images));
        findViewById(R.id.doneButton).setOnClickListener(new ClickListener(this, 14));
    }

    @Override
    public void onBackPressed() {
        // Clearing before leaving means ActivityPhoto.onResume finds an empty list and imports
        // nothing.
        selectedImages.clear();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow clears the list just as Back does, then finishes directly.
            selectedImages.clear();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
