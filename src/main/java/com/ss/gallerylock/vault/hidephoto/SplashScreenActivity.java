/*
 * Shows a full-screen splash layout with no title bar, then prepares AdMob before anything else
 * happens. In onCreate it registers a test-device list through a RequestConfiguration, initializes
 * MobileAds, and starts loading a full-screen interstitial whose result goes to a LoadCallback
 * holding this activity. It then schedules an ActionRunnable to run five seconds later on this
 * thread's Handler. The static hasPermissions check gives a storage-permission answer that depends
 * on the Android release.
 */
package com.ss.gallerylock.vault.hidephoto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;

import helpers.AdHelper;

import app.base.BaseActivity;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;

import ads.AdsManager;

import callbacks.LoadCallback;
import listeners.InitListener;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import tasks.ActionRunnable;

public class SplashScreenActivity extends BaseActivity {
    public final SplashScreenActivity self = this;
    public final String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public final String[] Manage_STORAGE_PERMISSION = {Manifest.permission.MANAGE_EXTERNAL_STORAGE};
    public final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    public AdsManager mobileAdsHelper;
    public AdHelper adHelper;
    public Intent intent;
    public InterstitialAd mInterstitialAd;

    /**
     * On Android 11 (R) and later the result is only whether the app is an external storage
     * manager, and the permission list is ignored. Below that, it returns false at the first
     * listed permission that is not granted on 6.0 (M) or later. It returns true when the context
     * or list is null or empty.
     */
    public static boolean hasPermissions(Activity context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the
        // full-screen flag come ahead of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //enable full screen
        setContentView(R.layout.activity_splash_screen);

        mobileAdsHelper = new AdsManager(getApplicationContext());
        List<String> Hash_Device_Ids = new ArrayList<>();
        Hash_Device_Ids.add("YOUR_TEST_DEVICE_ID");
        Hash_Device_Ids.add("");

        // The device ids are copied into a separate list, and that list is what the
        // RequestConfiguration builder receives.
        List<String> newHashlist = new ArrayList<>();
        newHashlist.clear();
        newHashlist.addAll(Hash_Device_Ids);
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(newHashlist).build();
        // Setting the configuration before initialize and before the load below means the
        // interstitial request is made under it.
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new InitListener(8));
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.Admob_Main_Screen_Interstitial_Ads), adRequest, new LoadCallback(this, 5));
        // Handler() binds to the looper of the thread running onCreate, so the runnable posted
        // after 5000 ms runs on the UI thread.
        new Handler().postDelayed(new ActionRunnable(11, this), 5000);
    }

}
