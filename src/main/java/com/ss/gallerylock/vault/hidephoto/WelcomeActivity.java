/*
 * Runs a three-slide onboarding pager with a row of dot indicators and a next button, then gets
 * storage and camera access before moving into the app. onCreate loads a welcome interstitial and
 * wires the pager to WelcomePagerAdapter, SlideChangeListener and a ClickHandler.
 * onRequestPermissionsResult switches on three request codes. The all-files and camera steps can
 * request each other until storage-manager access and camera access are both held. When access is
 * complete, the code either shows the ad through showAd, or calls adManager.a() and opens
 * SetPinLockActivity or PrivateActivity depending on a stored preference, then finishes.
 */
package com.ss.gallerylock.vault.hidephoto;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.encoding.PrefsHelper;
import com.google.android.gms.ads.MobileAds;
import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity;

import dmax.dialog.SpotsDialog;

import app.base.BaseActivity;
import base.ClickHandler;

import ads.AdsManager;

import adapters.WelcomePagerAdapter;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import callbacks.LoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import listeners.InitListener;
import app.vault.AppConstants;
import utils.WindowUtils;

import tasks.ActionRunnable;

import pager.SlideChangeListener;

public class WelcomeActivity extends BaseActivity {
    public final WelcomeActivity self = this;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public ImageView dots[];
    public int[] layouts;
    public ImageView nextButton;
    /**
     * The three request codes (0x17 = 23, 24 and 0x19 = 25) are distinct, because
     * onRequestPermissionsResult tells the steps apart by them alone.
     */
    public final int mainRequestCode = 0x17;
    public final int allFilesRequestCode = 24;
    public final String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    public static final int firstPage = 0;
    public final int cameraRequestCode = 0x19;
    public AdsManager adManager;
    public Intent intent;
    public InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate and shown by showAd, so showAd must not run before onCreate.
     */
    public SpotsDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdsManager(self);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lays content out behind the status bar while keeping insets stable, so the slides
            // can draw edge to edge.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_welcome);

        MobileAds.initialize(this, new InitListener(11));
        dialog = new SpotsDialog(self, "Showing ADS...", R.style.Custom);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Admob_Welcome_Screen_Interstitial_Ads), adRequest, new LoadCallback(this, 8));

        viewPager = findViewById(R.id.view_pager);

        dotsLayout = findViewById(R.id.layoutDots);
        nextButton = findViewById(R.id.btn_next);

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3};

        // adding bottom dots
        setupIndicators(firstPage);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = self.getWindow();
            // Tells the window to draw the system bar backgrounds itself before WindowUtils
            // applies its styling.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowUtils.styleWindow(window);
        }
        WelcomePagerAdapter myViewPagerAdapter = new WelcomePagerAdapter(this);
        viewPager.setAdapter(myViewPagerAdapter);
        // register the page change listener on the pager
        viewPager.addOnPageChangeListener(pageChangeListener);
        nextButton.setOnClickListener(new ClickHandler(14, this));
    }

    /**
     * Same rule as the splash screen's check: on R and later only storage-manager status counts.
     * Otherwise every listed permission must be granted on M and later, and null input yields
     * true.
     */
    public static boolean hasPermissions(WelcomeActivity context, String... permissions) {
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

    /**
     * Puts up the "Showing ADS..." dialog first and runs ActionRunnable(14) one second (1000 ms)
     * later on the UI thread.
     */
    public final void showAd() {
        dialog.show();
        new Handler().postDelayed(new ActionRunnable(14, this), 1000);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent;
        if (requestCode == mainRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mInterstitialAd != null) {
                    showAd();
                } else {
                    adManager.a();
                    // A stored "oneTime" value of "0" writes "0" under firstTimeKey and sends the
                    // user to PIN setup; any other value goes to PrivateActivity. The activity
                    // finishes either way, so back does not return to the slides.
                    if (PrefsHelper.getString(self, "oneTime").equals("0")) {
                        PrefsHelper.putString(self, AppConstants.firstTimeKey, "0");
                        intent = new Intent(self, SetPinLockActivity.class);
                    } else {
                        intent = new Intent(self, PrivateActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(this, "permission denied.", Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (requestCode == allFilesRequestCode) {
            // Below R there is no storage-manager state to check, so this code is ignored there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return;
            }
            if (Environment.isExternalStorageManager()) {
                // Storage-manager access alone is not enough: a missing camera grant triggers a
                // camera request, whose answer comes back to the cameraRequestCode branch below.
                boolean hasCameraPermission = true;
                for (String permission : CAMERA_PERMISSION) {
                    if (ContextCompat.checkSelfPermission(self, permission) != PackageManager.PERMISSION_GRANTED) {
                        hasCameraPermission = false;
                        break;
                    }
                }
                if (!hasCameraPermission) {
                    ActivityCompat.requestPermissions(self, CAMERA_PERMISSION, cameraRequestCode);
                } else {
                    if (mInterstitialAd != null) {
                        showAd();
                    } else {
                        adManager.a();
                        if (PrefsHelper.getString(self, "oneTime").equals("0")) {
                            PrefsHelper.putString(self, AppConstants.firstTimeKey, "0");
                            intent = new Intent(self, SetPinLockActivity.class);
                        } else {
                            intent = new Intent(self, PrivateActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == cameraRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean openAllFilesAccess;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // With camera granted, a device on R or later without storage-manager access
                    // is sent back to requestAllFilesAccess. The two branches repeat until both
                    // are held; older releases go straight on.
                    openAllFilesAccess = !Environment.isExternalStorageManager();
                } else {
                    openAllFilesAccess = false;
                }
                if (openAllFilesAccess) {
                    requestAllFilesAccess();
                } else {
                    if (mInterstitialAd != null) {
                        showAd();
                    } else {
                        adManager.a();
                        if (PrefsHelper.getString(self, "oneTime").equals("0")) {
                            PrefsHelper.putString(self, AppConstants.firstTimeKey, "0");
                            intent = new Intent(self, SetPinLockActivity.class);
                        } else {
                            intent = new Intent(self, PrivateActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                // A denial here only shows a toast and leaves the activity open, unlike the
                // main-code branch, which finishes.
                Toast.makeText(this, "Allow permission for camera access!", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Does nothing below R. On R and later it first makes a runtime request under
     * allFilesRequestCode, then opens the system settings page for this package's all-files
     * access.
     */
    public final void requestAllFilesAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(self, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, allFilesRequestCode);

            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, allFilesRequestCode);
            } catch (Exception e) {
                // If the package-specific settings screen cannot be started, the general all-files
                // access list is opened instead, with the same request code.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, allFilesRequestCode);
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the indicator row from scratch, one 40×40 px ImageView per slide. Every dot gets
     * pin_selected and the dot at currentPage gets pin_normal. For example, page 1 of 3 leaves
     * dots 0 and 2 as pin_selected and dot 1 as pin_normal. currentPage must lie in 0 to
     * layouts.length − 1.
     */
    public final void setupIndicators(int currentPage) {
        dots = new ImageView[layouts.length];

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                40,
                40);

        // Clearing first keeps repeated calls from adding another set of dots beside the old ones.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setLayoutParams(params);
            dots[i].setPadding(5, 0, 5, 0);
            dots[i].setImageResource(R.drawable.pin_selected);
            dotsLayout.addView(dots[i]);
        }
        // Guards against an empty layouts array, where indexing dots[currentPage] would throw.
        if (dots.length > 0) {
            dots[currentPage].setImageResource(R.drawable.pin_normal);
        }
    }

    /**
     * Built during construction with self, which is declared first and so is already set when this
     * initializer runs.
     */
    public final SlideChangeListener pageChangeListener = new SlideChangeListener(self, 1);
}
