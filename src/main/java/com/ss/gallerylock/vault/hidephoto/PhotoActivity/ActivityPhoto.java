/*
 * Runs the hidden-photo screen as three views in one layout: the album grid, the grid of one
 * album's photos, and a pager viewer. Which of these is visible is the screen's state, and Back
 * undoes it one level at a time. The open album's name is kept in the static
 * VaultFileManager.defaultFolderName, which loadPhotos reads to query VaultDatabase. Album taps
 * store their position in pendingCount before openFolder reads it, either at once or one second
 * later behind a progress dialog. Photos chosen in ImagePickerActivity are imported on resume
 * through its static selectedImages list.
 */
package com.ss.gallerylock.vault.hidephoto.PhotoActivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.core2.AppEventHandler;
import app.gallery.PhotoFileTask;
import app.gallery.PhotoMenuClickListener;
import app.gallery.PhotoPagerAdapter;
import app.gallery.ui.FolderAdapter;
import app.listeners.AdLoadCallback;
import app.listeners.DelayedActivityAction;
import app.listeners.DialogButtonListener;
import app.listeners.DialogDismissListener;
import app.listeners.FolderLongClickListener;
import app.listeners.InputDialogListener;
import app.listeners.ItemClickListener;
import app.listeners.MediaGridAdapter;
import app.listeners.SelectionActionModeCallback;
import app.onboarding.SwitchClickListener;
import app.vault.ConsentManager;
import app.vault.VaultDatabase;
import app.vault.VaultFileManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ss.gallerylock.vault.hidephoto.R;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Hidden photos: the album grid, the photos of the open album, and a full-screen pager over them.
 * The sister screen of ActivityVideo; the album list lives in "queAns" under albumImages.
 */
public class ActivityPhoto extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Self-reference handed to adapters, helpers and listener objects that need this activity.
     */
    public final ActivityPhoto activity = this;
    /**
     * The open album's photos, replaced on every loadPhotos call; the grid adapter and the
     * empty-view check both use it.
     */
    public ArrayList hiddenPhotos = new ArrayList();
    /**
     * Album names in grid order, so click positions and pendingCount index straight into this
     * list.
     */
    public ArrayList<String> folderNames;
    public ViewPager photoPager;
    /**
     * Viewer adapter, rebuilt each time a photo is opened.
     */
    public PhotoPagerAdapter folderStore;
    public VaultDatabase photoDatabase;
    public VaultFileManager vaultFileManager;
    public AppEventHandler settingsHelper;
    public MediaGridAdapter photoAdapter;
    public GridView photoGrid;
    public GridView folderGrid;
    /**
     * Non-null while a multi-select is in progress; photo taps then do not open the viewer.
     */
    public ActionMode actionMode;
    public boolean selectingMode = false;
    public int pickerIndex = 0;
    /**
     * Position of the album tapped last; openFolder reads it, possibly a second after the tap.
     */
    public int pendingCount = 0;
    public LinearLayout emptyLayout;
    public RelativeLayout actionOverlayLayout;
    public LinearLayout folderOverlayLayout;
    public LinearLayout bottomBar;
    public LinearLayout createFolderLayout;
    public Toolbar toolbar;
    public TextView titleText;
    public FloatingActionButton addButton;
    /**
     * When set, album taps in onItemClick take the delayed path with the progress dialog.
     */
    public InterstitialAd interstitialAd;
    public SpotsDialog progressDialog;

    /**
     * Loads the photos of VaultFileManager.defaultFolderName into the grid; with none it shows the
     * empty view.
     */
    public static void loadPhotos(ActivityPhoto act) {
        act.hiddenPhotos = act.photoDatabase.getPhotos(VaultFileManager.defaultFolderName);
        act.photoAdapter = new MediaGridAdapter(act, act.activity, act.hiddenPhotos);
        act.photoGrid.setAdapter(act.photoAdapter);
        // The empty view shows only for an album with no photos: 0 photos make it VISIBLE, 3 make
        // it GONE.
        act.emptyLayout.setVisibility(act.hiddenPhotos.size() > 0 ? View.GONE : View.VISIBLE);
    }

    public final void loadFolders() {
        // getAlbumImages may return null or an empty list; both cases are handled below.
        this.folderNames = AppEventHandler.getAlbumImages(this.activity);
        // Like the video albums, the list is never left empty.
        if (this.folderNames == null || this.folderNames.size() == 0) {
            // Seeding "Default" and reading the list back gives onCreate's folderNames.get(0) an
            // entry to read.
            AppEventHandler.addAlbumImage(this.activity, "Default");
            this.folderNames = AppEventHandler.getAlbumImages(this.activity);
        }
        folderGrid.setAdapter(new FolderAdapter(this.activity, this.folderNames, this.activity, 1));
    }

    /** Opens the album at pendingCount. */
    public final void openFolder() {
        // Switches from album level to album contents. The more item, which opens the name-input
        // dialog, is hidden while an album is open.
        folderGrid.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
        toolbar.getMenu().findItem(R.id.abl_more).setVisible(false);
        bottomBar.setVisibility(View.VISIBLE);
        // The name is stored statically before loadPhotos, which reads it back; pendingCount must
        // already hold a valid index into folderNames.
        VaultFileManager.defaultFolderName = folderNames.get(pendingCount);
        titleText.setText(VaultFileManager.defaultFolderName);
        loadPhotos(this);
    }

    /** Shows the photo at position full screen. */
    public final void viewPhoto(int position) {
        // A new adapter is built on every open, and setCurrentItem jumps to the tapped index; for
        // example, the third tile opens page 2.
        folderStore = new PhotoPagerAdapter(this);
        photoPager.setAdapter(folderStore);
        photoPager.setCurrentItem(position);
        // onBackPressed checks this overlay's visibility to decide whether to close the viewer
        // first.
        actionOverlayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo);
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar has its own title TextView, so the action bar's built-in title is turned
        // off.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        titleText = toolbar.findViewById(R.id.titleText);
        titleText.setText(R.string.btn_photo);
        photoGrid = findViewById(R.id.photoGrid);
        folderGrid = findViewById(R.id.folderGrid);
        photoPager = findViewById(R.id.photoPager);
        emptyLayout = findViewById(R.id.emptyView);
        actionOverlayLayout = findViewById(R.id.viewerLayout);
        folderOverlayLayout = findViewById(R.id.folderListLayout);
        bottomBar = findViewById(R.id.bottomBar);
        createFolderLayout = findViewById(R.id.unhideLayout);
        addButton = findViewById(R.id.action_b);
        addButton.setImageResource(R.drawable.add_icon);
        progressDialog = new SpotsDialog(this, getString(R.string.progress_pro), R.style.Custom);
        settingsHelper = new AppEventHandler(this.activity);
        photoDatabase = new VaultDatabase(this.activity);
        vaultFileManager = new VaultFileManager(this.activity);
        // loadFolders has to run before the next line: it fills folderNames and seeds "Default"
        // when the list is empty, so index 0 exists and becomes the current album.
        loadFolders();
        VaultFileManager.defaultFolderName = folderNames.get(0);
        photoGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        // Long-press multi-select on the photo grid is driven by SelectionActionModeCallback.
        photoGrid.setMultiChoiceModeListener(new SelectionActionModeCallback(this, 1));
        photoGrid.setOnItemClickListener(this);
        // Both grids share this activity's onItemClick, which tells them apart by the parent view.
        folderGrid.setOnItemClickListener(this);
        folderGrid.setOnItemLongClickListener(new FolderLongClickListener(this, 1));
        addButton.setOnClickListener(new SwitchClickListener(this, 26));
        findViewById(R.id.viewerDelete).setOnClickListener(this);
        findViewById(R.id.viewerMove).setOnClickListener(this);
        findViewById(R.id.hideLayout).setOnClickListener(new PhotoMenuClickListener(this, 0));
        createFolderLayout.setOnClickListener(new PhotoMenuClickListener(this, 1));
        findViewById(R.id.shareLayout).setOnClickListener(new PhotoMenuClickListener(this, 2));
        // An interstitial is requested only when consent allows ads and the remote-config flag
        // "inter_picker" is true; AdLoadCallback receives the result.
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && FirebaseRemoteConfig.getInstance().getBoolean("inter_picker")) {
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new AdLoadCallback(this, 7));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.action_b) {
            startActivity(new Intent(this.activity, ImagePickerActivity.class));
        } else if (id == R.id.viewerDelete) {
            Dialog dialog = new Dialog(this.activity, 2132017495);
            dialog.setContentView(2131558578);
            ((TextView) dialog.findViewById(2131363127)).setText("This photo will be delete and can not be Recovered.");
            dialog.findViewById(2131363120).setOnClickListener(new DialogDismissListener(dialog, 14));
            dialog.findViewById(2131363122).setOnClickListener(new DialogButtonListener(this, dialog, 6));
            dialog.show();
        } else if (id == R.id.viewerMove) {
            // The move targets are every album except the open one. For example, with albums
            // Default and Trips and Trips open, only Default is offered.
            ArrayList<String> others = new ArrayList<>();
            for (String name : folderNames) {
                if (!name.equals(VaultFileManager.defaultFolderName)) {
                    others.add(name);
                }
            }
            // With a single album there is nowhere to move to, so a toast replaces the dialog.
            if (others.isEmpty()) {
                Toast.makeText(this.activity, getString(2131952247), Toast.LENGTH_LONG).show();
                return;
            }
            Dialog dialog = new Dialog(this.activity);
            dialog.setContentView(2131558635);
            ListView list = dialog.findViewById(2131362443);
            dialog.show();
            list.setAdapter(new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, android.R.id.text1, others));
            // The tapped target album, the list and the dialog are all handed to
            // ItemClickListener.
            list.setOnItemClickListener(new ItemClickListener(this, list, dialog, 1));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == photoGrid) {
            // A photo tap opens the viewer only outside selection mode; during a selection the
            // action mode handles the tap.
            if (actionMode == null) {
                viewPhoto(position);
            }
            return;
        }
        // Stored before either path, because openFolder reads the index from here rather than
        // taking it as an argument.
        pendingCount = position;
        // With an interstitial loaded and more than two photos, the album opens behind the ad.
        if (interstitialAd != null && photoDatabase.getPhotos(folderNames.get(position)).size() > 2) {
            progressDialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedActivityAction(this, 5), 1000L);
        } else {
            openFolder();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level at a time: the viewer, then the open album, then the screen.
        if (actionOverlayLayout.getVisibility() == View.VISIBLE) {
            actionOverlayLayout.setVisibility(View.GONE);
            // The album is reloaded on leaving the viewer, so changes made there show up in the
            // grid.
            loadPhotos(this);
        } else if (folderGrid.getVisibility() == View.GONE) {
            titleText.setText(R.string.btn_photo);
            folderGrid.setVisibility(View.VISIBLE);
            // The album names are re-read because they may have changed while the album was open.
            loadFolders();
            toolbar.getMenu().findItem(R.id.abl_more).setVisible(true);
            photoGrid.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // toolbox_new supplies abl_more, which openFolder and onBackPressed show and hide.
        getMenuInflater().inflate(R.menu.toolbox_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar's up arrow behaves exactly like Back, one level at a time.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.abl_more) {
            Dialog dialog = new Dialog(this.activity);
            dialog.setContentView(R.layout.new_dialog_input);
            EditText input = dialog.findViewById(R.id.input);
            dialog.show();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog sized to its
            // content; the layout is set after show, once the window is in use.
            dialog.getWindow().setLayout(-1, -2);
            dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogDismissListener(dialog, 15));
            dialog.findViewById(R.id.dialog_ok).setOnClickListener(new InputDialogListener(this, input, dialog, 1));
        }
        // Returns true for every item, so menu selections never reach the superclass.
        return true;
    }

    @Override
    public void onResume() {
        // Photos picked in ImagePickerActivity come back through its static list.
        if (ImagePickerActivity.selectedImages.size() > 0) {
            // Checked on every return to this screen, including back from the picker; a non-empty
            // list starts PhotoFileTask before super.onResume runs.
            new PhotoFileTask(this, 2).execute(new String[0]);
        }
        super.onResume();
    }
}
