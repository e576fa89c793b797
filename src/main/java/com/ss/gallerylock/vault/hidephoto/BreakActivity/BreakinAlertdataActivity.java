/*
 * Lists the intruder records returned by VaultDatabase.getIntruders in a vertical RecyclerView, or
 * shows an empty view when there are none. Everything is set up once in onCreate. Swiping rows is
 * handled by an AlertSwipeCallback attached to the list, and header clicks go to a ClickListener.
 */
package com.ss.gallerylock.vault.hidephoto.BreakActivity;

import app.gallery.ui.AlbumAdapter;

import alert.AlertSwipeCallback;

import app.listeners.ClickListener;

import app.vault.VaultDatabase;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.gallerylock.vault.hidephoto.R;

import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

public class BreakinAlertdataActivity extends BaseActivity {
    public final BreakinAlertdataActivity activity = this;
    public AlbumAdapter alertAdapter;
    public VaultDatabase alertLoader;
    /**
     * Filled from getIntruders in onCreate and assigned as the adapter's items, so the activity
     * and the adapter hold the same list reference.
     */
    public ArrayList alerts;
    public LinearLayout emptyLayout;
    public TextView listHeader;
    public RecyclerView recyclerView;

    public BreakinAlertdataActivity() {
        new Paint();
        this.alerts = new ArrayList();
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_alertdata);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator((int) R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.btn_intruders));
        // activity is this same instance, so the database and the adapter below both receive this
        // activity.
        this.alertLoader = new VaultDatabase(this.activity);
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.relative_layout_r);
        TextView headerView = (TextView) findViewById(R.id.txtsaveNoalert);
        this.listHeader = headerView;
        this.alerts = this.alertLoader.getIntruders();
        RecyclerView alertList = (RecyclerView) findViewById(R.id.recyclerView_alert);
        this.recyclerView = alertList;
        LinearLayout emptyView = (LinearLayout) findViewById(R.id.empty_view);
        this.emptyLayout = emptyView;
        // Vertical orientation, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // With at least one record, the header and list are shown and the empty view is hidden.
        // Otherwise the reverse happens, no adapter is created and alertAdapter stays null.
        if (this.alerts.size() > 0) {
            this.listHeader.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            // The adapter's items, activity and host are set as fields after construction, not
            // passed to the constructor.
            AlbumAdapter alertListAdapter = new AlbumAdapter(3);
            new ArrayList();
            alertListAdapter.activity = this.activity;
            alertListAdapter.items = this.alerts;
            alertListAdapter.host = this.activity;
            this.alertAdapter = alertListAdapter;
            this.recyclerView.setAdapter(alertListAdapter);
        } else {
            this.listHeader.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
        // The swipe helper is attached in both branches, including when the list is hidden and has
        // no adapter.
        new ItemTouchHelper(new AlertSwipeCallback(this, this)).attachToRecyclerView(this.recyclerView);
        this.listHeader.setOnClickListener(new ClickListener(this, 12));
    }

    /**
     * For this item id, back handling runs through the superclass, and the item is still passed to
     * super.onOptionsItemSelected.
     */
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
