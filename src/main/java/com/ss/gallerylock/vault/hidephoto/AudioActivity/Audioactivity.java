/*
 * Shows the audio files already kept in the vault database and lets the user add, delete or move
 * them out. onCreate and onActivityResult both load dbHelper.getAudios() into audioList and the
 * shared AppConstants.selectedPhotos, then show either the list layout or the empty layout. Either
 * add button leads to AllSongsActivity with request code 259, and the list reloads when it
 * returns. A contextual action mode keeps selected ids in selectedSongs through toggleSelection.
 * Its delete and move-out actions each open a confirmation dialog handled by AudioConfirmListener
 * with mode 0 or 1.
 */
package com.ss.gallerylock.vault.hidephoto.AudioActivity;

import app.listeners.DialogDismissListener;
import app.listeners.ClickListener;

import app.gallery.ui.AudioItemListener;
import app.gallery.ui.AudioSelectionListener;
import app.gallery.ui.AudioAdapter;

import app.vault.AppConstants;
import app.vault.VaultDatabase;

import actions.AudioConfirmListener;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ss.gallerylock.vault.hidephoto.model.Audio;

import java.util.ArrayList;

import app.onboarding.SwitchClickListener;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

public class Audioactivity extends BaseActivity implements View.OnClickListener, ActionMode.Callback, AudioSelectionListener, AudioItemListener {
    /**
     * The request code onActivityResult checks to know the song picker has closed.
     */
    private static final int REQUEST_CODE_ALL_SONGS = 259;

    public FloatingActionButton addButton;
    public RecyclerView recyclerView;
    public AudioAdapter adapter;
    public VaultDatabase dbHelper;
    /**
     * The empty-state layout; relativelayout holds the list, and only one of the two is visible at
     * a time.
     */
    public LinearLayout linlay;
    public Button addButton2;
    public RelativeLayout relativelayout;
    public ArrayList audioList;
    public ActionMode actionMode;
    public final Audioactivity activity = this;
    /**
     * Selected audio ids, not adapter positions.
     */
    public ArrayList<Integer> selectedSongs = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558622);
        Toolbar toolbar = findViewById(2131363075);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(2131231164);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(2131363137);
        title.setText(getResources().getString(2131952142));
        dbHelper = new VaultDatabase(activity);
        addButton = findViewById(2131362225);
        addButton.setImageResource(2131231231);
        relativelayout = findViewById(2131362459);
        linlay = findViewById(2131362462);
        addButton2 = findViewById(2131361907);

        // onClick checks this same view id before opening the song picker.
        addButton.setOnClickListener(new SwitchClickListener(this,23));

        recyclerView = findViewById(2131362917);
        audioList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The loaded list is published in the static AppConstants.selectedPhotos as well as kept
        // here.
        audioList = AppConstants.selectedPhotos = dbHelper.getAudios();
        // Only null switches to the empty layout; an empty non-null list still shows the list
        // layout with no rows.
        if (audioList != null) {
            adapter = new AudioAdapter(activity, audioList, 0);
            recyclerView.setAdapter(adapter);
            linlay.setVisibility(View.GONE);
            relativelayout.setVisibility(View.VISIBLE);
        } else {
            relativelayout.setVisibility(View.GONE);
            linlay.setVisibility(View.VISIBLE);
        }

        // The second add button, in the empty layout, gets its own listener with code 11.
        addButton2.setOnClickListener(new ClickListener(this,11));
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == 2131362225) {
            // An open selection is ended and cleared first so it does not carry over after the
            // picker returns.
            if (actionMode != null) {
                actionMode.finish();
                selectedSongs = new ArrayList<>();
                adapter.clearSelection();
            }
            startActivityForResult(new Intent(activity, AllSongsActivity.class), REQUEST_CODE_ALL_SONGS);

        }


    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the resultCode, so backing out of the picker still refreshes the list.
        if (requestCode == REQUEST_CODE_ALL_SONGS) {
            AppConstants.selectedPhotos = new ArrayList<>();
            AppConstants.selectedPhotos = audioList = dbHelper.getAudios();
            if (audioList != null) {
                // A new adapter replaces the old one, so any selection state the old adapter held
                // is dropped.
                adapter = new AudioAdapter(activity, audioList, 0);
                recyclerView.setAdapter(adapter);
                linlay.setVisibility(View.GONE);
                relativelayout.setVisibility(View.VISIBLE);
            } else {
                relativelayout.setVisibility(View.GONE);
                linlay.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(2131689477, menu);
        // Returning true is what lets the action mode appear.
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        // Delete action: the dialog shows the selected count, and confirming goes to
        // AudioConfirmListener with mode 0.
        if (id == 2131362694) {
            final Dialog dialog = new Dialog(activity, 2132017495);
            dialog.setContentView(2131558578);
            LinearLayout no = (LinearLayout) dialog.findViewById(2131363120);
            LinearLayout yes = (LinearLayout) dialog.findViewById(2131363122);
            TextView title = (TextView) dialog.findViewById(2131363127);
            title.setText("This " + selectedSongs.size() + " (s) Audio will be delete and can not be Recovered.");
            no.setOnClickListener(new DialogDismissListener(dialog,8));
            yes.setOnClickListener(new AudioConfirmListener(this,dialog,0));
            dialog.show();
        } else if (id == 2131362696) {
            final Dialog dialog = new Dialog(activity, 2132017495);
            dialog.setContentView(2131558811);
            LinearLayout no = (LinearLayout) dialog.findViewById(2131363120);
            LinearLayout yes = (LinearLayout) dialog.findViewById(2131363122);
            TextView title = (TextView) dialog.findViewById(2131363127);
            title.setText("Are you sure you want to move " + selectedSongs.size() + " item (s) out of Gallery Lock?.");
            no.setOnClickListener(new DialogDismissListener(dialog, 9));
            yes.setOnClickListener(new AudioConfirmListener(this, dialog, 1));
            dialog.show();
        }
        // Returns false for every item, including the two handled above.
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        // Replaced rather than cleared, and the adapter's own selection is reset to match.
        selectedSongs = new ArrayList<>();
        adapter.clearSelection();

    }

    /**
     * Long press starts the action mode when none is active; plain taps change the selection only
     * while it is active.
     */
    public final void toggleSelection(int pos, boolean longPress) {
        if (longPress) {
            if (actionMode == null) {
                selectedSongs = new ArrayList<>();
                actionMode = startActionMode(activity);
            }
        }
        // Toggle 'selected' state
        final Audio video = (Audio) adapter.items.get(pos);
        if(video != null) {
            if (actionMode != null) {
                // Integer.valueOf forces remove(Object) rather than remove(int index); for
                // example, with [5, 9] selected, tapping 9 leaves [5] and the title "1 Selected".
                if (selectedSongs.contains(video.getId()))
                    selectedSongs.remove(Integer.valueOf(video.getId()));
                else
                    selectedSongs.add(video.getId());
                if (selectedSongs.size() > 0)
                    actionMode.setTitle(String.valueOf(selectedSongs
                            .size()) + " Selected"); // show selected item count on action mode.
                else {
                    // Removing the last id finishes the mode, which triggers onDestroyActionMode.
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
            // Goes back, then still falls through to the superclass handler.
            case android.R.id.home:
                // app icon in action bar clicked; go home
                super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
