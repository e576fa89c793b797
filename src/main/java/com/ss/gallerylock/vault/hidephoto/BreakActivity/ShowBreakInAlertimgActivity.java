/*
 * Shows intruder records from VaultDatabase in a swipeable pager, opening at the position given as
 * the string extra "pos". The date, time and password of that starting entry are shown under the
 * pager. When the database has no records, the activity finishes and starts MainActivity instead.
 * Page changes go to a PageChangeListener attached last.
 */
package com.ss.gallerylock.vault.hidephoto.BreakActivity;

import alert.AlertPagerAdapter;

import app.vault.VaultDatabase;

import onboarding.pager.PageChangeListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ss.gallerylock.vault.hidephoto.MainActivity;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;
import com.ss.gallerylock.vault.hidephoto.util.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

import transition.PagerTransition;

public class ShowBreakInAlertimgActivity extends BaseActivity {
    public final ShowBreakInAlertimgActivity activity = this;
    /**
     * Starts non-null and is replaced by the database result in onCreate.
     */
    public ArrayList intruders = new ArrayList();
    public VaultDatabase loader;
    public TextView txtdate;
    public TextView txtempty;
    public TextView txtpassword;
    public int startPosition;
    public ViewPagerFixed viewpager;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_showalertimg);
        this.loader = new VaultDatabase(this.activity);
        // The position arrives as a String and is parsed with Integer.valueOf, which throws
        // NumberFormatException for a null or non-numeric extra.
        this.startPosition = Integer.valueOf(getIntent().getStringExtra("pos")).intValue();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator((int) R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.btn_intruders));

        this.intruders = this.loader.getIntruders();
        this.txtempty = (TextView) findViewById(R.id.txtno_alertimg);
        this.viewpager = (ViewPagerFixed) findViewById(R.id.viewpagefullAlert);
        this.txtdate = (TextView) findViewById(R.id.txtshowAlertdate);
        this.txtpassword = (TextView) findViewById(R.id.txtshowAlertpassword);
        // The empty case returns before any get(startPosition), so an empty list is never indexed.
        if (this.intruders.size() == 0) {
            this.txtempty.setVisibility(View.VISIBLE);
            finish();
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.addFlags(67108864);
            startActivity(i);
            return;
        }
        new File(((Intruder) this.intruders.get(this.startPosition)).getImgIntruder());
        AlertPagerAdapter desadapter = new AlertPagerAdapter(this, 0);
        this.viewpager.setAdapter(desadapter);
        // Opens the pager on the same entry whose date, time and password are filled in below.
        this.viewpager.setCurrentItem(this.startPosition);
        // Date and time are joined by a bar with two spaces on each side, as in "date  |  time".
        this.txtdate.setText(((Intruder) this.intruders.get(this.startPosition)).getDate() + "  |  " + ((Intruder) this.intruders.get(this.startPosition)).getTime());
        this.txtpassword.setText(((Intruder) this.intruders.get(this.startPosition)).getPassword());
        this.viewpager.setPageTransformer(true, new PagerTransition(1));
        this.viewpager.addOnPageChangeListener(new PageChangeListener(this, 2));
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
