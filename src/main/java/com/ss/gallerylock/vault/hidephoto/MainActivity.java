/*
 * Home screen of the vault: a two-column grid of album entries from MainGridItems, a navigation
 * drawer opened from the toolbar's home button, and an optional native ad. onCreate sets up the
 * toolbar, drawer and grid. It loads the ad only when consent allows ads and the remote flag
 * native_main is true. It posts an install report when no installCount is stored and a network is
 * connected, then asks for notification permission. onResume rebuilds the grid adapter each time
 * the screen returns. The request helpers ask for storage or contacts access and, on Android 11
 * and later, also open the all-files access settings.
 */
package com.ss.gallerylock.vault.hidephoto;

import app.gallery.ui.AlbumAdapter;
import app.gallery.ui.AlbumListener;


import app.vault.ConsentManager;
import app.vault.AppConstants;
import app.vault.VaultDatabase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.OtherActivity.ActivitySetting;
import com.ss.gallerylock.vault.hidephoto.OtherActivity.Help_Private_Vault_Activity;
import com.ss.gallerylock.vault.hidephoto.api.ApiClient;
import com.ss.gallerylock.vault.hidephoto.api.ApiInterface;

import app.listeners.AdListenerForwarder;

import app.network.ApiCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import privacy.PrivacyOptionsCallback;

import app.base.BaseActivity;
import app.base.NativeAdListener;

/**
 * Implements the drawer's item listener, so taps reach onNavigationItemSelected below, and
 * AlbumListener for the album grid.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, AlbumListener {

    /* Instance State */
    public final MainActivity self = this;
    public RecyclerView recyclerView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    public static final int VERSION_CODE_ZERO = 0;
    /**
     * Both values are used as permission request codes: API_23 for the storage request and API_24
     * for the contacts request.
     */
    public final int API_23 = 23, API_24 = 24;
    /**
     * Used only below Android 11, where requestStoragePermissions prompts for it if it is not
     * already granted.
     */
    public final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Bundles the contacts permissions with write storage, so one prompt below Android 11 covers
     * both kinds of access.
     */
    public final String[] contactsPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final String[] allFilesPermissions = new String[]{
            Manifest.permission.MANAGE_EXTERNAL_STORAGE};
    public final String[] contactsWritePermissions = new String[]{
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    /**
     * Both are set in onCreate from the MyAppPrfs file.
     */
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor prefsEditor;
    public LinearLayout adContainerView;
    public FrameLayout nativeAdFrame;

    /**
     * On Android 11 (R) and later the list is ignored, and the result is only whether all-files
     * access is granted. Earlier versions return false at the first permission that is not
     * granted. A null context, a null list or an empty list yields true. Example: on API 29 with
     * write storage denied, storagePermissions gives false.
     */
    public static boolean hasPermissions(Activity context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ scoped storage
            return Environment.isExternalStorageManager();
        } else {
            if (context != null && permissions != null) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * On Android 11+ it does two things: it requests the runtime permissions with code 2296, then
     * opens this app's all-files access settings page with the same code. Below 11 it prompts with
     * code API_23, and only if storagePermissions is not fully granted.
     */
    public final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ -> storage access is controlled in Settings
            ActivityCompat.requestPermissions(self,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    2296);
            // Some devices may not have the per-app settings page, so any exception falls back to
            // the generic all-files access list.
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        } else if (!hasPermissions(self, storagePermissions))
            ActivityCompat.requestPermissions(self, storagePermissions, API_23);
    }

    /**
     * Follows the same flow as requestStoragePermissions. On Android 11+ the runtime request
     * carries the contacts permissions instead of camera. Older versions use contactsPermissions
     * with code API_24.
     */
    public final void requestContactsPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(self,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                    2296);
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        } else {
            if (!hasPermissions(self, contactsPermissions))
                ActivityCompat.requestPermissions(self, contactsPermissions, API_24);
        }
    }

    /* Double-click Event to Exit */
    public boolean backPressedOnce = false;

    /**
     * An open drawer is closed first. Otherwise the first press sets backPressedOnce and shows a
     * toast, and a second press within 2000 ms calls finishAffinity. Because super is not called,
     * a single press never leaves the screen.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
        } else {
            if (backPressedOnce) {
                finishAffinity();
                return;
            }

            this.backPressedOnce = true;
            Toast.makeText(this, getString(R.string.str_press_back_again_to_exit),
                    Toast.LENGTH_SHORT).show();

            // Clears the flag after 2 seconds. A second press at 2.5 s therefore shows the toast
            // again instead of exiting.
            new Handler().postDelayed(() -> {
                backPressedOnce = false;
            }, 2000);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);

        VaultDatabase db = new VaultDatabase(self);

        //Set Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        // The home button shows the menu icon and opens the drawer through onOptionsItemSelected,
        // rather than navigating up.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.title)).setText(getResources().getString(R.string.app_name));

        //Views and Widgets
        drawerLayout = findViewById(R.id.draweLayout);
        navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        // The privacy-options item is shown only when the consent SDK reports privacy options as
        // REQUIRED.
        navigationView.getMenu().findItem(R.id.menuShowPrivacy)
                .setVisible(ConsentManager.getInstance(this).consentInformation.getPrivacyOptionsRequirementStatus()
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        recyclerView = findViewById(R.id.recyclerView);

        // Sets a two-column grid. The same list and adapter are built again in onResume.
        GridLayoutManager layoutManager = new GridLayoutManager(self, 2);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList list = MainGridItems.build(this);

        AlbumAdapter adapter = new AlbumAdapter(self, list);
        recyclerView.setAdapter(adapter);

        adContainerView = findViewById(R.id.ad_view_container);
        nativeAdFrame = findViewById(R.id.frameNativeAd);

        // ---- AdMob Native ----
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && FirebaseRemoteConfig.getInstance().getBoolean("native_main")) {
            // Reached only when consent permits ad requests and native_main is true.
            // NativeAdListener receives the loaded ad, and AdListenerForwarder gets the load
            // events. In the other case the ad container is hidden.
            AdLoader adLoader = new AdLoader.Builder(self, "YOUR_NATIVE_AD_UNIT_ID")
                    .forNativeAd(new NativeAdListener(this))
                    .withAdListener(new AdListenerForwarder(this, 4))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            adContainerView.setVisibility(View.GONE);
        }
        String str = AppConstants.rootDir;

        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = getSharedPreferences("MyAppPrfs", 0);
        prefsEditor = sharedPreferences.edit();
        // A missing or empty installCount triggers the report below. This method reads the key but
        // never writes it.
        String myCount = sharedPreferences.getString("installCount", "");
        if (myCount.equals("")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) self.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            // The report is skipped when there is no connected active network.
            if (activeInfo != null && activeInfo.isConnected()) {

                ApiInterface apiService = ApiClient.getSkylightClient().create(ApiInterface.class);
                String str2 = getResources().getString(R.string.app_name);
                // The launcher icon is compressed to JPEG at quality 60 and Base64-encoded, so it
                // can be sent as a string field.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                byte[] imageBytes = baos.toByteArray();
                String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                // Sends the app name, the encoded icon, the package name and a fixed string.
                // enqueue runs the call asynchronously and hands the outcome to ApiCallback.
                apiService.postApplicationCount(
                        str2, imageString, getApplicationContext().getPackageName(), "31")
                        .enqueue(new ApiCallback(this, 19));
            }
        }

//        ---- Request Notification permission ----
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            // Notification permission is requested with code 200 on every onCreate, whether or not
            // a rationale would be shown.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 200);
        } else {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 200);
        }
    }

    /**
     * The toolbar home button opens the drawer. The event is still passed to super, and super's
     * result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the tapped item checked, closes the drawers, then dispatches by item id. Ids that
     * match no case do nothing. It always returns true, so the tapped item is shown as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        item.setChecked(true);
        drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case 2131362760:
                startActivity(new Intent(self, ActivitySetting.class));
                break;
            case 2131362755:
            case 2131362759: {
                // Two ids open this app's store page. The market scheme is tried first. If no app
                // handles it, a plain VIEW intent for the web store page is started instead.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(1208483840);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            }
            case 2131362756:
                startActivity(new Intent(self, BreakinAlertdataActivity.class));
                break;
            case 2131362757:
                startActivity(new Intent(self, Help_Private_Vault_Activity.class));
                break;
            case 2131362758:
                // Shows the consent SDK's privacy options form. PrivacyOptionsCallback receives
                // the result when the form closes.
                UserMessagingPlatform.showPrivacyOptionsForm(this, new PrivacyOptionsCallback(this));
                break;
            case 2131362761: {
                // Shares a store link as plain text through the system chooser.
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                String s1 = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";
                String s2 = "Install this Gallery Lock - Photo & Video Locker / Vault\n" + s1;
                intent2.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                intent2.putExtra("android.intent.extra.TEXT", s2);
                startActivity(Intent.createChooser(intent2, "Share via"));
                break;
            }
        }
        return true;
    }

    /**
     * Builds a fresh list and adapter on every resume. onResume also runs right after onCreate, so
     * on first launch the grid is built twice.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ArrayList list = MainGridItems.build(this);
        AlbumAdapter adapter = new AlbumAdapter(self, list);
        recyclerView.setAdapter(adapter);
    }
}
