/*
 * Lists every audio file in the device media store so the user can pick some to move into the
 * vault. onCreate queries MediaStore into Audio objects and hands them to an AlbumAdapter whose
 * host is this activity. A long press starts a contextual action mode, and toggleSelection keeps
 * the chosen media ids in selectedIds and the count in the mode title. The move action asks for
 * confirmation and passes the choice to DialogButtonListener, and ending the mode clears every
 * selection. An interstitial ad is loaded only when consent allows ads and the "inter_picker"
 * remote flag is true.
 */
package com.ss.gallerylock.vault.hidephoto.AudioActivity;

import app.listeners.DialogButtonListener;

import app.listeners.DialogDismissListener;

import app.listeners.AdLoadCallback;

import app.gallery.ui.AlbumAdapter;

import app.vault.ConsentManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ss.gallerylock.vault.hidephoto.model.Audio;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

public class AllSongsActivity extends BaseActivity implements ActionMode.Callback {

    public AlbumAdapter adapter;
    public ArrayList<Audio> audioList;
    public RecyclerView recyclerView;
    public ActionMode actionMode;
    public final AllSongsActivity activity = this;
    /**
     * Holds media-store ids, not list positions.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public InterstitialAd interstitialAd;
    public SpotsDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558629);
        String loadingMessage = getString(2131952269);
        loadingDialog = new SpotsDialog(activity, loadingMessage, 2132017494);
        Toolbar toolbar = findViewById(2131363075);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because a TextView inside the toolbar shows it instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(2131231164);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(2131363137);
        title.setText(getResources().getString(2131952164));

        recyclerView = findViewById(2131362980);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        audioList = new ArrayList<>();


        // Only the four columns the Audio constructor needs are requested.
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION
        };

        // No selection or sort order, so every audio row comes back in the provider's default
        // order.
        Cursor cursor = getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
        );

        // An empty result leaves audioList empty, and the adapter shows no rows.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The column indexes are the same for every row; they are looked up inside the
                // loop anyway.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);

                // Retrieve the data for each audio file
                int id = cursor.getInt(idColumn);
                String name = cursor.getString(nameColumn);
                String path = cursor.getString(dataColumn);
                // MediaStore reports DURATION in milliseconds.
                int duration = cursor.getInt(durationColumn);

                // Add the audio file to the list
                Audio audioFile = new Audio(id, name, path, duration);
                audioList.add(audioFile);
            } while (cursor.moveToNext());
        }
        cursor.close();

        adapter = new AlbumAdapter(0);
        adapter.host = activity;
        // items is the same list object as audioList, so toggleSelection and onDestroyActionMode
        // work on the objects shown here.
        adapter.items = audioList;
        adapter.activity = activity;
        recyclerView.setAdapter(adapter);

        // Both conditions must hold; the load result goes to an AdLoadCallback built with code 5.
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && (FirebaseRemoteConfig.getInstance().getBoolean("inter_picker"))) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new AdLoadCallback(this,5));
        }

    }



    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(2131689478, menu);
        // Returning true is what lets the action mode appear.
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        // Move action: the dialog shows how many ids are selected, and the yes button goes to
        // DialogButtonListener with code 3; the method returns false for every item.
        if (id == 2131362695) {
            final Dialog dialog = new Dialog(activity, 2132017495);
            dialog.setContentView(2131558811);
            LinearLayout no = (LinearLayout) dialog.findViewById(2131363120);
            LinearLayout yes = (LinearLayout) dialog.findViewById(2131363122);
            TextView title = (TextView) dialog.findViewById(2131363127);
            title.setText("Are you sure you want to move " + selectedIds.size() + " item (s) in Gallery Lock?.");
            no.setOnClickListener(new DialogDismissListener(dialog,7));
            yes.setOnClickListener(new DialogButtonListener(this, dialog,3));
            dialog.show();
        }
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        // The list is replaced rather than cleared, so any code holding the old list keeps the old
        // ids.
        selectedIds = new ArrayList<>();
        // Clear the selected state of every song
        ArrayList items = adapter.items;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ((Audio) items.get(i)).setSelected(false);
            }
        }
        // Redraws every row so no item stays marked as selected.
        adapter.notifyDataSetChanged();

    }

    /**
     * A long press starts the action mode if none is active; a plain tap changes the selection
     * only while the mode is active.
     */
    public final void toggleSelection(int pos, boolean longclick) {
        if (longclick) {
            if (actionMode == null) {
                selectedIds = new ArrayList<>();
                actionMode = startActionMode(this);
            }
        }
        // Toggle 'selected' state
        Audio photo = (Audio) adapter.items.get(pos);
        if(photo != null) {
            if (actionMode != null) {
                // Integer.valueOf forces remove(Object) rather than remove(int index); for
                // example, with [12, 40] selected, tapping 40 leaves [12] and the title reads "1
                // Selected".
                if (selectedIds.contains(photo.getId()))
                    selectedIds.remove(Integer.valueOf(photo.getId()));
                else
                    selectedIds.add(photo.getId());
                if (selectedIds.size() > 0)
                    actionMode.setTitle(String.valueOf(selectedIds
                            .size()) + " Selected"); // show selected item count on action mode.
                else {
                    // Removing the last id finishes the mode, which runs onDestroyActionMode and
                    // resets all selection state.
                    actionMode.setTitle(String.valueOf(0)
                            + " Selected"); // if no item selected
                    actionMode.finish();    // Finish action mode
                }
            }
        }
    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Goes back, then still falls through to the superclass handler for the same item.
            case android.R.id.home:
                // app icon in action bar clicked; go home
                super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
