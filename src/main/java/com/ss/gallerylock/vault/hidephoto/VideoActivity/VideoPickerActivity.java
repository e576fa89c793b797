/*
 * Lets the user browse the device's video folders from MediaStore and pick videos to hide.
 * onCreate scans the external video store once, builds one VideoViewInfo per folder with its video
 * count and a sample path, and binds them to the folder grid. Taps on a folder go to
 * MultiItemClickListener and the done button goes to ClickListener. Picked videos collect in the
 * static selectedVideos list, which ActivityVideo reads on resume. Leaving from the folder grid
 * clears that list, while Back or Up from the video grid only returns to the folders.
 */
package com.ss.gallerylock.vault.hidephoto.VideoActivity;

import app.listeners.AdLoadCallback;
import app.listeners.AdListenerForwarder;
import app.listeners.ClickListener;
import app.listeners.FinishOnClickListener;
import app.listeners.MultiItemClickListener;
import app.listeners.NativeAdLoadedListener;
import app.listeners.VideoListAdapter;

import app.vault.ConsentManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.VideoViewInfo;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

public class VideoPickerActivity extends BaseActivity {
    public final VideoPickerActivity activity;
    public ArrayList folderList;
    public GridView folderGrid;
    public Button doneButton;
    /**
     * Static and final, so it outlives this activity and can be read by ActivityVideo.onResume. It
     * is cleared whenever the user exits the picker from the folder grid.
     */
    public static final ArrayList selectedVideos = new ArrayList();
    public InterstitialAd interstitialAd;
    public SpotsDialog progressDialog;
    public LinearLayout adLayout;
    public Toolbar toolbar;
    public GridView videoGrid;
    /**
     * The folder adapter is given this same list object, which is why onCreate clears and refills
     * it in place.
     */
    public ArrayList videoViewInfos = new ArrayList();
    public ArrayList videoList;

    public final String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA};

    public final String[] projection = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE
    };

    public final String[] projection2 = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};

    public VideoPickerActivity() {
        this.activity = this;
    }

    @Override
    public void onBackPressed() {
        if (folderGrid.getVisibility() == View.GONE) {
            folderGrid.setVisibility(View.VISIBLE);
            videoGrid.setVisibility(View.GONE);
            return;
        }
        selectedVideos.clear();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vid_picker);
        String loadingText = getString(R.string.progress_pro);
        progressDialog = new SpotsDialog(this, loadingText, R.style.Custom);
        adLayout = findViewById(R.id.adLayout);

        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && FirebaseRemoteConfig.getInstance().getBoolean("inter_picker")) {
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                    new AdLoadCallback(this, 1));
        }

        videoGrid = findViewById(R.id.videoGrid);
        folderGrid = findViewById(R.id.folderGrid);
        toolbar = findViewById(R.id.toolBar);
        doneButton = findViewById(R.id.doneButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.titleText)).setText(getText(R.string.msg_select_videos));
        // The thread's priority is lowered for the scan, and the saved value is restored after the
        // labelled block, including when an interrupt breaks out of it.
        int previousPriority = Process.getThreadPriority(Process.myTid());
        Process.setThreadPriority(10);
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        Uri internal_or_external_uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // Rows come sorted by date_added ascending, and the loop below walks them from last to
        // first, so folders are listed newest first.
        Cursor cur = contentResolver.query(internal_or_external_uri, projection2, null, null, "date_added");

        String err_msg = "";
        // An interrupt skips the rest of the scan, including closing the cursor and filling the grid
        folderScan:
        {
            // Without a cursor there is nothing to show, so a dialog that cannot be cancelled
            // offers only an OK button bound to FinishOnClickListener mode 0.
            if (cur == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                err_msg = getResources().getString(R.string.error_no_gallery);

                builder.setMessage(err_msg);
                FinishOnClickListener okListener = new FinishOnClickListener(this, 0);
                builder.setPositiveButton("Ok", okListener);
                builder.setCancelable(false); //NOT CANCELABLE
                builder.create().show();
            } else {
                int total_count = cur.getCount();
                ArrayList alVisitedAlbumNames = new ArrayList(total_count);

                HashSet<Long> folderIDSet = new HashSet<Long>();

                // Each bucket id is taken once, at its newest video, and only when that video's
                // file exists and the folder has a name. For example, rows oldest to newest
                // (Camera a), (Chat b), (Camera c) give Camera with path c, then Chat; row a is
                // skipped because Camera is already in the set.
                if (cur.moveToLast()) {
                    do {
                        if (Thread.interrupted()) {
                            break folderScan;
                        }

                        long folderID = cur.getLong(cur.getColumnIndex(projection2[0]));
                        String folderName = cur.getString(cur.getColumnIndex(projection2[1]));
                        String folderData = cur.getString(cur.getColumnIndex(projection2[2]));
                        if (!folderIDSet.contains(folderID) && new File(folderData).exists()) {
                            if (folderName != null) {
                                // A second query counts the folder's videos by display name rather
                                // than by bucket id. That count is stored as a string in the
                                // VideoViewInfo together with the name and the sample path.
                                Cursor cur1 = getContentResolver().query(internal_or_external_uri, projection2, "bucket_display_name =?", new String[]{folderName}, "date_added");
                                String count = String.valueOf(cur1.getCount());
                                String display_name = folderName;
                                String data = folderData;
                                VideoViewInfo photosFolder = new VideoViewInfo(count, display_name, data);
                                alVisitedAlbumNames.add(photosFolder); //ADD album FOLDER TO THE FOLDER LIST.
                                folderIDSet.add(folderID);
                                cur1.close();
                            }

                        }
                    } while (cur.moveToPrevious());
                }
                cur.close();

                if (videoViewInfos == null) {
                    videoViewInfos = new ArrayList();
                }
                videoViewInfos.clear();
                videoViewInfos.addAll(alVisitedAlbumNames);

                // The adapter's fields are set directly instead of through a constructor.
                VideoListAdapter folders = new VideoListAdapter();
                folders.videos = videoViewInfos;
                folders.activity = activity;
                folderGrid.setAdapter(folders);
                // An empty result shows a dialog that cannot be cancelled, whose OK button goes to
                // FinishOnClickListener mode 1.
                if (videoViewInfos.size() == 0) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                    String no_photos_found = getResources().getString(R.string.no_videos_found);
                    builder2.setMessage(no_photos_found);
                    FinishOnClickListener okListener2 = new FinishOnClickListener(this, 1);
                    builder2.setPositiveButton("Ok", okListener2);
                    builder2.setCancelable(false);
                    builder2.create().show();
                }
                // A native ad is requested only when there are at least two folders, consent
                // allows ads and the native_picker flag is on; otherwise the ad area is hidden.
                if (videoViewInfos.size() > 1) {
                    if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && FirebaseRemoteConfig.getInstance().getBoolean("native_picker")) {
                        AdLoader adLoader = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID").forNativeAd(new NativeAdLoadedListener(this)).withAdListener(new AdListenerForwarder(this, 0)).build();
                        adLoader.loadAd(new AdRequest.Builder().build());
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            }
        }

        Process.setThreadPriority(previousPriority);
        // These listeners are attached even when the scan was interrupted or no cursor was
        // returned.
        folderGrid.setOnItemClickListener(new MultiItemClickListener(this, 0));
        doneButton.setOnClickListener(new ClickListener(this, 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbox, menu);
        // The shared toolbox menu is inflated, but its select and done items are hidden on this
        // screen.
        menu.findItem(R.id.select).setVisible(false);
        menu.findItem(R.id.done).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (folderGrid.getVisibility() == View.GONE) {
            folderGrid.setVisibility(View.VISIBLE);
            videoGrid.setVisibility(View.GONE);
            return true;
        }
        selectedVideos.clear();
        finish();
        return true;
    }

}
