/*
 * Shows the vault's hidden videos on two levels: a grid of video albums and, inside one album, a
 * grid of the videos stored under it. onCreate reads the hideVideo table to collect the folder
 * names already in use, seeds the album list from them once, sets the static
 * VaultFileManager.defaultFolderName to the first album and fills the album grid through
 * loadFolders. loadVideos then fills the video grid for whatever album defaultFolderName names, so
 * that field must be set before it is called. Videos picked in VideoPickerActivity reach this
 * screen through that class's static selectedVideos list, which onResume checks before starting a
 * MediaActionTask.
 */
package com.ss.gallerylock.vault.hidephoto.VideoActivity;

import app.listeners.AdLoadCallback;
import app.listeners.DialogDismissListener;
import app.listeners.InputDialogListener;
import app.listeners.FolderLongClickListener;
import app.listeners.MediaActionTask;
import app.listeners.MediaGridAdapter;
import app.listeners.SelectionActionModeCallback;
import app.listeners.VideoFolderClickListener;
import app.listeners.VideoActionListener;

import app.gallery.ui.FolderAdapter;

import app.vault.ConsentManager;
import app.vault.VaultDatabase;
import app.vault.VaultFileManager;

import app.core2.AppEventHandler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

public class ActivityVideo extends BaseActivity {
    /**
     * Static, so it keeps the last album loaded by loadVideos across instances; each loadVideos
     * call replaces it.
     */
    public static ArrayList hiddenVideos = new ArrayList();
    /**
     * Self reference handed to adapters and helpers; it is the same object as this.
     */
    public final ActivityVideo activity;
    public ActionMode actionMode;
    public GridView folderGrid;
    public ArrayList<String> folderNames;
    public InterstitialAd interstitialAd;
    public LinearLayout emptyView;
    public FloatingActionButton fabPrimary;
    public FloatingActionButton fabSecondary;
    public LinearLayout folderLayout;
    public LinearLayout folderListLayout;
    public RelativeLayout emptyPanel;
    public RelativeLayout folderPanel;
    public LinearLayout hideLayout;
    public AppEventHandler preferenceHelper;
    public final ArrayList pendingItems;
    public int pendingCount;
    public LinearLayout shareLayout;
    public SpotsDialog progressDialog;
    /**
     * Set to zero in the constructor and again after every onResume.
     */
    public int pickCount;
    public LinearLayout unhideLayout;
    public MediaGridAdapter videoAdapter;
    public final ArrayList videoItems;
    public GridView videoGrid;
    public Toolbar toolbar;
    public TextView titleText;
    /**
     * Album names as returned by AppEventHandler.getAlbumVideos; its first entry becomes the
     * default folder in onCreate and again when Back leaves an album.
     */
    public ArrayList currentFolders = new ArrayList();
    /**
     * Folder names found in the hideVideo table, deduplicated in onCreate and used to seed the
     * album list on first run.
     */
    public final ArrayList folderNameList = new ArrayList();
    public boolean multiSelect = false;
    public VaultDatabase database;
    public VaultFileManager mediaStorage;

    public ActivityVideo() {
        this.activity = this;
        this.pickCount = 0;
        this.pendingCount = 0;
        this.pendingItems = new ArrayList();
        this.videoItems = new ArrayList();
    }

    /**
     * Static helper that takes the activity as a parameter. It reads the videos of the album named
     * by VaultFileManager.defaultFolderName into hiddenVideos and binds a new MediaGridAdapter to
     * the video grid. A null or empty result shows only the empty view and returns before any
     * adapter is built.
     */
    public static void loadVideos(ActivityVideo act) {
        hiddenVideos = act.database.getVideos(VaultFileManager.defaultFolderName);
        act.videoItems.clear();
        if (hiddenVideos == null || hiddenVideos.size() <= 0) {
            act.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        MediaGridAdapter mediaGridAdapter = new MediaGridAdapter(act, act.activity, hiddenVideos);
        act.videoAdapter = mediaGridAdapter;
        act.videoGrid.setAdapter(mediaGridAdapter);
        act.emptyView.setVisibility(View.GONE);
    }

    /**
     * Fills the album grid from the stored album list. When no album is stored yet, "Default" is
     * saved through addAlbumVideo and also added locally, so the grid shows at least that album.
     * The adapter is built with mode 2 and gets the activity as both context and listener.
     */
    public final void loadFolders() {
        this.folderNames = new ArrayList<>();
        final ActivityVideo activ = this.activity;
        this.folderNames = AppEventHandler.getAlbumVideos(activ);
        if (this.folderNames.size() == 0) {
            AppEventHandler.addAlbumVideo(activ, "Default");
            this.folderNames.add("Default");
        }
        if (this.folderNames != null && this.folderNames.size() > 0) {
            FolderAdapter videoFolderAdapter = new FolderAdapter(activ, this.folderNames, activ, 2);
            folderGrid.setAdapter(videoFolderAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        if (folderListLayout.getVisibility() == View.VISIBLE) {
            folderListLayout.setVisibility(View.GONE);
            folderPanel.setVisibility(View.VISIBLE);
        } else if (folderGrid.getVisibility() == View.GONE) {
            titleText.setText(getResources().getString(R.string.btn_video));
            folderGrid.setVisibility(View.VISIBLE);
            // The album grid is rebuilt from the stored album list before it is shown again.
            loadFolders();
            toolbar.getMenu().findItem(R.id.abl_more).setVisible(true);
            videoGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            // currentFolders was read in onCreate, so this points back to the first album as known
            // at that time.
            VaultFileManager.defaultFolderName = (String) currentFolders.get(0);
            folderPanel.setVisibility(View.GONE);
        } else {
            toolbar.getMenu().findItem(R.id.abl_more).setVisible(true);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = (TextView) this.toolbar.findViewById(R.id.titleText);
        this.titleText = textView;
        textView.setText(getResources().getString(R.string.btn_video));
        videoGrid = findViewById(R.id.videoGrid);
        folderGrid = findViewById(R.id.folderGrid);
        fabPrimary = findViewById(R.id.action_a);
        fabSecondary = findViewById(R.id.action_b);
        fabPrimary.setImageResource((int) R.drawable.add_icon);
        fabSecondary.setImageResource((int) R.drawable.add_icon);
        folderPanel = (RelativeLayout) findViewById(R.id.folderListPanel);
        emptyPanel = (RelativeLayout) findViewById(R.id.done);
        folderListLayout = (LinearLayout) findViewById(R.id.folderListLayout);
        shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
        hideLayout = (LinearLayout) findViewById(R.id.hideLayout);
        folderLayout = (LinearLayout) findViewById(R.id.folderLayout);
        unhideLayout = (LinearLayout) findViewById(R.id.unhideLayout);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        this.preferenceHelper = new AppEventHandler(this.activity);
        this.database = new VaultDatabase(this.activity);
        this.mediaStorage = new VaultFileManager(this.activity);
        this.emptyPanel.setVisibility(View.GONE);
        videoGrid.setChoiceMode(3);
        // The listener is cleared here and replaced with SelectionActionModeCallback further down,
        // after the folders are set up.
        videoGrid.setMultiChoiceModeListener(null);
        videoGrid.setTextFilterEnabled(true);
        new SpotsDialog(this, getString(R.string.loading), R.style.Custom);
        this.progressDialog = new SpotsDialog(this, getString(R.string.progress_pro), R.style.Custom);
        ArrayList newVideo = null;
        ArrayList videoList = new ArrayList();
        // Reads every hidden-video row, newest id4 first, only to learn which folder names are in
        // use. newVideo stays null when the table is empty or the query throws, which leaves
        // folderNameList empty.
        SQLiteDatabase readableDatabase = this.database.getReadableDatabase();
        try {
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM hideVideo ORDER BY id4 DESC", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    HidePhotoModel model = new HidePhotoModel();
                    model.setId(cursor.getString(cursor.getColumnIndex("id4")));
                    model.setFolderName(cursor.getString(cursor.getColumnIndex("videofolderName")));
                    model.setImg(cursor.getString(cursor.getColumnIndex("VideoImage")));
                    model.setImgPath(cursor.getString(cursor.getColumnIndex("VideoimagePath")));
                    videoList.add(model);
                    cursor.moveToNext();
                }
                cursor.close();
                newVideo = videoList;
            } else {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        if (newVideo != null) {
            for (int i = 0; i < newVideo.size(); i++) {
                Log.d("listvideo", "" + ((HidePhotoModel) newVideo.get(i)).getImg());
                Log.d("listvideo", "" + ((HidePhotoModel) newVideo.get(i)).getImgPath());
                this.folderNameList.add(((HidePhotoModel) newVideo.get(i)).getFolderName());
            }
        }
        // The LinkedHashSet drops repeats but keeps first-seen order. Rows in folders [A, B, A]
        // leave [A, B], with the folder of the newest video first.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.addAll(this.folderNameList);
        this.folderNameList.clear();
        this.folderNameList.addAll(linkedHashSet);
        if (this.folderNameList.size() > 0) {
            for (int i2 = 0; i2 < this.folderNameList.size(); i2++) {
                Log.d("videofoldername", "" + ((String) this.folderNameList.get(i2)));
            }
        }
        // One-time seeding keyed on the preference appFirstTimeforvideo. While it reads "0", it is
        // set to "1", and "Default" (if absent) plus every folder found in the table are
        // registered as albums. Later launches skip this block.
        String appFirstTime = ((SharedPreferences) this.preferenceHelper.getDelegate()).getString("appFirstTimeforvideo", "0");
        if (appFirstTime.equals("0")) {
            this.preferenceHelper.putString("appFirstTimeforvideo", "1");
            if (!this.folderNameList.contains("Default")) {
                AppEventHandler.addAlbumVideo(getApplicationContext(), "Default");
            }
            for (int f = 0; f < this.folderNameList.size(); f++) {
                AppEventHandler.addAlbumVideo(getApplicationContext(), (String) this.folderNameList.get(f));
            }
        }
        // The album list is read after the seeding above, so its first entry, which becomes the
        // folder loadVideos uses, already includes the albums just registered.
        this.currentFolders = AppEventHandler.getAlbumVideos(this.activity);
        VaultFileManager.defaultFolderName = (String) this.currentFolders.get(0);
        loadFolders();
        // Each VideoActionListener gets the activity and a mode number that tells the five
        // clickable views apart. The two grids share VideoFolderClickListener with modes 0 and 1.
        folderLayout.setOnClickListener(new VideoActionListener(this, 0));
        videoGrid.setOnItemClickListener(new VideoFolderClickListener(this, 0));
        videoGrid.setMultiChoiceModeListener(new SelectionActionModeCallback(this, 0));
        folderGrid.setOnItemClickListener(new VideoFolderClickListener(this, 1));
        folderGrid.setOnItemLongClickListener(new FolderLongClickListener(this, 0));
        fabSecondary.setOnClickListener(new VideoActionListener(this, 1));
        hideLayout.setOnClickListener(new VideoActionListener(this, 2));
        unhideLayout.setOnClickListener(new VideoActionListener(this, 3));
        shareLayout.setOnClickListener(new VideoActionListener(this, 4));
        // An interstitial is requested only when consent allows ads and the remote config flag
        // inter_picker is true; AdLoadCallback mode 0 receives the result.
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && FirebaseRemoteConfig.getInstance().getBoolean("inter_picker")) {
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new AdLoadCallback(this, 0));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbox_new, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        Bitmap thumbnail = VaultFileManager.videoThumbnail;
        // Every file in the share directory is deleted when this screen is destroyed, so copies
        // placed there do not outlive it.
        File shareDirectory = new File(VaultFileManager.shareDir);
        if (shareDirectory.exists()) {
            for (File file : shareDirectory.listFiles()) {
                file.delete();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The first branch sends this item to onBackPressed, so it follows the same three-level
        // back steps. The abl_more item opens an input dialog whose OK button is handled by
        // InputDialogListener and whose cancel button only dismisses it.
        int id = menuItem.getItemId();
        if (id == 16908332) {
            onBackPressed();
        } else if (id == R.id.abl_more) {
            final Dialog dialog = new Dialog(this.activity);
            dialog.setContentView(R.layout.new_dialog_input);
            EditText edt = (EditText) dialog.findViewById(R.id.input);
            LinearLayout dialogCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
            LinearLayout dialogOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
            dialog.show();
            dialog.getWindow().setLayout(-1, -2);
            dialogCancel.setOnClickListener(new DialogDismissListener(dialog, 0));
            dialogOk.setOnClickListener(new InputDialogListener(this, edt, dialog, 0));
        }
        return true;
    }

    @Override
    public void onResume() {
        // VideoPickerActivity leaves its choices in its static selectedVideos list. When that list
        // is non-empty on return, a MediaActionTask in mode 2 is started to process them.
        if (VideoPickerActivity.selectedVideos.size() > 0) {
            MediaActionTask fileLoadTask = new MediaActionTask(this, 2);
            fileLoadTask.execute(new String[0]);
        }
        super.onResume();
        this.pickCount = 0;
    }

}
