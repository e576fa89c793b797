/*
 * Lists documents the user can pick and move into the vault. onCreate sets up the toolbar and
 * vertical list, starts a MediaActionTask with code 3, and may request an interstitial ad.
 * addFileFromCursor turns one MediaStore cursor row into a MyCustomFile and appends it to
 * documentFiles. A tap on a row goes through toggleSelection, which keeps selectedIds and drives a
 * contextual ActionMode. The mode's add-to-folder item opens a confirm dialog whose yes button is
 * handled by DialogButtonListener. Ending the mode clears the selection flags on every adapter
 * item.
 */
package com.ss.gallerylock.vault.hidephoto.DocumentActivity;

import app.listeners.DialogButtonListener;
import app.listeners.DialogDismissListener;
import app.listeners.MediaActionTask;
import app.gallery.ui.AlbumAdapter;

import app.vault.VaultDatabase;
import app.vault.ConsentManager;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.MyCustomFile;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import androidx.appcompat.app.ActionBar;
import app.base.BaseActivity;
import app.listeners.AdLoadCallback;

public class Activity_Alldocuments extends BaseActivity implements ActionMode.Callback {
    public static final int DEFAULT_VALUE = 0;
    public ActionMode actionMode;
    public AlbumAdapter fileAdapter;
    /**
     * addFileFromCursor appends to this list and never checks for duplicates, so a row read twice
     * appears twice.
     */
    public final ArrayList<MyCustomFile> documentFiles = new ArrayList<>();
    public RecyclerView recyclerView;
    public SpotsDialog progressDialog;
    public InterstitialAd interstitialAd;
    public final Activity_Alldocuments activity = this;
    /**
     * Holds file ids, not adapter positions, so a selection stays tied to the same file. A fresh
     * list is made when a new action mode starts and again when it ends.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Reads only the cursor's current row, so the caller must position the cursor first. All six
     * columns must be in the query's projection.
     */
    public static void addFileFromCursor(Activity_Alldocuments context, Cursor cursor) {
        MyCustomFile file;
        String displayName;
        String mimeType;
        String fileExtension;

        String filePath;
        int fileId;
        int fileIdColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
        // The MIME_TYPE column is read into mimeType and then passed to MimeTypeMap, so the
        // extension lookup depends on what that column holds.
        int mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
        int filePathColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
        int fileSizeColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
        int fileTitleColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE);

        int displayNameColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
        fileId = cursor.getInt(fileIdColumnIndex);
        String fileSize = cursor.getString(fileSizeColumnIndex);
        displayName = cursor.getString(displayNameColumnIndex);
        String fileTitle = cursor.getString(fileTitleColumnIndex);
        filePath = cursor.getString(filePathColumnIndex);
        mimeType = cursor.getString(mimeTypeColumnIndex);
        fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (fileExtension == null) {
            // Fall back to the extension in the file path when the MIME type is unknown
            int lastDot = filePath.lastIndexOf('.');
            // A dot at index 0 is not taken as an extension. For example, "/docs/report.pdf" gives
            // "pdf", while a path with no dot gets the fixed fallback string. filePath must be
            // non-null here, because lastIndexOf is called on it.
            if (lastDot > 0)
                fileExtension = filePath.substring(lastDot + 1);
            else
                fileExtension = "%20";
            // The MIME type is looked up again from the extension and can still be null when the
            // platform does not know that extension.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }

        // The stored display name is the last segment of the DATA path, e.g. "/storage/docs/a.pdf"
        // gives "a.pdf". The DISPLAY_NAME column is not used for it.
        File file2 = new File(filePath);

        file = new MyCustomFile();
        file.setFileId(fileId);
        file.setFilePath(filePath);
        file.setFileSize(fileSize);
        file.setFileTitle(fileTitle);
        file.setFileDisplayName(file2.getName());
        file.setMimeType(mimeType);
        file.setFileExtension(fileExtension);
        // This constructor-built instance is the one added to the list. Its arguments must keep
        // this order: id, size, name, title, path, MIME type, extension.
        MyCustomFile customFile =  new MyCustomFile(fileId,fileSize,file2.getName(),fileTitle,filePath,mimeType,fileExtension);
        context.documentFiles.add(customFile);
        Log.d("title",""+fileId);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558621);

        progressDialog = new SpotsDialog(this, this.getString(2131952269), 2132017494);

        new VaultDatabase(activity);
        recyclerView = findViewById(R.id.rv_picker);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(2131231164);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.tv_title);
        title.setText(getResources().getString(2131952165));

        new MediaActionTask(this, 3).execute();

        // An interstitial is requested only when consent allows ads and the remote config flag
        // "inter_picker" is true. The load result goes to AdLoadCallback with code 6.
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && FirebaseRemoteConfig.getInstance().getBoolean("inter_picker")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                    , adRequest, new AdLoadCallback(this,6));
        }

    }



    /**
     * Passing b = true starts the action mode if none is active. Passing b = false only toggles
     * when a mode already exists. position indexes fileAdapter.items. Example: tapping ids 7 then
     * 9 shows "2 Selected", and tapping 7 again shows "1 Selected". Deselecting the last id
     * finishes the mode, which calls onDestroyActionMode.
     */
    public final void toggleSelection(int position, boolean b) {
        if (b && actionMode == null) {
            selectedIds = new ArrayList<>();
            actionMode = startActionMode(Activity_Alldocuments.this);
        }
        MyCustomFile file = (MyCustomFile) fileAdapter.items.get(position);
        if (file != null) {
            if(actionMode!=null) {
                if (selectedIds.contains(file.getFileId())) {
                    // The cast to Integer makes remove drop the id by value rather than treat it
                    // as a list index.
                    selectedIds.remove((Integer) file.getFileId());
                } else {
                    selectedIds.add(file.getFileId());
                }
                if (selectedIds.size() > 0)
                    actionMode.setTitle(String.valueOf(selectedIds.size()) + " Selected");
                else {
                    actionMode.setTitle("0 Selected");
                    actionMode.finish();
                }
            }

        }
    }

    /**
     * actionMode is not set here. It comes from the return value of startActionMode in
     * toggleSelection.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mActionMode, Menu menu) {
        MenuInflater inflater = mActionMode.getMenuInflater();
        inflater.inflate(2131689478, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuitem) {
        int itemId = menuitem.getItemId();
        // The confirm text takes its count from selectedIds at the moment the item is tapped.
        if (itemId == R.id.action_addtofolder) {
            final Dialog dialog1 = new Dialog(activity, 2132017495);
            dialog1.setContentView(2131558811);
            LinearLayout no = dialog1.findViewById(R.id.ll_no);
            LinearLayout yes = dialog1.findViewById(R.id.ll_yes);
            TextView textView = dialog1.findViewById(R.id.tv_message);
            textView.setText("Are you sure you want to move " + selectedIds.size() + " item (s) in Gallery Lock?.");
            no.setOnClickListener(new DialogDismissListener(dialog1, 11));
            yes.setOnClickListener(new DialogButtonListener(this, dialog1, 5));
            dialog1.show();
        }
        return false;
    }

    /**
     * Runs on any exit from the mode, including the finish at zero selections. fileAdapter must
     * already be set, because it is dereferenced without a check.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        selectedIds = new ArrayList<>();
        AlbumAdapter adapter = fileAdapter;
        ArrayList<MyCustomFile> arrayList = adapter.items;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                MyCustomFile file = arrayList.get(i);
                file.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
